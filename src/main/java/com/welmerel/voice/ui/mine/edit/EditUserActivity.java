/*
 * Lets the user edit nickname, avatar, gender, age and area, and saves each change to the server
 * as it is made. Starting values come from the launching intent. Gender, age and area are picked
 * in popups whose callbacks set the text and call editUserInfo with the current image URL. A new
 * avatar is picked in a picture selector. onActivityResult stores the compressed file and requests
 * an upload token; the presenter then uploads, reports the URL through successUploadImg, and
 * saves. Pressing back returns the current values to the caller.
 */
package com.welmerel.voice.ui.mine.edit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.ObservableScrollView;
import com.welmerel.voice.weight.popupwindow.EditUserInfoPopupWindow;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class EditUserActivity extends BaseActivity<EditUserPresenter> implements IEditUserContract.View, View.OnClickListener, EditUserInfoPopupWindow.OnFinishValueListener, TextView.OnEditorActionListener, ObservableScrollView.ScrollViewListener {

    @BindView(R.id.sv_info)
    ObservableScrollView svInfo;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.btn_camera)
    ImageView btnCamera;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_area)
    TextView tvArea;
    private BtTitleBar titleBar;
    private EditUserInfoPopupWindow mGenderPupupWindow;
    private EditUserInfoPopupWindow mAgePupupWindow;
    private EditUserInfoPopupWindow mAreaPupupWindow;
    /**
     * Compressed image from the picker. It stays null until a pick, and the presenter reads it
     * through getFile to upload.
     */
    private File mFile;
    /**
     * Avatar URL sent with every save. It starts as the intent's "userAvatar" and is replaced by
     * the URL of a successful upload.
     */
    private String mImgUrl;
    /**
     * Kept apart from the area text, which shows only the city name.
     */
    private String mProvince;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void initEventAndData() {
        initTitlebar();
        mGenderPupupWindow = new EditUserInfoPopupWindow(this, EditUserInfoPopupWindow.EditType.TYPE_GENDER);
        mAgePupupWindow = new EditUserInfoPopupWindow(this, EditUserInfoPopupWindow.EditType.TYPE_AGE);
        mAreaPupupWindow = new EditUserInfoPopupWindow(this, EditUserInfoPopupWindow.EditType.TYPE_AREA);
        etNickname.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        tvGender.setOnClickListener(this);
        tvAge.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        svInfo.setScrollViewListener(this);
        etNickname.setOnEditorActionListener(this);
        mImgUrl = getIntent().getStringExtra("userAvatar");
        etNickname.setText(getIntent().getStringExtra("name"));
        tvGender.setText(getGenderStr());
        // An empty or missing age shows "未知". Because getAge sends whatever text is shown, that
        // placeholder becomes the age in the next save.
        tvAge.setText(TextUtils.isEmpty(getIntent().getStringExtra("age")) ? "未知" : getIntent().getStringExtra("age"));
        tvArea.setText(getIntent().getStringExtra("area"));
        mProvince = getIntent().getStringExtra("province");
        BtImageLoaderUtil.getInstance().load(getIntent().getStringExtra("userAvatar"), ivAvatar);
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        // Left title-bar clicks arrive in onClick, where the btn_left case runs onBackPressed.
        titleBar.setOnClickLeftListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_nickname:
                etNickname.setCursorVisible(true);
                // Puts the cursor after the trimmed text. If the field has trailing spaces, the
                // cursor lands before them.
                etNickname.setSelection(getNickname().length());
                break;
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_camera:
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;
            case R.id.tv_gender:
                // All three popups are anchored on the avatar view.
                mGenderPupupWindow.show(ivAvatar);
                break;
            case R.id.tv_age:
                mAgePupupWindow.show(ivAvatar);
                break;
            case R.id.tv_area:
                mAreaPupupWindow.show(ivAvatar);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: // 相册照片选择
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item and its compressed path are used, so the result
                    // must hold at least one item with a compressed path.
                    mFile = new File(localMedia.get(0).getCompressPath());
                    LogUtil.d("mFile:" + mFile.getPath());
                    // Shows the local file as a preview before the upload starts.
                    BtImageLoaderUtil.getInstance().load(this, mFile, ivAvatar);
                    // Starts the chain token → upload of mFile → successUploadImg → save with the
                    // new URL.
                    mPresenter.getQiniuAuth();
                    break;
            }
        }
    }

    public String getGenderStr() {
        String gender;
        // 1 gives the man string, 2 the woman string, and anything else the unknown string,
        // including a missing extra, which defaults to 0.
        int temp = getIntent().getIntExtra("gender", 0);
        if (temp == 1) {
            gender = getString(R.string.bt_man);
        } else if (temp == 2) {
            gender = getString(R.string.bt_woman);
        } else {
            gender = getString(R.string.bt_unknow);
        }
        return gender;
    }

    @Override
    public void editDone() {
        // Records the save in stats, then posts a user-info-changed event on the default EventBus.
        StatsManager.getInstance().statsApi("account/edit/done", null);
        EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.UNSER_INFO_CHANGED"));
    }

    @Override
    public String getNickname() {
        return etNickname.getText().toString().trim();
    }

    @Override
    public String getAge() {
        return tvAge.getText().toString();
    }

    @Override
    public String getCity() {
        // The sc_earth text is sent as an empty city; any other area text is sent as shown.
        return tvArea.getText().toString().equals(getString(R.string.sc_earth)) ? "" : tvArea.getText().toString();
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public int getGender() {
        // Reverses getGenderStr by comparing the shown text: man gives 1, woman gives 2, and
        // anything else, such as the unknown string, gives 0.
        int gender = 0;
        if (getString(R.string.bt_man).equals(tvGender.getText().toString())) {
            gender = 1;
        } else if (getString(R.string.bt_woman).equals(tvGender.getText().toString())) {
            gender = 2;
        }
        return gender;
    }

    @Override
    public File getFile() {
        return mFile;
    }


    @Override
    public void successUploadImg(String url) {
        // Only stores the URL; the presenter saves the profile right after this call.
        this.mImgUrl = url;
    }

    @Override
    public void onGenderFinish(String gender) {
        tvGender.setText(gender);
        // Each popup choice saves at once with mImgUrl, which stays the old avatar URL until an
        // upload succeeds.
        mPresenter.editUserInfo(mImgUrl);
    }

    @Override
    public void onAgeFinish(String age) {
        tvAge.setText(age);
        mPresenter.editUserInfo(mImgUrl);
    }

    @Override
    public void onAreaFinish(String provinceName, String cityName) {
        // Stored before the save so getProvince sends the new province.
        mProvince = provinceName;
        tvArea.setText(cityName);
        mPresenter.editUserInfo(mImgUrl);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action saves. Returning true marks every action as handled, so other
        // actions do nothing.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                etNickname.setCursorVisible(false);
                Util.closeSoftInputKeyboard(this);
                mPresenter.editUserInfo(mImgUrl);
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the current values even if nothing changed. Area holds only the
        // city, and an sc_earth area comes back empty.
        Intent intent = new Intent();
        intent.putExtra("userAvatar", mImgUrl);
        intent.putExtra("name", getNickname());
        intent.putExtra("gender", getGender());
        intent.putExtra("age", getAge());
        intent.putExtra("area", getCity());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Passes the raw vertical scroll offset to the title bar to set its background alpha.
        titleBar.setBgAlpha(y);
    }
}
