/*
 * Base screen for activities that need no presenter. onCreate sets the layout from getLayoutId,
 * binds views with ButterKnife and creates the WeChat, QQ and Weibo share clients, then calls
 * onViewCreated and initEventAndData, so subclass setup runs after views and clients exist. It
 * implements IView with a shared progress dialog. Its share helpers build a link or image message
 * for each platform. Weibo results come back through onNewIntent into the WbShareCallback methods,
 * and QQ results come through onActivityResult into the listener stored by the latest QQ share.
 * Umeng analytics sessions follow onResume and onPause.
 */
package com.welmerel.voice.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.util.ProgressUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

/**
 * 用于简单,无需进行 MVP 处理的组件类<br>
 * 在子类中进行相应类型的数据请求及逻辑处理<br>
 */
@SuppressLint("NewApi")
public abstract class SimpleActivity extends AppCompatActivity implements IView, WbShareCallback {

    /**
     * Holds this activity once onCreate has bound the views, for subclasses that need an Activity
     * reference.
     */
    protected Activity mContext;
    /**
     * ButterKnife binding created in onCreate and released in onDestroy.
     */
    private Unbinder mUnBinder;
    private IWXAPI mWxApi;
    private Tencent mTencent;
    /**
     * Listener of the most recent QQ share. Each QQ share call replaces it, and onActivityResult
     * hands it to the Tencent SDK.
     */
    private BaseUiListener mTencentUiListener;
    private WbShareHandler mWbHanlder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up views in the
        // content view.
        setContentView(getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        // If any client creation throws, the exception is only printed and the remaining clients
        // stay null. Share methods that use a null client will then fail when called, while the
        // subclass hooks below still run.
        try {
            mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this);

            mWbHanlder = new WbShareHandler(this);
            mWbHanlder.registerApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onViewCreated is an empty hook that always runs before initEventAndData.
        onViewCreated();
        initEventAndData();


    }

