/*
 * Shows one user's avatar at full width under a black status bar and closes when the info layout
 * is tapped. The avatar URL comes from the launching intent's "userAvatar" extra through
 * getAvatar, which the view contract declares. The injected presenter does nothing on this screen,
 * so all work happens in initEventAndData.
 */
package com.welmerel.voice.ui.mine.avatar;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.ScreenUtil;

public class AvatarActivity extends BaseActivity<AvatarPresenter> implements IAvatarContract.View, View.OnClickListener {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avatar_detail;
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.black))
                .fitsSystemWindows(true)
                .init();
        layoutInfo.setOnClickListener(this);
        RelativeLayout.LayoutParams ivAvatarlp = (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
        // Sets the image view's height to the screen width. For example, a 1080-pixel-wide screen
        // gives a 1080-pixel-tall image area.
        ivAvatarlp.height = ScreenUtil.getScreenWidth(this);
        ivAvatar.setLayoutParams(ivAvatarlp);
        BtImageLoaderUtil.getInstance().load(getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);

    }

    @Override
    public void onClick(View v) {
        // Only layoutInfo is registered with this listener, so any click that arrives here closes
        // the screen.
        finish();
    }

    @Override
    public String getAvatar() {
        // Returns null when the launcher did not put a "userAvatar" extra.
        return getIntent().getStringExtra("userAvatar");
    }
}
