/*
 * Collects a nickname, a gender and an avatar picture to finish registration, and enables the
 * enter button only when all three are present. The token and country code come from the launching
 * intent's extras. Enter asks the presenter for an upload token, which leads to the avatar upload
 * and the profile request. On success, editSuccess closes the activities registered with
 * VoiceApplication and opens the home screen. Leaving through back or the left button logs out
 * before finishing.
 */
package com.welmerel.voice.ui.login.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.weight.NavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterContract.View, View.OnClickListener, TextWatcher {

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.btn_camera)
    ImageView btnCamera;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_man)
    TextView btnMan;
    @BindView(R.id.btn_woman)
    TextView btnWoman;
    @BindView(R.id.btn_enter)
    TextView btnEnter;

    /**
     * Wraps the layout_navigation_bar view; its left button shares this activity's click listener.
     */
    private NavigationBar navigationBar;
    /**
     * Avatar picked in the picture selector; it stays null until a result arrives, and checkInfo
     * keeps enter disabled while it is null.
     */
    private File mFile;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initEventAndData() {
        // Registered so that removeAllActivity in editSuccess can close this screen along with the
        // other registered ones.
        VoiceApplication.getInstance().addActivity(this);
        btnLeft.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnMan.setOnClickListener(this);
        btnWoman.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        etNickname.addTextChangedListener(this);

        navigationBar = new NavigationBar(this, R.id.layout_navigation_bar);
        navigationBar.setOnClickLeftListener(this);
        navigationBar.loadTitle("填写资料");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_camera:
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;
            // The two gender buttons act as one choice that can also be cleared: the old state is
            // read, both are reset, then the tapped one is flipped. With man selected, tapping man
            // leaves none selected; with woman selected, tapping man leaves only man.
            case R.id.btn_man:
                boolean isSelected = btnMan.isSelected();
                resetGenderBtn();
                btnMan.setSelected(!isSelected);
                checkInfo();
                break;
            case R.id.btn_woman:
                isSelected = btnWoman.isSelected();
                resetGenderBtn();
                btnWoman.setSelected(!isSelected);
                checkInfo();
                break;
            case R.id.btn_enter:
                // checkInfo disables this button unless nickname, gender and file are set, so the
                // presenter can read all three from this view.
                mPresenter.getQiniuAuth();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key logs out too, so leaving registration drops the session; finish runs
        // without waiting for the logout response.
        mPresenter.logout();
        finish();
    }

    private void resetGenderBtn(){
        btnMan.setSelected(false);
        btnWoman.setSelected(false);
    }

    /**
     * Checks nickname, then gender, then file, and stops at the first missing one; the result only
     * toggles btnEnter. It runs on each text change, gender tap and picture result.
     */
    private void checkInfo(){
        boolean isComplete = true;
        if (TextUtils.isEmpty(getNickname()))
            isComplete = false;
        else if (!(btnMan.isSelected() || btnWoman.isSelected()))
            isComplete = false;
        else if (mFile == null)
            isComplete = false;
        btnEnter.setEnabled(isComplete);
    }

    @Override
    public String getToken() {
        return getIntent().getStringExtra("token");
    }

    @Override
    public String getCountryCode() {
        return getIntent().getStringExtra("countryCode");
    }

    public String getNickname(){
        // Trimmed, so a nickname made only of spaces counts as empty in checkInfo.
        return etNickname.getText().toString().trim();
    }

    @Override
    public int getGender() {
        // Returns 1 for man and 2 otherwise; since enter needs one button selected, 2 means woman
        // by the time the presenter reads it.
        return btnMan.isSelected() ? 1 : 2;
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public void editSuccess() {
        // Clears the registered activities before opening home, which takes the whole sign-up flow
        // off the back stack.
        VoiceApplication.getInstance().removeAllActivity();
        IntentUtil.getInstance().gotoHomeActivity(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checks on every keystroke so the enter button follows the nickname field.
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early and leaves mFile and the avatar unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode){
            // picture selector request
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The first selected item's compressed path becomes the avatar file.
                mFile = new File(selectList.get(0).getCompressPath());
                LogUtil.d("mFile:"+mFile.getPath());
                BtImageLoaderUtil.getInstance().load(this, mFile, ivImg);
                checkInfo();
                break;
        }
    }

}
