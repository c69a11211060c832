/*
 * Provides a screen for composing a two-option vote whose options are either text or images. The
 * selected state of the text and image mode buttons acts as the mode flag read by the getters,
 * checkInfo and publishVote. Every edit, mode switch and image add or remove reruns checkInfo,
 * which enables publishing only when the question and both options of the current mode are
 * non-empty. In text mode publishing goes straight to the presenter; in image mode each picked
 * image is first handed over for upload, and the presenter writes the resulting URLs back through
 * setImgUrl.
 */
package com.welmerel.voice.ui.main.publish;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.ToastUtil;

import java.util.List;

public class VotePublishActivity extends BaseActivity<VotePublishPresenter> implements IVotePublishContract.View, View.OnClickListener,TextWatcher {

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.btn_text)
    ImageView btnText;
    @BindView(R.id.btn_img)
    ImageView btnImg;
    @BindView(R.id.btn_publish)
    ImageView btnPublish;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.layout_text_left)
    RelativeLayout layoutTextLeft;
    @BindView(R.id.layout_text_right)
    RelativeLayout layoutTextRight;
    @BindView(R.id.btn_add_text_left)
    ImageView btnAddTextLeft;
    @BindView(R.id.et_left)
    EditText etLeft;
    @BindView(R.id.btn_add_text_right)
    ImageView btnAddTextRight;
    @BindView(R.id.et_right)
    EditText etRight;
    @BindView(R.id.layout_img_left)
    RelativeLayout layoutImgLeft;
    @BindView(R.id.layout_img_right)
    RelativeLayout layoutImgRight;
    @BindView(R.id.btn_add_img_left)
    ImageView btnAddImgLeft;
    @BindView(R.id.btn_remove_left)
    ImageView btnRemoveLeft;
    @BindView(R.id.iv_img_left)
    ImageView ivImgLeft;
    @BindView(R.id.btn_add_img_right)
    ImageView btnAddImgRight;
    @BindView(R.id.btn_remove_right)
    ImageView btnRemoveRight;
    @BindView(R.id.iv_img_right)
    ImageView ivImgRight;
    @BindView(R.id.layout_vote)
    LinearLayout layoutVote;
    @BindView(R.id.layout_text_hint_left)
    LinearLayout layoutTextHintLeft;
    @BindView(R.id.layout_text_hint_right)
    LinearLayout layoutTextHintRight;
    @BindView(R.id.layout_img_hint_left)
    LinearLayout layoutImgHintLeft;
    @BindView(R.id.layout_img_hint_right)
    LinearLayout layoutImgHintRight;

    /**
     * Holds one image slot per side, index 0 for left and 1 for right, matching mPosition. An
     * empty string marks an empty slot; a slot holds a local file path after picking and may later
     * be overwritten with the uploaded URL.
     */
    private String[] mImgs = {"", ""};

    private int mHeight;
    private int mWidth;
    /**
     * Marks the side that the next add or remove acts on. onClick sets it before opening the
     * picker, and it is read again when the picker result returns.
     */
    private int mPosition;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_publish;
    }

    @Override
    protected void initEventAndData() {
        resetAndChangeLayout(true);

        // Publishing starts disabled, and checkInfo re-evaluates it after every later change.
        btnPublish.setEnabled(false);

        btnLeft.setOnClickListener(this);
        btnText.setOnClickListener(this);
        btnImg.setOnClickListener(this);
        etContent.setOnClickListener(this);
        btnPublish.setOnClickListener(this);

        // One watcher serves all three fields, so any keystroke recolours the option fields and
        // rechecks the publish state.
        etContent.addTextChangedListener(this);
        etLeft.addTextChangedListener(this);
        etRight.addTextChangedListener(this);

        btnAddTextLeft.setOnClickListener(this);
        btnAddTextRight.setOnClickListener(this);
        btnRemoveLeft.setOnClickListener(this);
        btnAddImgLeft.setOnClickListener(this);
        btnRemoveRight.setOnClickListener(this);
        btnAddImgRight.setOnClickListener(this);

        // Each option cell is half the screen width minus the bt_x2 dimension; for example a 1080
        // px screen with a 20 px dimension gives 540 - 20 = 520.
        mWidth = ScreenUtil.getScreenWidth(this) / 2 - getResources().getDimensionPixelSize(R.dimen.bt_x2);
        // Multiplying before dividing keeps integer precision: 520 * 680 / 373 = 353600 / 373 =
        // 947, truncated.
        mHeight = (ScreenUtil.getScreenWidth(this) / 2 - getResources().getDimensionPixelSize(R.dimen.bt_x2)) * 680 / 373;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutVote.getLayoutParams();
        params.height = mHeight;
        layoutVote.setLayoutParams(params);

        // Text mode was applied first; this second call leaves the screen opening in image mode
        // with both slots empty, so publishing stays disabled.
        resetAndChangeLayout(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_text:
                resetAndChangeLayout(true);
                break;
            case R.id.btn_img:
                resetAndChangeLayout(false);
                break;
            case R.id.et_content:
                etContent.setCursorVisible(true);
                break;
            case R.id.btn_add_text_left:
                etLeft.setVisibility(View.VISIBLE);
                etLeft.setFocusable(true);
                etLeft.requestFocus();
                break;
            case R.id.btn_add_text_right:
                etRight.setVisibility(View.VISIBLE);
                etRight.setFocusable(true);
                etRight.requestFocus();
                break;
            case R.id.btn_remove_left:
                // Passing an empty path clears the slot, which also disables publishing until an
                // image is picked again.
                mPosition = 0;
                finishAddOrRemoveImg(false, "");
                break;
            case R.id.btn_add_img_left:
                mPosition = 0;
                // The picker gets the cell size; its result comes back in onActivityResult, which
                // relies on mPosition still naming this side.
                IntentUtil.getInstance().gotoSelectPicActivity(this, mWidth, mHeight);
                break;
            case R.id.btn_remove_right:
                mPosition = 1;
                finishAddOrRemoveImg(false, "");
                break;
            case R.id.btn_add_img_right:
                mPosition = 1;
                IntentUtil.getInstance().gotoSelectPicActivity(this, mWidth, mHeight);
                break;
            case R.id.btn_publish:
                publishVote();
                break;
            default:
                break;
        }
    }

    /**
     * Both mode buttons are cleared and then set so that exactly one is selected, the image views
     * and text views are swapped, and the publish state is re-evaluated for the new mode.
     */
    private void resetAndChangeLayout(boolean isText) {
        btnText.setSelected(false);
        btnImg.setSelected(false);
        btnText.setSelected(isText);
        btnImg.setSelected(!isText);
        layoutImgLeft.setVisibility(isText ? View.GONE : View.VISIBLE);
        layoutImgRight.setVisibility(isText ? View.GONE : View.VISIBLE);
        layoutTextLeft.setVisibility(isText ? View.VISIBLE : View.GONE);
        layoutTextRight.setVisibility(isText ? View.VISIBLE : View.GONE);

        checkInfo();
    }

    private void publishVote() {
        // The mode is read from the text button's selected state, the same flag the getters use.
        if (btnText.isSelected()) {
            mPresenter.publishVote();
        } else {
            uploadImg();
        }
    }

    /**
     * Each non-empty slot gets its own token request and upload; the presenter publishes only
     * after both uploads succeed. An enabled publish button in image mode already implies that
     * both slots are filled.
     */
    private void uploadImg() {
        for (int i = 0; i < mImgs.length; i++) {
            if (!TextUtils.isEmpty(mImgs[i])) {
                mPresenter.getQiniuAuth(mImgs[i], i);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A trimmed-empty option field gets one background colour and a filled one another; both
        // fields are recoloured whichever field changed.
        etLeft.setBackgroundResource(TextUtils.isEmpty(etLeft.getText().toString().trim())
                ? R.color.bt_a2_100 : R.color.bt_a4);
        etRight.setBackgroundResource(TextUtils.isEmpty(etRight.getText().toString().trim())
                ? R.color.bt_a2_100 : R.color.bt_a4);

        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The three arrays line up with mImgs, so mPosition selects the same side in each.
     */
    private void finishAddOrRemoveImg(boolean isAdd, String path) {
        ImageView[] imageViews = new ImageView[]{ivImgLeft, ivImgRight};
        LinearLayout[] addLayouts = new LinearLayout[]{layoutImgHintLeft, layoutImgHintRight};
        ImageView[] removeBtns = new ImageView[]{btnRemoveLeft, btnRemoveRight};

        if (isAdd) {
            BtImageLoaderUtil.getInstance().loadFile(this, path, imageViews[mPosition]);
        } else {
            imageViews[mPosition].setImageBitmap(null);
        }

        // Records the picked path, or an empty string on removal, so the getters and checkInfo see
        // the change.
        mImgs[mPosition] = path;
        BitmapFactory.decodeFile(path);
        // After an add, the hint is hidden and the remove button shown; after a removal, the
        // reverse.
        addLayouts[mPosition].setVisibility(isAdd ? View.GONE : View.VISIBLE);
        removeBtns[mPosition].setVisibility(isAdd ? View.VISIBLE : View.GONE);

        checkInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector request
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the compressed path of the first selected item, so the result list must
                    // hold at least one entry.
                    finishAddOrRemoveImg(true, selectList.get(0).getCompressPath());
                    break;
                default:break;
            }
        }
    }

    @Override
    public String getText() {
        return etContent.getText().toString().trim();
    }

    @Override
    public String getLText() {
        // Returns null outside text mode; TextUtils.isEmpty treats null as empty, so checkInfo and
        // the presenter see no value. The other three option getters follow the same pattern for
        // their mode.
        return btnText.isSelected() ? etLeft.getText().toString().trim() : null;
    }

    @Override
    public String getRText() {
        return btnText.isSelected() ? etRight.getText().toString().trim() : null;
    }

    @Override
    public String getLImage() {
        return btnImg.isSelected() ? mImgs[0] : null;
    }

    @Override
    public String getRImage() {
        return btnImg.isSelected() ? mImgs[1] : null;
    }

    @Override
    public void setImgUrl(String url, int position) {
        // Replaces the slot's local path with the given URL, so getLImage and getRImage return it
        // from then on.
        mImgs[position] = url;
    }

    @Override
    public void publishSuccess() {
        ToastUtil.show(getString(R.string.bt_publish_vote_success));
        finish();
    }

    /**
     * For example, in text mode with the question "Tea?", left "Yes" and right "   ", the right
     * value trims to empty and publishing stays disabled.
     */
    private void checkInfo() {
        boolean isEnabled;
        if (btnText.isSelected()) {
            isEnabled = !(TextUtils.isEmpty(getText()) || TextUtils.isEmpty(getLText()) || TextUtils.isEmpty(getRText()));
        } else {
            isEnabled = !(TextUtils.isEmpty(getText()) || TextUtils.isEmpty(getLImage()) || TextUtils.isEmpty(getRImage()));
        }

        btnPublish.setEnabled(isEnabled);
    }
}
