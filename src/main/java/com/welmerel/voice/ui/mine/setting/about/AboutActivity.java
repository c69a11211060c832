/*
 * Sets up a title bar and the version line, and routes both the back button and the policy button
 * to one click handler.
 */
package com.welmerel.voice.ui.mine.setting.about;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.base.SimpleActivity;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.weight.BtTitleBar;

/**
 * Shows the app's version and opens the policy page.
 */
public class AboutActivity extends SimpleActivity implements View.OnClickListener {

    @BindView(R.id.btn_policy)
    TextView btnPolicy;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEventAndData() {
        BtTitleBar titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.fillTitle(getString(R.string.bt_about_title));
        titleBar.setBgAlpha(500);
        // The activity is the listener for both the title bar's left button and btnPolicy, and
        // onClick tells them apart by id.
        titleBar.setOnClickLeftListener(this);
        btnPolicy.setOnClickListener(this);
        try {
            // The version comes from this app's own package info and fills the bt_about_version
            // format string.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(String.format(getString(R.string.bt_about_version), versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_left is the id that onClick treats as back, which closes the screen.
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_policy:
                IntentUtil.getInstance().gotoWebActivity(this, Constants.POLICY_URL);
                break;
            default:
                break;
        }
    }
}
