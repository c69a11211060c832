/*
 * Shows the settings screen and sends each row tap to its destination. initInject performs
 * injection, getLayoutId supplies the layout, and initEventAndData registers this activity as the
 * one click listener for the title bar's back button and every bound row. onClick switches on the
 * tapped view's id. Most rows record a stats event and open another screen, and back closes the
 * activity. Clear-cache deletes the cache directory on a worker thread and reports back through a
 * Handler that shows a toast.
 */
package com.welmerel.voice.ui.mine.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.DataCleanManager;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.weight.BtTitleBar;

import java.io.File;

public class SettingActivity extends BaseActivity<SettingPresenter>
        implements ISettingContract.View
         , View.OnClickListener {

    @BindView(R.id.btn_clean_cache)
    TextView btnCleanCache;
    @BindView(R.id.btn_feedback)
    TextView btnFeedback;
    @BindView(R.id.btn_about)
    TextView btnAbout;
    @BindView(R.id.btn_account_manage)
    TextView btnAccountManage;
    @BindView(R.id.btn_new_message_noti)
    TextView btnMessageNoti;
    @BindView(R.id.btn_black_list_manage)
    TextView btnBlackManage;
    @BindView(R.id.btn_items)
    TextView btnItems;
    /**
     * Built in code rather than bound from the layout, and kept so its left button can be wired to
     * this listener.
     */
    private BtTitleBar titleBar;



    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        // The rows and the title bar share this activity as their listener, so onClick must tell
        // them apart by view id.
        initTitlebar();
        btnCleanCache.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
        btnAbout.setOnClickListener(this);
        btnAccountManage.setOnClickListener(this);
        btnMessageNoti.setOnClickListener(this);
        btnBlackManage.setOnClickListener(this);
        btnItems.setOnClickListener(this);
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_about:
                // About, black list, cache and feedback taps send a stats event; account,
                // btn_items and notification taps open their screens without one.
                StatsManager.getInstance().statsApi("setting/about" , null);
                IntentUtil.getInstance().gotoAboutActivity(this);
                break;
            case R.id.btn_account_manage:
                IntentUtil.getInstance().gotoAccountmanagerActivity(this);
                break;
            case R.id.btn_black_list_manage:
                StatsManager.getInstance().statsApi("setting/black" , null);
                IntentUtil.getInstance().gotoShieldActivity(this, null, false);
                break;
            case R.id.btn_clean_cache:
                StatsManager.getInstance().statsApi("setting/cache" , null);
                cleanCache();
                break;
            case R.id.btn_feedback:
                StatsManager.getInstance().statsApi("setting/feedback" , null);
                IntentUtil.getInstance().gotoFeedbackActivity(this);
                break;
            case R.id.btn_items:
                IntentUtil.getInstance().gotoWebActivity(this, Constants.VOICE_ITEMS);
                break;

                // Matches the left title-bar button that initTitlebar wires to this listener; it
                // closes the screen.
                case R.id.btn_left:
                finish();
                break;
                case R.id.btn_new_message_noti:
                    IntentUtil.getInstance().gotoMessageManagerActivity(this);
                    break;
            default:
                break;
        }
    }

    /**
     * The only message code sent to mHandler; handleMessage never reads it, so any message shows
     * the success toast.
     */
    private final int CLEAN_CACHE_SUCCESS = 0;

    /**
     * The try/catch covers only creating and starting the thread; an exception thrown inside run()
     * is not caught here, and in that case no toast message is sent.
     */
    private void cleanCache() {
        try {
            new Thread(
                    new Runnable() {
                        public void run() {
                            File file = new File(Constants.CACHE_DIR);
                            DataCleanManager.deleteFilesByDirectory(file);
                            // Sent only after deleteFilesByDirectory returns, so the toast always
                            // follows the deletion.
                            mHandler.sendEmptyMessage(CLEAN_CACHE_SUCCESS);
                        }
                    }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created while the activity is built, so handleMessage runs on that thread and may call
     * getString and ToastUtil, which the worker thread does not do.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.show(getString(R.string.bt_clean_cache_success));
        }
    };
}
