/*
 * Callbacks reporting the outcome of follow, unfollow, add-friend and delete-friend requests.
 */
package com.zl.yx.dynamic.view;

/**
 * 他人主页（HeActivity）：关注与好友操作的结果，HePresenter 回调
 */
public interface HeView {

    void FollowOk();

    void unFollowOk();

    void addFriendOk();

    void addFriendFailed();

    void deleteFriendOk();
}
