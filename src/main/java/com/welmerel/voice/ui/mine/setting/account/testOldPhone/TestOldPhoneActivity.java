/*
 * Shows the user's stored phone number, partly masked, and lets the user request a code for it and
 * then submit that code. Clicks go to onClick, which asks TestOldPhonePresenter to send a code or
 * to check the typed one. The presenter reads the code back through getTestCode and reports
 * through testPhoneDone, which calls IntentUtil.gotoChangeActivity on success. A text watcher
 * enables the next button only while the code field holds text.
 */
package com.welmerel.voice.ui.mine.setting.account.testOldPhone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.SettingsUtils;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.CountDownButton;
import com.welmerel.voice.weight.DINFontEditTextView;
import com.welmerel.voice.weight.DINFontTextView;

public class TestOldPhoneActivity extends BaseActivity<TestOldPhonePresenter>
        implements ITestOldPhoneContract.View, View.OnClickListener{
    @BindView(R.id.tv_test_old_add)
    TextView tvAdd;
    @BindView(R.id.tv_test_old_phone_num)
    DINFontTextView tvPhone;
    @BindView(R.id.et_test_old_login_phone_code)
    DINFontEditTextView etTestCode;
    @BindView(R.id.btn_test_old_login_next)
    TextView btNext;
    @BindView(R.id.bt_test_old_request_code)
    CountDownButton btnRequest;
    private BtTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_old_phone;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
        // Paired with removeActivity in onDestroy, so the two calls must stay together.
        SettingsUtils.getInstance().addActivity(this);

        btnRequest.setOnClickListener(this);
        btNext.setOnClickListener(this);
        etTestCode.addTextChangedListener(new CustomTextWatcher(etTestCode));
        String tmpPhone = mPresenter.getPhone();
        if(mPresenter.getCountryCode().equals("86")){
            tvAdd.setText("+");
            StringBuilder sb = new StringBuilder(tmpPhone);
            // For country code 86, replace(3, 7, ...) swaps the characters at indexes 3 to 6, so
            // 13812345678 becomes 138****5678 and is shown as "+" then "86138****5678".
            sb.replace(0+3,4+3,"****");
            tvPhone.setText("86"+sb.toString());
        }else{
            // Other country codes mask the same four characters only when the number has at least
            // 11 characters; shorter numbers are shown in full.
            if(tmpPhone.length()>=11){
                StringBuilder sb = new StringBuilder(tmpPhone);
                sb.replace(0+3,4+3,"****");
                tvPhone.setText(sb.toString());
            }else{
                tvPhone.setText(mPresenter.getPhone());
            }
        }

        btnRequest.setCountDoneCall(new CountDownButton.CountDoneCall() {
            @Override
            public void countStart() {

            }

            @Override
            public void countDoneCallBack() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SettingsUtils.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.bt_test_old_request_code:
                // In DEBUG builds no code request is sent, but the countdown still starts on every
                // tap.
                if (!VoiceApplication.DEBUG) {
                    mPresenter.loadTestCode();
                }
                btnRequest.startTimer();
                break;
            case R.id.btn_test_old_login_next:
                mPresenter.testOldPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public String getTestCode() {
        // Trimmed, so a field holding only spaces counts as empty for the watcher and is not sent
        // padded.
        return etTestCode.getText().toString().trim();
    }

    @Override
    public void testPhoneDone(boolean isSuccess) {
        // A failed check does nothing here, and the screen stays open.
        if(isSuccess){
            IntentUtil.getInstance().gotoChangeActivity(this);
        }
    }


    private class CustomTextWatcher implements TextWatcher {
        private DINFontEditTextView csEditText;
        public CustomTextWatcher(DINFontEditTextView editText) {
            csEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on each edit; the next button is enabled only while getTestCode returns
            // non-empty text.
            if(TextUtils.isEmpty(getTestCode())){
                btNext.setEnabled(false);
            }else {
                btNext.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
