/*
 * Singleton wrapper over Glide that loads URLs, resource ids and files into image views or custom
 * targets. Most overloads decode as a bitmap and turn off the transition animation. Some add a
 * placeholder, an error image, centre cropping or a fixed decode size. Overloads taking a Context
 * pass it to Glide.with; the others use the application instance. Guarded overloads skip the
 * request entirely when the URL or path is empty or the file is absent, so the view keeps whatever
 * it showed before.
 */
package com.welmerel.voice.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welmerel.voice.VoiceApplication;

import java.io.File;

public class BtImageLoaderUtil {

    private static BtImageLoaderUtil instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private BtImageLoaderUtil(){

    }


    /**
     * Same double-checked creation as the other utility singletons.
     */
    public static BtImageLoaderUtil getInstance(){
        if (instance == null){
            synchronized (BtImageLoaderUtil.class){
                if (instance == null){
                    instance = new BtImageLoaderUtil();
                }
            }
        }
        return instance;
    }


    /**
     * Unlike the Context overloads, there is no empty-URL check here, and the request is bound to
     * the application rather than to a screen.
     */
    public void load(String url, ImageView imageView) {
        Glide.with(VoiceApplication.getInstance()).load(url).asBitmap().dontAnimate().into(imageView);
    }

    public void load(String url, int defaultResId, ImageView imageView) {
        // The placeholder resource shows while the URL loads.
        Glide.with(VoiceApplication.getInstance()).load(url).asBitmap().placeholder(defaultResId).dontAnimate().into(imageView);
    }

    public void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).asBitmap().dontAnimate().into(imageView);
    }

    public void load(Context context, File file, ImageView imageView) {
        // isFile already implies the file exists, so together the checks require a regular file; a
        // null file or a directory loads nothing.
        if (file != null && file.isFile() && file.exists()) {
            Glide.with(context).load(file).asBitmap().dontAnimate().into(imageView);
        }
    }


    public void load(Context context, String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).asBitmap().dontAnimate().into(imageView);
        }
    }

    public void load(Context context, String url, SimpleTarget callback) {
        if (!TextUtils.isEmpty(url)) {
            // The decoded bitmap goes to the SimpleTarget instead of a view; with an empty URL the
            // target is never called.
            Glide.with(context).load(url).asBitmap().dontAnimate().into(callback);
        }
    }

    /**
    * @Description:  加载File文件
     */
    public void loadFile(Context context, String filePath, ImageView imageView) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            // The only file loader without asBitmap, so Glide may keep an animated GIF animating.
            Glide.with(context).load(new File(filePath)).dontAnimate().into(imageView);
        }
    }

    /**
     * @Description:  加载File文件
     */
    public void loadFile(Context context, String filePath, SimpleTarget callback) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            Glide.with(context).load(new File(filePath)).asBitmap().dontAnimate().into(callback);
        }
    }

    public void loadFile(Context context, String filePath, int defaultResId, ImageView imageView) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            Glide.with(context).load(new File(filePath)).asBitmap().placeholder(defaultResId).dontAnimate().into(imageView);
        }
    }


    /**
     * 特定图片
     *
     * @param context
     * @param filePath
     * @param width
     * @param height
     * @param imageView
     */
    public void loadFile(Context context, String filePath, int width, int height, ImageView imageView) {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            // override makes Glide decode at exactly width by height pixels instead of the view's
            // measured size.
            Glide.with(context).load(new File(filePath)).asBitmap().override(width, height).dontAnimate().into(imageView);
        }
    }


    /**
     * 加载网络图片 有缓存 + 加载默认图片
     *
     * @param context       要加载图片的Context
     * @param url
     * @param defaultResId  默认图片的Res Id
     * @param imageView
     */
    public void load(Context context, String url, int defaultResId, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // The only loader that centre-crops, and since dontAnimate is not called it keeps
            // Glide's default transition.
            Glide.with(context).load(url).asBitmap().placeholder(defaultResId).centerCrop().into(imageView);
        }
    }

    public void loadSizeImg(Context context, String url, int w, int h, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // Neither asBitmap nor dontAnimate is applied; override fixes the decoded size at w by
            // h.
            Glide.with(context).load(url).override(w, h).into(imageView);
        }
    }

    /**
    * @Description: 加载网络图片 有缓存 + 加载默认图片 + 加载失败显示图片
     */
    public void load(Context context, String url, int defaultResId, int failResId, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            // The placeholder shows during loading; the error resource replaces it if the request
            // fails.
            Glide.with(context).load(url).asBitmap().dontAnimate().placeholder(defaultResId).error(failResId)
                    .into(imageView);
        }
    }

    public void load(Context context, String url, int defaultResId, int failResId, SimpleTarget callback) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).asBitmap().placeholder(defaultResId).error(failResId).dontAnimate().into(callback);
        }
    }



}
