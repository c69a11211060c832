/*
 * Pages through a list of image URLs at full screen. Each page is a LargeImageView created on
 * demand, filled once Glide has decoded the bitmap, and removed when the pager discards it.
 * Tapping any page closes the hosting ImageDtActivity. setPrimaryItem records the page in front so
 * callers can fetch its view and URL, and it shows the page's place in the counter TextView if one
 * was given.
 */
package com.welmerel.voice.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welmerel.voice.ui.activity.ImageDtActivity;
import com.shizhefei.view.largeimage.LargeImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    List<String> imageUrls;
    ImageDtActivity context; // 上下文对象
    private ImageView imageView;
    private TextView textView;
    private LargeImageView mCurrentView;
    private String mCurrentUrl;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        // The context is cast to ImageDtActivity, so both constructors accept only that activity.
        this.context = (ImageDtActivity) context;
        this.imageUrls = imageUrls;
    }

    public ImagePagerAdapter(Context context, List<String> imageUrls, TextView textView) {
        this.context = (ImageDtActivity) context;
        this.imageUrls = imageUrls;
        this.textView = textView;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, since instantiateItem returns the view.
        return view == object;
    }

    /**
     * 从container中返回需要销毁的View, 将指定下标的视图(View)从容器(ViewGroup)中移除。
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * instantiateItem()
     * 这里返回需要被显示的View, 初始化指定下标的视图，将指定视图作为容器的子项添加并显示。
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //去掉地址中的尺寸后缀，加载原图
        String url = imageUrls.get(position);
        try {
            if (url.contains("_")) {
                // Strips a size suffix of the form _WIDTHxHEIGHT, so pic_200x300.jpg becomes
                // pic.jpg; URLs without an underscore skip the regex.
                url = url.replaceAll("_[0-9]+x[0-9]+", "");
            }
        } catch (Exception e) {
        }
        final LargeImageView largeImageView = new LargeImageView(context);
        largeImageView.setEnabled(true);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                largeImageView.setImage(resource);
            }
        };

        // The bitmap arrives asynchronously; the page stays empty until onResourceReady runs.
        Glide.with(context).load(url).asBitmap().into(target);
        largeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        container.addView(largeImageView);

        return largeImageView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (LargeImageView) object;
        mCurrentUrl = imageUrls.get(position);
        if (textView != null) {
            // position + 1 is added before the string is joined, so the first of five pages reads
            // 1/5.
            textView.setText(position + 1 + "/" + imageUrls.size());
        }
    }

    public LargeImageView getImage() {
        // Null until the pager has called setPrimaryItem at least once.
        return mCurrentView;
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }
}
