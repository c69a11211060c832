/*
 * Runs a form for joining an event, with four image slots and name, group, description and hobby
 * fields. Local image paths sit in mImgs by slot, and checkInfo enables the join button only when
 * slot 0 and three text fields are filled. A tap on join calls getQiniuAuth once for each filled
 * slot. Each uploadSuccess stores a URL under its slot. Once every filled slot has reported,
 * getPaths builds the ordered mPath list and joinActivity is called. The contract getters expose
 * the form values and mPath, and finishActivity returns RESULT_OK to the caller.
 */
package com.welmerel.voice.ui.activity.join;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.Constants;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参加活动页面
 */

public class JoinEventActivity extends BaseActivity<JoinEventPresenter> implements IJoinEventContract.View
        , View.OnClickListener, TextWatcher, ObservableScrollView.ScrollViewListener {

    /**
     * Created in initTitlebar rather than bound, so it exists only after initEventAndData runs,
     * and onScrollChanged depends on that.
     */
    private BtTitleBar titleBar;

    @BindView(R.id.sv_layout)
    ObservableScrollView svLayout;
    @BindView(R.id.iv_img1)
    ImageView ivImg1;
    @BindView(R.id.btn_add1)
    ImageView btnAdd1;
    @BindView(R.id.btn_remove1)
    ImageView btnRemove1;
    @BindView(R.id.layout_img1)
    CardView layoutImg1;
    @BindView(R.id.iv_img2)
    ImageView ivImg2;
    @BindView(R.id.btn_add2)
    ImageView btnAdd2;
    @BindView(R.id.btn_remove2)
    ImageView btnRemove2;
    @BindView(R.id.layout_img2)
    CardView layoutImg2;
    @BindView(R.id.iv_img3)
    ImageView ivImg3;
    @BindView(R.id.btn_add3)
    ImageView btnAdd3;
    @BindView(R.id.btn_remove3)
    ImageView btnRemove3;
    @BindView(R.id.layout_img3)
    CardView layoutImg3;
    @BindView(R.id.iv_img4)
    ImageView ivImg4;
    @BindView(R.id.btn_add4)
    ImageView btnAdd4;
    @BindView(R.id.btn_remove4)
    ImageView btnRemove4;
    @BindView(R.id.layout_img4)
    CardView layoutImg4;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.tv_img_hint)
    TextView tvHint;
    @BindView(R.id.btn_join_vote)
    ImageView btnJoin;

    /**
     * Holds one local path per slot 0 to 3, with an empty string for an empty slot. getImgCount,
     * uploadImg and checkInfo all treat an empty string as no image, and the length 4 matches the
     * view arrays in finishAddOrRemoveImg.
     */
    private String[] mImgs = new String[]{"", "", "", ""};
    /**
     * Holds the uploaded URLs in slot order, rebuilt by getPaths. getImgs returns this same list
     * object.
     */
    private List<String> mPath = new ArrayList<>();
    /**
     * Collects uploaded URLs by slot as they report back, in any order. Keying by slot means a
     * repeated report for one slot overwrites its entry instead of counting twice toward
     * completion.
     */
    private Map<Integer, String> mImgMap = new HashMap<>();

    /**
     * Set by an add or remove click, then read when the picker result comes back, so it must stay
     * unchanged while the picker is open.
     */
    private int mPosition;//点击的图片位置

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_join;
    }

    @Override
    protected void initEventAndData() {
        initTitlebar();
        initImgLayout();
        // Starts disabled, and only checkInfo turns it back on.
        btnJoin.setEnabled(false);
        svLayout.setScrollViewListener(this);
        btnAdd1.setOnClickListener(this);
        btnAdd2.setOnClickListener(this);
        btnAdd3.setOnClickListener(this);
        btnAdd4.setOnClickListener(this);

        btnRemove1.setOnClickListener(this);
        btnRemove2.setOnClickListener(this);
        btnRemove3.setOnClickListener(this);
        btnRemove4.setOnClickListener(this);

        btnJoin.setOnClickListener(this);

        etName.addTextChangedListener(this);
        etCompany.addTextChangedListener(this);
        etDes.addTextChangedListener(this);
        etHobby.addTextChangedListener(this);
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    private void initImgLayout() {
        // Only the heights change, and the widths come from the layout. Integer division gives,
        // for a screen 1080 wide, 990 for the first card and (1080 - 114) / 3 = 322 for the other
        // three.
        int bigWidth = (ScreenUtil.getScreenWidth(this) - 90);
        int smallWidth = (ScreenUtil.getScreenWidth(this) - 90 - 24) / 3;

        LinearLayout.LayoutParams bigLayoutParam = (LinearLayout.LayoutParams) layoutImg1.getLayoutParams();
        bigLayoutParam.height = bigWidth;
        layoutImg1.setLayoutParams(bigLayoutParam);

        LinearLayout.LayoutParams smallLayoutParam1 = (LinearLayout.LayoutParams) layoutImg2.getLayoutParams();
        smallLayoutParam1.height = smallWidth;
        LinearLayout.LayoutParams smallLayoutParam2 = (LinearLayout.LayoutParams) layoutImg3.getLayoutParams();
        smallLayoutParam2.height = smallWidth;
        LinearLayout.LayoutParams smallLayoutParam3 = (LinearLayout.LayoutParams) layoutImg4.getLayoutParams();
        smallLayoutParam3.height = smallWidth;

        layoutImg2.setLayoutParams(smallLayoutParam1);
        layoutImg3.setLayoutParams(smallLayoutParam2);
        layoutImg4.setLayoutParams(smallLayoutParam3);
    }


    @Override
    public String getId() {
        // Returns null if the launching intent carries no "id" extra.
        String id = getIntent().getStringExtra("id");
        return id;
    }

    @Override
    public List<String> getImgs() {
        return mPath;
    }

    @Override
    public String getName() {
        return etName.getText().toString().trim();
    }

    @Override
    public String getGroup() {
        return etCompany.getText().toString().trim();
    }

    @Override
    public String getDes() {
        return etDes.getText().toString().trim();
    }

    @Override
    public String getHobby() {
        return etHobby.getText().toString().trim();
    }

    @Override
    public void uploadSuccess(int position, String imgUrl) {
        // Completion compares the number of distinct reported slots with the number of filled
        // slots. For example, with slots 0 and 2 filled, the join fires only after both have
        // reported, whichever arrives first.
        mImgMap.put(position, Constants.BASE_IMG_URL + imgUrl);
        if (mImgMap.size() == getImgCount()) {
            // Must run before joinActivity so that getImgs returns the new ordered list. It also
            // empties mImgMap for any later attempt.
            getPaths();
            mPresenter.joinActivity();
        }

    }

    private void getPaths() {
        mPath.clear();
        // positions may have gaps, so walk every slot in order
        for (int i = 0; i < mImgs.length; i++) {
            String path = mImgMap.get(i);
            if (path != null) {
                mPath.add(path);
            }
        }
        mImgMap.clear();
    }

    @Override
    public void finishActivity() {
        // Tells the starting activity that the join went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void endLoading() {
        super.endLoading();
        // A failed token, upload or join ends loading too; the join button comes back for a retry.
        checkInfo();
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.btn_add1:
                mPosition = 0;
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;
            case R.id.btn_add2:
                mPosition = 1;
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;

            case R.id.btn_add3:
                mPosition = 2;
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;

            case R.id.btn_add4:
                mPosition = 3;
                IntentUtil.getInstance().gotoSelectPicActivity(this);
                break;

            case R.id.btn_remove1:
                mPosition = 0;
                finishAddOrRemoveImg(false, "");
                break;
            case R.id.btn_remove2:
                mPosition = 1;
                finishAddOrRemoveImg(false, "");
                break;

            case R.id.btn_remove3:
                mPosition = 2;
                finishAddOrRemoveImg(false, "");
                break;

            case R.id.btn_remove4:
                mPosition = 3;
                finishAddOrRemoveImg(false, "");
                break;

            case R.id.btn_join_vote:
                // Disabled before uploads start, so a second tap cannot begin another round of
                // auth requests while one is in flight.
                btnJoin.setEnabled(false);
                uploadImg();
                break;

            case R.id.btn_left:
                // Closes the page without setting a result.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册
                    // Only the first selected item is used, and its compressed path goes into the
                    // slot chosen by the earlier add click.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = list.get(0);
                    String path = media.getCompressPath();
                    finishAddOrRemoveImg(true, path);
                    break;
                default:
                    break;
            }
        }
    }

    private void finishAddOrRemoveImg(boolean isAdd, String path) {

        ImageView[] ivImgs = new ImageView[]{ivImg1, ivImg2, ivImg3, ivImg4};
        ImageView[] addBtn = new ImageView[]{btnAdd1, btnAdd2, btnAdd3, btnAdd4};
        ImageView[] removeBtn = new ImageView[]{btnRemove1, btnRemove2, btnRemove3, btnRemove4};

        if (isAdd) {
            BtImageLoaderUtil.getInstance().loadFile(this, path, ivImgs[mPosition]);
        } else {
            // Removal arrives with path "", so the store below marks the slot empty.
            ivImgs[mPosition].setImageBitmap(null);
        }

        mImgs[mPosition] = path;
        addBtn[mPosition].setVisibility(isAdd ? android.view.View.GONE : android.view.View.VISIBLE);
        removeBtn[mPosition].setVisibility(isAdd ? android.view.View.VISIBLE : android.view.View.GONE);
        // Only slot 0 drives the hint, since it is the one image checkInfo requires.
        if (mPosition == 0) {
            tvHint.setVisibility(isAdd ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        checkInfo();
    }

    private void uploadImg() {
        for (int i = 0; i < mImgs.length; i++) {
            if (!TextUtils.isEmpty(mImgs[i])) {
                // The slot index goes along so that the result comes back through uploadSuccess
                // under the same position. Empty slots are skipped, which keeps the call count
                // equal to getImgCount.
                mPresenter.getQiniuAuth(mImgs[i], i);
            }
        }
    }

    private int getImgCount() {
        int num = 0;
        for (int i = 0; i < mImgs.length; i++) {
            if (!TextUtils.isEmpty(mImgs[i])) {
                num++;
            }
        }
        return num;
    }

    private void checkInfo() {
        boolean isComplete = true;

        // Requires the slot 0 image, name, group and description, and checks them in that order
        // until one is missing. Hobby and slots 1 to 3 are optional.
        if (TextUtils.isEmpty(mImgs[0])) {
            isComplete = false;
        } else if (TextUtils.isEmpty(getName())) {
            isComplete = false;
        } else if (TextUtils.isEmpty(getGroup())) {
            isComplete = false;
        } else if (TextUtils.isEmpty(getDes())) {
            isComplete = false;
        }

        btnJoin.setEnabled(isComplete);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit in any of the four fields, hobby included, even though hobby is not
        // required.
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Passes the raw vertical scroll offset to the title bar unchanged.
        titleBar.setBgAlpha(y);
    }
}
