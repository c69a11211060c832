/*
 * Turns a server error code into user feedback. Code 401 posts a NeedLoginEvent on the default
 * EventBus. Any other code shows a toast with the server message, a fallback, or a fixed text for
 * 422 and 451.
 */
package com.welmerel.voice.util;

import com.welmerel.voice.model.event.NeedLoginEvent;

import de.greenrobot.event.EventBus;

public class ErrorMessageHandleUtil {

    /**
    * @Description: 服务器统一错误处理
     */
    public static void handleErrorMessage(int code, String msg) {
        if (code == 401) {
            EventBus.getDefault().post(new NeedLoginEvent());
        } else {
            // An empty message becomes a generic fallback, but codes 422 and 451 replace even a
            // non-empty message.
            String resultStr = msg.isEmpty() ? "服务器开小差了" : msg;
            switch (code){
                case 422:
                    resultStr = "您输入的内容有误";
                    break;
                case 451:
                    resultStr = "您输入的验证码无效";
                    break;
                default:
                    break;
            }
            ToastUtil.show(resultStr);
        }
    }
}
