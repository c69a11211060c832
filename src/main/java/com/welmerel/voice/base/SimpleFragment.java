/*
 * Fragment counterpart of the simple activity. onCreateView inflates getLayoutId; onViewCreated
 * then binds views, creates the WeChat, QQ and Weibo share clients against the host activity, and
 * calls initEventAndData. It offers the same link and image share helpers and the same progress
 * dialog for IView. A lock helper disables a view and re-enables it later through a Handler
 * message. The fragment has no result or new-intent handling of its own.
 */
package com.welmerel.voice.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmerel.voice.R;
import com.welmerel.voice.util.ProgressUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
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

/**
 * 用于简单,无需进行 MVP 处理的组件类<br>
 */
public abstract class SimpleFragment extends Fragment implements IView {

    protected View mView;
    /**
     * The host activity, cast from the Context in onAttach. Attaching to a Context that is not an
     * Activity throws ClassCastException.
     */
    protected Activity mContext;
    private Unbinder mUnBinder;
    private IWXAPI mWxApi;
    private Tencent mTencent;
    private BaseUiListener mTencentUiListener;
    private WbShareHandler mWbHanlder;

    // 延时后重新启用被锁定的控件
    private Handler mLockViewHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A message whose obj is a View re-enables that view, and any other message is
            // ignored. Returning false lets the Handler's own handleMessage run afterwards.
            if (msg.obj != null && msg.obj instanceof View) {
                ((View) msg.obj).setEnabled(true);
            }
            return false;
        }
    });

    @Override
    public void onAttach(Context context) {
        // Set on attach, so startLoading can show the dialog on the host activity.
        mContext = (Activity) context;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout params from XML are not
        // resolved against the container.
        mView = inflater.inflate(getLayoutId(), null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is created on the inflated view and released in onDestroyView, while mView
        // keeps pointing at the old view after that.
        mUnBinder = ButterKnife.bind(this, view);
        // Clients are created with the host activity. A failure is only printed and leaves the
        // clients null, and initEventAndData still runs.
        try {
            mWxApi = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
            mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getActivity());

            mWbHanlder = new WbShareHandler(getActivity());
            mWbHanlder.registerApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initEventAndData();
    }

    /**
     * Disables v at once and posts a delayed message that carries it, so the handler re-enables it
     * after delayMillis. For example, lock(button, 500) blocks repeated taps for half a second.
     */
    protected void lock(View v, long delayMillis) {
        v.setEnabled(false);
        Message msg = mLockViewHandler.obtainMessage(0, v);
        mLockViewHandler.sendMessageDelayed(msg, delayMillis);
    }

    protected void lock(View v) {
        // The default lock lasts 1000 ms.
        lock(v, 1000);
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    @Override
    public void startLoading() {
        startLoading("");
    }

    @Override
    public void startLoading(String text) {
        if (TextUtils.isEmpty(text)) {
            text = getString(R.string.bt_loading);
        }
        // The dialog is shown on the host activity stored in onAttach, with the loading string as
        // the fallback for empty text.
        ProgressUtil.getInstance().showDialog(mContext, text);
    }

    @Override
    public void endLoading() {
        ProgressUtil.getInstance().dismissDialog();
    }

    @Override
    public void showNoDataLayout() {

    }

    // 分享到微博-文字
    public void shareWb(String title, String desc, String url) {
        // The text object's title, description and action URL are taken from the arguments, and
        // the message is sent with false as the second argument.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject txt = new TextObject();
        txt.title = title;
        txt.description = desc;
        txt.actionUrl = url;
        weiboMessage.textObject = txt;
        mWbHanlder.shareMessage(weiboMessage, false);

    }

    // 分享到微博-图片
    public void shareWbImage(Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;

        mWbHanlder.shareMessage(weiboMessage, false);
    }

    // 分享到微信-链接
    public void shareWeChat(String title, String desc, String url, Bitmap bitmap, boolean isTimeline) {
        // Shows a toast and returns when WeChat is not installed. Otherwise it posts a link to the
        // timeline or a chat, depending on isTimeline.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.show("未安装微信");
            return;
        }

        WXWebpageObject wxWebpageObj = new WXWebpageObject();
        wxWebpageObj.webpageUrl = url;
        WXMediaMessage weixinMdg = new WXMediaMessage(wxWebpageObj);
        weixinMdg.title = title;
        weixinMdg.description = desc;

        // The caller's bitmap is recycled right after the 60x60 thumbnail is made, so it must not
        // be reused.
        Bitmap thumbmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
        bitmap.recycle();
        weixinMdg.thumbData = Util.bmpToByteArray(thumbmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the prefix plus the millisecond clock, for example vote_url12345.
        req.transaction = buildTransaction("vote_url");
        req.message = weixinMdg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        mWxApi.sendReq(req);
    }

    // 分享到微信-图片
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
        // As in the link share, the bitmap passed in is recycled once its thumbnail exists.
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

    // 分享到QQ-图片
    public void shareQQImage(String imageUrl, boolean isQQ) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", getString(R.string.app_name));
        params.putInt("req_type", 5);
        // isQQ selects cflag 2 instead of 1. A fresh listener is stored on each share.
        params.putInt("cflag", isQQ ? 2 : 1);
        mTencentUiListener = new BaseUiListener();
        // The share is launched from the host activity rather than from the fragment.
        mTencent.shareToQQ(getActivity(), params, mTencentUiListener);
    }

    // 分享到QQ-链接
    public void shareToQQ(String title, String desc, String url, String iconUrl, boolean isQQ) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", iconUrl);
        // A fixed literal is used here, while the image share reads the app_name resource.
        params.putString("appName", "表态");
        params.putInt("cflag", isQQ ? 2 : 1);
        mTencentUiListener = new BaseUiListener();
        mTencent.shareToQQ(getActivity(), params, mTencentUiListener);
    }

    //眼下标识唯一的一个请求，用来区分向微信分享的是文本还是多媒体信息
    private String buildTransaction(final String type) {
        // A null type yields only the millisecond clock.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Turns the QQ share outcome into a success, fail or cancel toast, ignoring any result data or
     * error details.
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
