/*
 * Supplies image loading and click handling for a NineGridLayout of picture URLs. A single image
 * is loaded as a bitmap through Glide and sized from its aspect ratio against the parent width.
 * Grid cells load center-cropped with a placeholder. A click records a stats event and opens
 * ImageDtActivity at the tapped index with the whole URL list.
 */
package com.welmerel.voice.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welmerel.voice.R;
import com.welmerel.voice.ui.activity.ImageDtActivity;
import com.welmerel.voice.util.StatsManager;

import java.io.File;
import java.util.List;

public class NineGridTestLayout extends NineGridLayout {
    protected static final int MAX_W_H_RATIO = 3;
    private ImageView imageView;
    int parentWidth;
    Context myActivity;

    public NineGridTestLayout(Context context){
        super(context);
        // This constructor needs an Activity context; any other context type throws
        // ClassCastException here.
        myActivity = (Activity)context;
    }
    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        myActivity = context;
    }


    @Override
    protected boolean displayOneImage(final ImageView imageView, String url, final int parentWidth) {
        this.imageView = imageView;
        this.parentWidth = parentWidth;
        url = url.trim();
        if (url.contains(myActivity.getCacheDir().getPath())) {
            url = "file://" + url;
        }

        // Anything not starting with http or file: is treated as a local path and loaded through
        // a file: URI.
        if (!url.startsWith("http") && !url.startsWith("file:")) {
            url = "file://" + new File(url).getAbsolutePath();
        }

        Glide.with(myActivity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int newW;
                int newH;

                // Very tall images, with height over three times width, get a fixed 5:3 box: a
                // parentWidth of 900 and a 300x1200 bitmap give 450x750.
                if (h > w * MAX_W_H_RATIO) {//h:w = 5:3
                    newW = parentWidth / 2;
                    newH = newW * 5 / 3;
                } else if (h < w) {//h:w = 2:3
                    // Wide images take two thirds of the parent width at 3:2; 600x400 in a 900
                    // parent gives 600x400.
                    newW = parentWidth * 2 / 3;
                    newH = newW * 2 / 3;
                } else {//newH:h = newW:w
                    newW = parentWidth / 2;
                    // Otherwise half the parent width keeps the bitmap's own ratio; 400x600 in a
                    // 900 parent gives 450x675.
                    newH = newW * h / w;
                }
                setOneImageLayoutParams(imageView, newW, newH);
                imageView.setImageBitmap(bitmap);
            }
        });
        return false;
    }

    @Override
    protected void displayImage(ImageView imageView, String url) {
        url = url.trim();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(myActivity).load(url)
                .placeholder(R.drawable.bt_icon_default)
                .into(imageView);
    }

    @Override
    protected void onClickImage(String voiceId, String currentPage, int i, String url, List<String> urlList) {
        // The details page logs under voice/image, while other pages prefix their own name; the
        // label is voiceId-index.
        if (currentPage.equals("details")) {
            StatsManager.getInstance().statsApi("voice/image", voiceId + "-" + i);
        } else {
            StatsManager.getInstance().statsApi(currentPage + "/voice/image", voiceId + "-" + i);
        }
        ImageDtActivity.actionStart(mContext, voiceId, currentPage, urlList, i);
    }
}
