/*
 * Runs the phone-number login screen. It wires input watchers, buttons and a country-code picker,
 * then hands requests to the injected presenter, which reads the phone, code and country code back
 * through this view's getters. The text watchers and the countdown keep three flags (phone
 * present, code present, countdown running), and these decide which buttons are enabled. A
 * successful login either opens registration with the returned token or clears the activity stack
 * and goes home. The country code starts as 86 and is replaced when the picker returns its result.
 */
package com.welmerel.voice.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.CountryCodeUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.CountDownButton;
import com.welmerel.voice.weight.DINFontEditTextView;
import com.welmerel.voice.weight.DINFontTextView;
import com.welmerel.voice.weight.NavigationBar;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.View,View.OnClickListener {

    @BindView(R.id.et_login_phone_num)
    DINFontEditTextView etPhoneNum;
    @BindView(R.id.et_login_phone_code)
    DINFontEditTextView etTestCode;
    @BindView(R.id.btn_login_next)
    TextView btnLoginNext;
    @BindView(R.id.bt_user_item)
    TextView btnUserItem;
    @BindView(R.id.bt_user_stand)
    TextView btnUserStand;
    @BindView(R.id.bt_request_code)
    CountDownButton btnRequestCode;
    private NavigationBar navigationBar;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        // Registers with the application's activity list, so a later loginSuccess for an existing
        // account can close this screen through removeAllActivity.
        VoiceApplication.getInstance().addActivity(this);
        // Both fields share one watcher class, which tells them apart by view id.
        etPhoneNum.addTextChangedListener(new CustomTextWatcher(etPhoneNum));
        etTestCode.addTextChangedListener(new CustomTextWatcher(etTestCode));
        btnLoginNext.setOnClickListener(this);

        navigationBar = new NavigationBar(this,R.id.layout_navigation_bar);
        navigationBar.setOnClickLeftListener(this);
        navigationBar.loadTitle("登录");

        btnRequestCode.setOnClickListener(this);
        btnUserItem.setOnClickListener(this);
        btnUserStand.setOnClickListener(this);

        // Defaults to 86, the value that switches on the Chinese phone-number check in onClick.
        tvCountryCode.setText("86");
        tvCountryCode.setOnClickListener(this);
        //预加载数据
        CountryCodeUtil.getInstance().preloadDatas(this);
        // The countdown callbacks keep isWaitting in step with the timer, so listenNextButton
        // leaves the request button alone while it counts.
        btnRequestCode.setCountDoneCall(new CountDownButton.CountDoneCall() {
            @Override
            public void countDoneCallBack() {
                isWaitting = false;
            }

            @Override
            public void countStart() {
                isWaitting = true;
            }
        });
        etPhoneNum.setFocusable(true);
        etPhoneNum.setFocusableInTouchMode(true);
        etPhoneNum.requestFocus();

        selectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.bt_request_code:

                // Logs the retry event when the button text equals the resend label and the
                // first-request event otherwise. This runs before validation, so invalid numbers
                // are counted too.
                StatsManager.getInstance().statsApi(btnRequestCode.getText().toString().equals("重新发送")? "login/code/retry":"login/code/confirm",null);

                // Only country code 86 is validated, and numbers with other codes go straight to
                // the request. An invalid number shows a toast and breaks out, so no request is
                // sent and the timer does not start.
                if(getCountryCode().equals("86")){
                    if(!Util.isChinesePhoneLegal(getPhoneNum())){
                        ToastUtil.show("您输入的手机号码有误！");
                        break;
                    }
                }
                // With VoiceApplication.DEBUG true, no code is requested, yet the timer below
                // still starts.
                if (!VoiceApplication.DEBUG){
                    mPresenter.loadTestCode();
                }
                btnRequestCode.startTimer();
                break;
            case R.id.btn_login_next:
                //手机号+验证码库接口（判断是否注册）
                mPresenter.login();
                // The event is logged as soon as login is dispatched, not when it succeeds,
                // because the presenter call returns before the network reply arrives.
                StatsManager.getInstance().statsApi("register/confirm",null);
                break;
            case R.id.bt_user_item:
                IntentUtil.getInstance().gotoWebActivity(this, Constants.POLICY_URL);
                break;
            case R.id.bt_user_stand:
                IntentUtil.getInstance().gotoWebActivity(this, Constants.USER_STAND_URL);
                break;
            // The picker sends its choice back through onActivityResult.
            case R.id.lt_select_country_code:
                IntentUtil.getInstance().gotoCountryCodeActivity(this);
                break;
            default:
                break;

        }
    }


    /**
     * On each edit of the field it was built for, it recomputes hasPhone or hasCode and then
     * refreshes the button states. Only onTextChanged does any work.
     */
    private class CustomTextWatcher implements TextWatcher {
        private EditText csEditText;
        public CustomTextWatcher(EditText editText) {
            csEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (csEditText.getId()) {
                case R.id.et_login_phone_num:
                    // Uses the trimmed text, so a field holding only spaces counts as empty.
                    hasPhone = !TextUtils.isEmpty(getPhoneNum());
                    listenNextButton();
                    break;
                case R.id.et_login_phone_code:
                    hasCode = !TextUtils.isEmpty(getCode());
                    listenNextButton();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Set only by the countdown callbacks. While it is true, listenNextButton does not touch the
     * request button.
     */
    boolean isWaitting = false;
    /**
     * Updated by CustomTextWatcher. Together with hasCode, it decides whether the login button is
     * enabled.
     */
    boolean hasPhone = false;
    boolean hasCode = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * isCreate is true when the presenter got a token, which goes to registration with the country
     * code. When it is false, the account is already configured, so every tracked activity is
     * closed before home opens.
     */
    @Override
    public void loginSuccess(boolean isCreate,String token) {
        if(isCreate) {
            IntentUtil.getInstance().gotoRegisterActivity(this,token,getCountryCode());
        }else{
            VoiceApplication.getInstance().removeAllActivity();
            IntentUtil.getInstance().gotoHomeActivity(this);
        }
    }


    @Override
    public String getCountryCode() {
        // Returns whatever the label shows: 86 at first, or the picker's last choice.
        return tvCountryCode.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        return etPhoneNum.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etTestCode.getText().toString().trim();
    }

    @BindView(R.id.tv_country_code)
    DINFontTextView tvCountryCode;
    @BindView(R.id.lt_select_country_code)
    RelativeLayout selectLayout;

    /**
     * Example: with a phone typed, the code empty and no countdown running, the request button is
     * enabled and login stays disabled. Typing a code then enables login too. During a countdown,
     * only the login button changes.
     */
    public void listenNextButton() {
        if(!isWaitting){
            btnRequestCode.setEnabled(hasPhone);
        }
        btnLoginNext.setEnabled(hasCode && hasPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1006 is handled. Its countryCode extra replaces the label, which later
        // requests and the 86 check read.
        if(resultCode == 1006) {
            String code = data.getStringExtra("countryCode");
            tvCountryCode.setText(code);
        }
    }
}
