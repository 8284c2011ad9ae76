/*
 * Hooks the IM SDK's chat page operations; its one override returns an empty string for every
 * system message, whatever systemInfo the SDK passes in.
 */
package com.zl.yx.openim;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;

/**
 * IM聊天界面功能处理示例
 */
public class ChattingOperationCustomSample extends IMChattingPageOperateion {

	public ChattingOperationCustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * 自定义系统消息内容
	 */
	@Override
	public String getSystemMessageContent(Fragment fragment, YWConversation iyWConversation, String systemInfo) {
		return "";
	}
	
}
