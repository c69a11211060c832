/*
 * Activity the WeChat SDK opens with results of login-authorization and share requests. onCreate
 * builds a Retrofit client, then hands the launch Intent to the SDK, which calls onResp. A
 * successful authorization starts a chain: the returned code is exchanged for an access token and
 * openid, and those fetch the user's profile. The profile, with the token attached, is then posted
 * as a WxLoginEvent on EventBus. Share results only show a toast.
 */
package com.welmerel.voice.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.http.api.OpenApi;
import com.welmerel.voice.model.entity.WxTokenEntity;
import com.welmerel.voice.model.entity.WxUserInfoEntity;
import com.welmerel.voice.model.event.WxLoginEvent;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Built in onCreate before handleIntent runs, because onResp may call getAccessToken, and both
     * network calls use this client.
     */
    private Retrofit mRetrofit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when VoiceApplication.DEBUG is set;
        // otherwise only basic lines are logged.
        interceptor.setLevel(VoiceApplication.DEBUG ? HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.BASIC);
        client.addInterceptor(interceptor);
        // OpenApi endpoint paths are resolved against this base URL; Retrofit requires it to end
        // with a slash.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/sns/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //将启动的 Intent 交给微信 SDK 处理
        VoiceApplication.getInstance().mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one the activity
        // was first started with.
        setIntent(intent);
        VoiceApplication.getInstance().mWxApi.handleIntent(intent, this);//必须调用此句话
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 第三方应用发送到微信的请求处理后的应答结果：
     * <p/>
     * SendAuth：发送授权 sendauth.Resp
     * <p/>
     * SendMessageToWX：发送消息给微信 sendmessagetowx.Resp。
     **/
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.d("code:" + baseResp.errCode);

        // Any other errCode skips the switch and goes straight to finish.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    //授权登录成功
                    SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
                    if (newResp != null) {
                        String code = newResp.code;
                        // Starts the asynchronous token request; the finish below runs before its
                        // callback does.
                        getAccessToken(code);
                    }
                } else if (baseResp instanceof SendMessageToWX.Resp) {
                    //分享成功
                    ToastUtil.show(getString(R.string.bt_share_success));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp instanceof SendAuth.Resp) {
                    //授权登录取消

                } else if (baseResp instanceof SendMessageToWX.Resp) {
                    //取消分享
                    ToastUtil.show(getString(R.string.bt_share_cancel));
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (baseResp instanceof SendAuth.Resp) {
                    //授权登录被拒绝

                } else if (baseResp instanceof SendMessageToWX.Resp) {
                    //拒绝分享
                    ToastUtil.show(getString(R.string.bt_share_fail));

                }
                break;
        }
        // Runs for every response; the enqueued network callbacks still arrive after the activity
        // is finishing.
        finish();
    }

    private void getAccessToken(String code) {
        // The arguments are the app credentials, the code from the auth response and the grant
        // type "authorization_code".
        Call<WxTokenEntity> tokenCall = mRetrofit.create(OpenApi.class).
                getAccessToken("YOUR_WX_APP_ID",
                        "YOUR_WX_APP_SECRET",
                        code, "authorization_code");
        tokenCall.enqueue(new Callback<WxTokenEntity>() {
            @Override
            public void onResponse(Call<WxTokenEntity> call, Response<WxTokenEntity> response) {
                // Retrofit leaves the body null for unsuccessful status codes. The status is then
                // logged and the chain stops, so no WxLoginEvent is posted.
                if (response.body() == null) {
                    LogUtil.d("response code:" + response.code());
                    return;
                }
                String openId = response.body().getOpenid();
                String accessToken = response.body().getAccess_token();
                // The openid and access token from this response are the inputs to the profile
                // request.
                getUserInfo(accessToken, openId);
                LogUtil.d("response:" + response.body().toString());
            }

            @Override
            public void onFailure(Call<WxTokenEntity> call, Throwable t) {

                // A network failure is only logged; subscribers waiting for WxLoginEvent get
                // nothing.
                LogUtil.d("onFailure:" + t);
            }
        });
    }

    private void getUserInfo(final String accessToken, String openId) {
        OpenApi openApi = mRetrofit.create(OpenApi.class);
        Call<WxUserInfoEntity> userCall = openApi.getWXUserInfo(accessToken, openId);
        userCall.enqueue(new Callback<WxUserInfoEntity>() {
            @Override
            public void onResponse(Call<WxUserInfoEntity> call, Response<WxUserInfoEntity> response) {
                if (response.body() == null) {
                    LogUtil.d("response code:" + response.code());
                    return;
                }
                LogUtil.d("response:" + response.body().toString());
                // Attaches the token to the profile entity so subscribers get both in one object.
                response.body().setAccessToken(accessToken);
                EventBus.getDefault().post(new WxLoginEvent(response.body()));
                finish();
            }

            @Override
            public void onFailure(Call<WxUserInfoEntity> call, Throwable t) {
                LogUtil.d("onFailure:" + t);
            }
        });
    }
}
