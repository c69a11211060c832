/*
 * Screen for moving the account to a new phone number: the user picks a country code, types the
 * number and a verification code, and the presenter sends them. Text watchers set hasPhone and
 * hasCode, and listenNextButton turns those flags into button states. The countdown callbacks keep
 * isWaitting in step with the request-code timer. Pressing next first runs prepareDatas, which
 * stores a timestamp in ts and an AES-encrypted, Base64 sign in oldSign. Only then does it call
 * mPresenter.change(), which reads both back through getTs and getSign.
 */
package com.welmerel.voice.ui.mine.setting.account.changeNewPhone;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.CountryCodeUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.SettingsUtils;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.CountDownButton;
import com.welmerel.voice.weight.DINFontEditTextView;
import com.welmerel.voice.weight.DINFontTextView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements IChangePhoneContract.View, View.OnClickListener{

    @BindView(R.id.et_login_phone_num)
    DINFontEditTextView etPhoneNum;
    @BindView(R.id.et_login_phone_code)
    DINFontEditTextView etTestCode;
    @BindView(R.id.btn_login_next)
    TextView btnLoginNext;
    @BindView(R.id.bt_request_code)
    CountDownButton btnRequestCode;
    @BindView(R.id.tv_country_code)
    DINFontTextView tvCountryCode;
    @BindView(R.id.lt_select_country_code)
    RelativeLayout selectLayout;

    /**
     * Used twice: as the AES key bytes in encrypt and as the "key" value inside the signed JSON.
     * Cipher.init rejects keys whose byte length is not 16, 24 or 32.
     */
    private String aesKey = "REPLACE_WITH_32_CHAR_AES_KEY_000";
    private BtTitleBar titleBar;
    /**
     * Timestamp from the last prepareDatas call, returned by getTs; it stays empty until next is
     * pressed.
     */
    private String ts = "";
    /**
     * Base64 ciphertext from prepareDatas, returned by getSign; it stays empty if encryption
     * throws.
     */
    private String oldSign = "";
    /**
     * True between countStart and countDoneCallBack, so typing during a countdown doesn't
     * re-enable the request-code button.
     */
    boolean isWaitting = false;
    boolean hasPhone = false;
    boolean hasCode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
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
        // Registered here and removed in onDestroy; changeSuccess asks SettingsUtils to remove
        // every registered activity.
        SettingsUtils.getInstance().addActivity(this);
        etPhoneNum.addTextChangedListener(new CustomTextWatcher(etPhoneNum));
        etTestCode.addTextChangedListener(new CustomTextWatcher(etTestCode));
        btnLoginNext.setOnClickListener(this);
        btnRequestCode.setOnClickListener(this);
        // Default country code; onActivityResult replaces it, and the number-format check in
        // onClick runs only while it reads "86".
        tvCountryCode.setText("86");
        tvCountryCode.setOnClickListener(this);
        CountryCodeUtil.getInstance().preloadDatas(this);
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
    protected void onDestroy() {
        super.onDestroy();
        SettingsUtils.getInstance().removeActivity(this);
    }

    /**
     * Builds the request signature from three parts. ts is the current time in milliseconds. The
     * IV is cut from Util.stringToMD5(ts). The plaintext is a JSON object holding old_mobile, key
     * and ts. Any exception is only logged, which leaves oldSign empty instead of stopping the
     * next step.
     */
    private void prepareDatas() {
        String ts = String.valueOf(System.currentTimeMillis());
        this.ts = ts;
        // subSequence(10, 26) yields 16 characters; as single-byte characters they give the
        // 16-byte IV that AES/CBC needs, otherwise init throws InvalidAlgorithmParameterException.
        String iv = Util.stringToMD5(ts).subSequence(10, 26).toString();
        HashMap<String, String> tmpDic = new HashMap<>();
        tmpDic.put("old_mobile", mPresenter.getOldPhone());
        tmpDic.put("key", aesKey);
        tmpDic.put("ts", ts);
        // HashMap keeps no key order, so the field order inside hashJson is not fixed.
        JSONObject jsonObject = new JSONObject(tmpDic);
        String hashJson = jsonObject.toString();
        LogUtil.d("jsonStr" + iv.getBytes());
        String tmpSign = "";
        try {
            LogUtil.d("tring");
            // Example: a 70-byte JSON pads to 80 bytes of ciphertext, which Base64 turns into 108
            // characters; Base64.DEFAULT also inserts a line break after 76 characters and one at
            // the end.
            tmpSign = Base64.encodeToString(encrypt(iv.getBytes(), aesKey.getBytes(), hashJson.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
        oldSign = tmpSign;
        LogUtil.d("result sign" + tmpSign);
    }

    /**
     * AES in CBC mode with PKCS5 padding, so the output is the input length rounded up to the next
     * multiple of 16, with a whole extra block when the input is already aligned. Every failure is
     * thrown to the caller.
     */
    private byte[] encrypt( byte[] ivBytes, byte[] keyBytes, byte[] textBytes ) throws UnsupportedEncodingException, NoSuchAlgorithmException,NoSuchPaddingException, InvalidKeyException,InvalidAlgorithmParameterException, IllegalBlockSizeException,BadPaddingException
    {
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
        return cipher.doFinal(textBytes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_login_next:
                // Must come before change(), which reads ts and sign through getTs and getSign;
                // without it the request would carry empty or stale values.
                prepareDatas();
                mPresenter.change();
                break;
            case R.id.bt_request_code:
                // Util.isChinesePhoneLegal is applied only for code 86; any other country code
                // goes straight to the request.
                if (getCountryCode().equals("86")) {
                    if (!Util.isChinesePhoneLegal(getPhoneNum())) {
                        ToastUtil.show("您输入的手机号码有误！");
                        return;
                    }
                }
                // When VoiceApplication.DEBUG is set, no code is requested, yet the countdown
                // below still starts.
                if (!VoiceApplication.DEBUG) {
                    mPresenter.loadTestCode();
                }
                // The timer starts right away and does not wait for the presenter's response.
                btnRequestCode.startTimer();
                break;
            case R.id.lt_select_country_code:
                IntentUtil.getInstance().gotoCountryCodeActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the presenter once the returned user data has been stored.
     */
    @Override
    public void changeSuccess() {
        SettingsUtils.getInstance().removeAllActivity();
    }

    @Override
    public String getCountryCode() {
        return tvCountryCode.getText().toString();
    }

    @Override
    public String getPhoneNum() {
        // Trimmed, so a field holding only spaces counts as empty for hasPhone.
        return etPhoneNum.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return etTestCode.getText().toString().trim();
    }

    @Override
    public String getTs() {
        return ts;
    }

    @Override
    public String getSign() {
        return oldSign;
    }

    /**
     * 监听发送按钮和登录按钮状态
     */
    public void listenNextButton() {
        // Example: with a number typed and no code, the request button is enabled unless a
        // countdown runs, and next stays disabled; next needs both fields non-empty.
        if (!isWaitting) {
            btnRequestCode.setEnabled(hasPhone);
        }
        btnLoginNext.setEnabled(hasCode && hasPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1006 is read; its "countryCode" extra then replaces the displayed code.
        if (resultCode == 1006) {
            String code = data.getStringExtra("countryCode");
            tvCountryCode.setText(code);
        }
    }

    /**
     * One watcher class serves both fields. It tells them apart by the id of the EditText it was
     * built with and recomputes the matching flag on every change.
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
            // Any other id falls through without changing a flag.
            switch (csEditText.getId()) {
                case R.id.et_login_phone_num:
                    hasPhone = !TextUtils.isEmpty(getPhoneNum());
                    listenNextButton();
                    break;
                case R.id.et_login_phone_code:
                    hasCode = !TextUtils.isEmpty(getCode());
                    listenNextButton();
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
