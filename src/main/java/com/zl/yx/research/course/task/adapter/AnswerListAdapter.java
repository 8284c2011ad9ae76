/*
 * Reuses DiscussDetailAdapter unchanged, passing roomId through so that each answerer's role is
 * looked up for that room.
 */
package com.zl.yx.research.course.task.adapter;

import android.content.Context;

/**
 * 问题的回答列表：每行与讨论的回复相同（头像、回答人在该房间的角色、姓名、时间、内容）
 */
public class AnswerListAdapter extends DiscussDetailAdapter {

    public AnswerListAdapter(Context context, String roomId) {
        super(context, roomId);
    }
}
