/*
 * Pages through a list of events, one view per event, loading each banner through
 * BtImageLoaderUtil. The owner keeps the list and calls notifyDataSetChanged after changing it.
 * Because getItemPosition returns POSITION_NONE, the pager then throws away its pages and builds
 * them again from the current list.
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
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.util.BtImageLoaderUtil;

import java.util.List;

/**
 * One page per event, in list order: banner, name and status.
 */
public class NewEventAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Shared with the owner; getCount reads its size live.
     */
    private List<ActivityEntity> mDatas;

    /**
     * The list is kept, not copied: the owner appends to it and calls notifyDataSetChanged.
     */
    public NewEventAdapter(Context context, List<ActivityEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ActivityEntity entity = mDatas.get(position);
        // Inflated without attaching, then added explicitly below, since the pager expects
        // instantiateItem to add the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_page, container, false);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        TextView tvName = (TextView) view.findViewById(R.id.tv_event_name);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_event_status);
        tvName.setText(entity.getName());
        tvStatus.setText(entity.getEventStatus());
        // The default drawable covers the banner while it loads or when it cannot be loaded.
        BtImageLoaderUtil.getInstance().load(entity.getBanner(), R.drawable.bt_icon_default, ivBanner);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, each change rebuilds the pages and reloads their banners, even for
        // events that did not change.
        return POSITION_NONE;
    }
}
