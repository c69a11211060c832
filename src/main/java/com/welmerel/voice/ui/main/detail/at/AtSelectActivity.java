/*
 * Lets the user pick one of three mention targets and hands the choice back to the screen that
 * started it. A tap on any of the three areas builds a result Intent with a fixed "@"-prefixed
 * string under the "result" extra, sets result code 1001 and closes the screen. The back area
 * closes without setting a result. The listeners are attached in initEventAndData, which runs
 * after the four fields are bound.
 */
package com.welmerel.voice.ui.main.detail.at;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;

public class AtSelectActivity extends BaseActivity<AtSelectPresenter> implements IAtSelectContract.View, View.OnClickListener {

    @BindView(R.id.layout_at_left_area)
    RelativeLayout leftArea;
    @BindView(R.id.layout_at_right_area)
    RelativeLayout rightArea;
    @BindView(R.id.layout_at_all_area)
    RelativeLayout allArea;
    @BindView(R.id.back_area)
    RelativeLayout backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at_select;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        leftArea.setOnClickListener(this);
        rightArea.setOnClickListener(this);
        allArea.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * All three choice branches use the same result code 1001, so the caller can tell them apart
     * only by the "result" text. Each text ends with a space, so anything typed after the mention
     * is kept separate from it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_at_left_area:
                Intent intent = new Intent();
                intent.putExtra("result", "@投左边的用户 ");
                setResult(1001, intent);
                finish();
                break;
            case R.id.layout_at_right_area:
                Intent rightIntent = new Intent();
                rightIntent.putExtra("result", "@投右边的用户 ");
                setResult(1001, rightIntent);
                finish();
                break;
            case R.id.layout_at_all_area:
                Intent allIntent = new Intent();
                allIntent.putExtra("result", "@全部已投用户 ");
                setResult(1001, allIntent);
                finish();
                break;
            // setResult is not called here, so the caller receives RESULT_CANCELED with a null
            // Intent.
            case R.id.back_area:
                finish();
                break;
        }
    }
}
