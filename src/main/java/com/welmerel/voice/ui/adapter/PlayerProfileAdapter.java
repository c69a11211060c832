/*
 * Shows a player's pictures as pager pages, with the same name and group text laid over each one.
 * The image list is kept by reference. The default getItemPosition is not overridden, so pages
 * already built are not redrawn if the list changes later.
 */
package com.welmerel.voice.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerel.voice.R;
import com.welmerel.voice.util.BtImageLoaderUtil;

import java.util.List;

/**
 * One page per image of a player, each with the player's name and group over its bottom edge.
 */
public class PlayerProfileAdapter extends PagerAdapter {
    private Context mContext;
    private String mName;
    private String mGroup;
    /**
     * One page per entry. An empty list gives a pager with no pages.
     */
    private List<String> mImages;

    public PlayerProfileAdapter(Context context, String name, String group, List<String> images) {
        mContext = context;
        mName = name;
        mGroup = group;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, then added to the container below, as the pager expects.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_player_profile_image, container, false);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvGroup = (TextView) view.findViewById(R.id.tv_group);
        // The same name and group appear on every page; only the image varies by position.
        tvName.setText(mName);
        tvGroup.setText(mGroup);
        BtImageLoaderUtil.getInstance().load(mImages.get(position), R.drawable.bt_icon_default, ivImg);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
