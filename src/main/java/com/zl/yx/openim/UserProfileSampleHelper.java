/*
 * Supplies IM display names and avatars from the app's own user API. When the SDK asks for a
 * contact, one request per user is sent. The result is stored in the USER_PROFILE preferences as
 * JSON, and the kit is told to refresh. Failed or non-success lookups are removed from the set of
 * fetched users, so a later request retries them.
 */
package com.zl.yx.openim;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.App;
import com.zl.yx.util.Const;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * IM 显示的用户昵称和头像：取应用的用户资料，按 userId 存入 user_profile，
 * 会话列表和聊天标题从那里读取
 */
public class UserProfileSampleHelper {

    /** 本次登录已取过资料的用户 */
    private static final Set<String> sFetched = new HashSet<>();

    /**
     * Called at each IM login. It resets the fetched set and installs a new profile callback on
     * the current kit.
     */
    public static void initProfileCallback() {
        clearUerInfo();
        final YWIMKit imKit = LoginSampleHelper.getInstance().getIMKit();
        imKit.setContactProfileCallback(new IYWContactProfileCallback() {
            @Override
            public void onFetchContactInfo(final String userId) {
                // Set.add returns false for a user already fetched or in flight, so repeated
                // requests for one user send no further requests.
                if (!sFetched.add(userId)) return;
                OesApi.loadUserInfor(userId, new BaseStringCallback() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        Map resultMap = (Map) JSON.parse(response);
                        if (!StringUtils.getMapKeyVal(resultMap, "flag").equals("success")) {
                            // Unmarks the user so that the SDK's next request for this user tries
                            // again.
                            sFetched.remove(userId);
                            return;
                        }
                        // userinfo arrives as a JSON string inside the response, so it is parsed a
                        // second time.
                        Map userInfo = (Map) JSON.parse(StringUtils.getMapKeyVal(resultMap, "userinfo"));
                        Map profile = new HashMap();
                        profile.put("userId", userId);
                        profile.put("showName", StringUtils.getMapKeyVal(userInfo, "user_name"));
                        profile.put("avatarPath", StringUtils.getMapKeyVal(userInfo, "head_img_url"));
                        Map data = new HashMap();
                        data.put(userId, profile);
                        // Stored under the user id as {userId: {userId, showName, avatarPath}},
                        // one preference entry per user.
                        new PreferenceUtil(App.getInstance(), Const.USER_PROFILE).setStringPref(userId, JSON.toJSONString(data));
                        // Prompts the kit to reload contact info, so open lists pick up the new
                        // name and avatar.
                        imKit.notifyContactsChanged();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        // Unmarks the user on a network error, so the lookup can be retried.
                        sFetched.remove(userId);
                    }
                });
            }
        });
    }

    /**
     * 清除已取的用户资料，IM 再显示时重新获取（如修改头像后）
     */
    public static void clearUerInfo() {
        // Only forgets which users were fetched; the stored preference entries stay until they are
        // overwritten.
        sFetched.clear();
    }
}
