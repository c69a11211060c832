/*
 * A LinearLayout for home-screen empty states. It inflates bt_layout_home_empty into itself, and
 * show(status) either hides the whole view or picks one inner panel by a STATUS_ constant. The
 * reload and add buttons take their listeners from the caller, and every constructor runs init so
 * these views are bound before any setter is used.
 */
package com.welmerel.voice.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmerel.voice.R;

public class BtHomeEmptyLayout extends LinearLayout {
    /**
     * show compares status by equality. A value other than 0 to 3 is not STATUS_NONE, so it sets
     * all four views below to GONE and leaves the outer view's visibility unchanged.
     */
    public static final int STATUS_NONE = 0x0;
    public static final int STATUS_NO_NETWORK = 0x1;
    public static final int STATUS_NO_DATA_HOME = 0x2;
    public static final int STATUS_NO_DATA_FOLLOW = 0x3;

    @BindView(R.id.layout_reload)
    LinearLayout layoutReload;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.tv_default_hint)
    TextView tvDefaultHint;
    @BindView(R.id.layout_default)
    LinearLayout layoutDefault;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.layout_follow)
    LinearLayout layoutFollow;

    public BtHomeEmptyLayout(Context context) {
        super(context);
        init();
    }

    public BtHomeEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BtHomeEmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.bt_layout_home_empty, this);
        ButterKnife.bind(this);
    }

    public void setOnReloadClickListener(OnClickListener listener) {
        btnReload.setOnClickListener(listener);
    }

    public void setOnAddClickListener(OnClickListener listener) {
        btnAdd.setOnClickListener(listener);
    }

    public void show(int status) {
        if (status == STATUS_NONE) {
            // Only this branch changes the outer view's visibility. The other statuses never set
            // it back to VISIBLE, so after STATUS_NONE the caller must make the view visible again
            // itself.
            setVisibility(GONE);
        } else {
            if (status == STATUS_NO_NETWORK) {
                // The hint text is only set for no network; other statuses leave whatever text was
                // set last.
                tvDefaultHint.setText(getContext().getString(R.string.bt_no_network_hint));
            }

            // Each panel is VISIBLE for exactly one status and GONE for the rest. For example,
            // show(STATUS_NO_DATA_FOLLOW) leaves only layoutFollow showing, and the reload button
            // is hidden.
            layoutReload.setVisibility(status == STATUS_NO_NETWORK ? VISIBLE : GONE);
            btnReload.setVisibility(status == STATUS_NO_NETWORK ? VISIBLE : GONE);
            layoutDefault.setVisibility(status == STATUS_NO_DATA_HOME ? VISIBLE : GONE);
            layoutFollow.setVisibility(status == STATUS_NO_DATA_FOLLOW ? VISIBLE : GONE);
        }
    }

}
