package com.welmerel.voice.weight.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.welmerel.voice.R;
import com.welmerel.voice.util.BtImageLoaderUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows one image over the whole screen. A tap anywhere closes it.
 */
public class BigImagePopupWindow extends BasePopupWindow {

    public BigImagePopupWindow(Context context, String imageUrl) {
        super(context);
        // the base constructor builds the view first, so the url is loaded only now
        BtImageLoaderUtil.getInstance().load(context, imageUrl, (ImageView) findViewById(R.id.iv_big_image));
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_big_image);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.iv_big_image);
    }
}