    /**
     * Call this after setContentView with a toolbar from the layout. It becomes the action bar
     * with the given title and a back arrow, and tapping the arrow finishes the activity.
     */
    protected void setToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);//创建导航
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回图标
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 处理业务逻辑
     */
    protected void onViewCreated() {

    }

    protected abstract int getLayoutId();

    /**
     * 初始化控件事件
     */
    protected abstract void initEventAndData();

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the Umeng page session; onPause below closes it, so the two must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application object to drop this activity, then releases the ButterKnife
        // bindings.
        VoiceApplication.getInstance().removeActivity(this);
        mUnBinder.unbind();
    }

    @Override
    public void startLoading() {
        // An empty text makes the overload fall back to the loading string resource.
        startLoading("");
    }

    @Override
    public void startLoading(String text) {
        // isEmpty is true for both null and "", so either of them shows the default loading text.
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.bt_loading);
        }
        ProgressUtil.getInstance().showDialog(this, text);
    }

    @Override
    public void endLoading() {
        ProgressUtil.getInstance().dismissDialog();
    }

    @Override
    public void showNoDataLayout() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the Weibo handler, which reports the share outcome to this
        // activity through onWbShareSuccess, onWbShareCancel or onWbShareFail.
        mWbHanlder.doResultIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1002 return here without reaching the Tencent SDK. For other
        // codes, only RESULT_OK results are passed on, together with the listener from the last QQ
        // share.
        if (requestCode == 1002) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mTencentUiListener);
        }
    }

    /**
     * Shows a toast and returns when WeChat is not installed. Otherwise it sends a web page
     * message with the given title and description, to the timeline when isTimeline is true and to
     * a chat when it is false.
     */
    public void shareWeChat(String title, String desc, String url, Bitmap bitmap, boolean isTimeline) {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }

        WXWebpageObject wxWebpageObj = new WXWebpageObject();
        wxWebpageObj.webpageUrl = url;
        WXMediaMessage weixinMdg = new WXMediaMessage(wxWebpageObj);
        weixinMdg.title = title;
        weixinMdg.description = desc;

        // The thumbnail is scaled to 60x60 and then the caller's bitmap is recycled, so the caller
        // must not draw or reuse it after this call.
        Bitmap thumbmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
        bitmap.recycle();
        weixinMdg.thumbData = Util.bmpToByteArray(thumbmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the prefix followed by the millisecond clock, for example
        // vote_url12345.
        req.transaction = buildTransaction("vote_url");
        req.message = weixinMdg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        mWxApi.sendReq(req);
    }

    /**
     * Sends the whole bitmap as an image message with a 60x60 thumbnail. As in the link share, the
     * bitmap passed in is recycled.
     */
    public void shareWeChatImage(Bitmap bitmap, boolean isTimeline) {
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }
        //构造一个img对象，用来存放要发送的图片
        WXImageObject imgObj = new WXImageObject(bitmap);
        //构造一个WXMediaMessage对象，用来封装我们的img对象
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imgObj;
        //设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        Bitmap thumbmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
        bitmap.recycle();
        mediaMessage.thumbData = Util.bmpToByteArray(thumbmp, true);
        req.message = mediaMessage;
        //构造一个Req，放入req.message为本要发出的内容
        req.transaction = buildTransaction("vote_img");
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        //调用api接口，发送数据到微信
        mWxApi.sendReq(req);
    }

    //眼下标识唯一的一个请求，用来区分向微信分享的是文本还是多媒体信息
    private String buildTransaction(final String type) {
        // A null type yields only the millisecond clock as text, and any other type is used as a
        // prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shares a local image path through QQ. isQQ selects cflag 2 instead of 1, and a new listener
     * is stored so that onActivityResult reports this share.
     */
    public void shareQQImage(String imageUrl, boolean isQQ) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", getString(R.string.app_name));
        params.putInt("req_type", 5);
        params.putInt("cflag", isQQ ? 2 : 1);
        mTencentUiListener = new BaseUiListener();
        mTencent.shareToQQ(this, params, mTencentUiListener);
    }


    //分享内容到QQ
    public void shareToQQ(String title, String desc, String url, String iconUrl, boolean isQQ) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", iconUrl);
        // appName here is a fixed literal, whereas shareQQImage takes it from the app_name string
        // resource.
        params.putString("appName", "表态");
        params.putInt("cflag", isQQ ? 2 : 1);
        mTencentUiListener = new BaseUiListener();
        mTencent.shareToQQ(this, params, mTencentUiListener);
    }

    /**
     * 分享图片到微博
     */
    public void shareWbImage(Bitmap bitmap) {
        // The image is wrapped in a Weibo message and sent with false as the second argument. The
        // outcome arrives later through onNewIntent.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        mWbHanlder.shareMessage(weiboMessage, false);
    }

    public void shareWb(String title, String desc, String url) {
        // The title, description and action URL of the text object come straight from the
        // arguments.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject txt = new TextObject();
        txt.title = title;
        txt.description = desc;
        txt.actionUrl = url;
        weiboMessage.textObject = txt;
        mWbHanlder.shareMessage(weiboMessage, false);

    }

    public void logoutQQ() {
        // Ends the Tencent session that was created in onCreate.
        mTencent.logout(this);
    }

    @Override
    public void onWbShareSuccess() {
        // The Weibo callbacks and the QQ listener show the same three success, cancel and fail
        // toasts.
        ToastUtil.show(getString(R.string.bt_share_success));
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show(getString(R.string.bt_share_cancel));
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show(getString(R.string.bt_share_fail));
    }

    /**
     * Turns a QQ share outcome into a toast. The result object and the error details are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtil.show(getString(R.string.bt_share_success));
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show(getString(R.string.bt_share_fail));
        }

        @Override
        public void onCancel() {
            ToastUtil.show(getString(R.string.bt_share_cancel));
        }
    }

}
