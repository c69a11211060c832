/*
 * A LinearLayout that inflates bt_layout_empty into itself and shows or hides an inner info block
 * that holds a hint text. Every constructor calls init, so the bound views exist before
 * setHintText, show or hide are used.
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

public class BtEmptyLayout extends LinearLayout {
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.tv_hint)
    TextView tvtHint;

    public BtEmptyLayout(Context context) {
        super(context);
        init();
    }

    public BtEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BtEmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.bt_layout_empty, this);
        // Binding must come after inflate, because it looks up layout_info and tv_hint among the
        // children just added.
        ButterKnife.bind(this);
    }

    public void setHintText(String hintStr) {
        tvtHint.setText(hintStr);
    }

    public void show() {
        layoutInfo.setVisibility(VISIBLE);
    }

    /**
     * GONE stops the block from taking space; the outer layout keeps its own visibility.
     */
    public void hide() {
        layoutInfo.setVisibility(GONE);
    }

}
