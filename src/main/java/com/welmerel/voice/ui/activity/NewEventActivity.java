/*
 * Shows the activity list in a paged carousel and opens an item's detail screen on tap.
 * initEventAndData builds the pager and adapter over the shared mDatas list. If phone-state
 * permission is already held, it asks the presenter to fetch at once; otherwise it asks the
 * presenter to request that permission first. Fetched lists reach setActivityList, which appends
 * them to mDatas and refreshes the adapter.
 */
package com.welmerel.voice.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.ActivityEntity;
import com.welmerel.voice.ui.adapter.NewEventAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.weight.viewpager.EventViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class NewEventActivity extends BaseActivity<NewEventPresenter> implements
        INewEventContract.View, View.OnClickListener, EventViewPager.OnItemClickListener {

    @BindView(R.id.vp_event)
    EventViewPager vpEvent;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    private NewEventAdapter mAdapter;
    private List<ActivityEntity> mDatas = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_new;
    }

    @Override
    protected void initEventAndData() {
        initViewPager();
        btnLeft.setOnClickListener(this);
        mAdapter = new NewEventAdapter(this, mDatas);
        vpEvent.setAdapter(mAdapter);
        vpEvent.setOnItemClickListener(this);
        RxPermissions rxPermissions = new RxPermissions(this);
        // With permission already granted, the joined and voted records are fetched first, then
        // the list. Otherwise checkPermissions fetches only on grant, so a denial leaves the
        // carousel empty.
        if (rxPermissions.isGranted(android.Manifest.permission.READ_PHONE_STATE)) {
            //获取用户参加的声圈记录
            mPresenter.getUserJoinedActivityList();
            //获取用户声圈投票记录
            mPresenter.getUserVotedActivityList();
            //获取声圈列表
            mPresenter.getActivityList();
        } else {
            mPresenter.checkPermissions(rxPermissions);
        }
    }

    private void initViewPager() {
        // Turning off clipping while adding side padding lets neighbouring pages peek in. The 20
        // is raw pixels, not dp.
        vpEvent.setClipToPadding(false);
        //设置页面内边距
        vpEvent.setPadding(20, 0, 20, 0);
        //ViewPager.setOffscreenPageLimit()缓存左右两边并没有显示的item的个数
        vpEvent.setOffscreenPageLimit(2);
    }

    @Override
    public void setActivityList(List<ActivityEntity> datas) {
        // Appends rather than replaces, so each delivery adds to what is already shown.
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int positon) {
        // Passes the item's id and the whole entity serialized to JSON with Gson.
        IntentUtil.getInstance().gotoEventDetailActivity(this, mDatas.get(positon).getId(), new Gson().toJson(mDatas.get(positon)));
    }
}
