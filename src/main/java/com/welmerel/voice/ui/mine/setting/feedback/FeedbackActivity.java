/*
 * Collects feedback text and passes the send to the presenter. The activity is its own click and
 * text listener: typing toggles the submit button, and a tap calls the presenter's submitFeedback.
 * The View methods getContent and successFeedback are how the text is read back and how the screen
 * is closed.
 */
package com.welmerel.voice.ui.mine.setting.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.weight.BtTitleBar;

/**
 * Sends a piece of feedback text. Submit is enabled only while the text is not blank.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter>
        implements IFeedbackContract.View, View.OnClickListener, TextWatcher {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initEventAndData() {
        BtTitleBar titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.fillTitle(getString(R.string.bt_feedback_title));
        titleBar.setBgAlpha(500);
        titleBar.setOnClickLeftListener(this);
        // The field starts empty and no text event fires until the user types, so submit is
        // disabled explicitly here.
        btnSubmit.setEnabled(false);
        btnSubmit.setOnClickListener(this);
        etContent.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_submit:
                // submitFeedback takes no argument; getContent below exposes the text.
                mPresenter.submitFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    public String getContent() {
        // Returns the text trimmed at both ends, so "  hi " gives "hi".
        return etContent.getText().toString().trim();
    }

    @Override
    public void successFeedback() {
        ToastUtil.show(getString(R.string.bt_feedback_success));
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming first keeps whitespace-only input disabled: "   " trims to "" and disables the
        // button, while " a" enables it.
        btnSubmit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
