/*
 * Starts the IM SDK with the given app key and hooks in custom UI and behavior for the
 * conversation list and chat screens. It then records that the SDK is ready and logs the current
 * user into IM.
 */
package com.zl.yx.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.zl.yx.util.App;

/**
 * 初始化即时通讯 SDK
 */
public class InitHelper {
    public static void initYWSDK(Application application, String appKey) {
        // Must run before the advice bindings and before any IM kit is created.
        YWAPI.init(application, appKey);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustomSample.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingCustomAdviceSample.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustomSample.class);
        // Records on the App singleton that the SDK has been started.
        App.getInstance().setInitYWAPI(true);
        // 应用登录后登录 IM
        LoginSampleHelper.getInstance().login_Sample(App.getInstance().getUserId_2(), appKey);
    }
}
