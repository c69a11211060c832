/*
 * Report screen for audio, a user or a comment, with the kind chosen from the intent extras. The
 * user picks a reason, may type a description and attaches images shown in three fixed slots. The
 * submit button is enabled only when checkInfo's rules hold. Submitting hands off to
 * InformPresenter, which reads the reason, ids, text and images back through the view getters and
 * finally calls successInform or errorInform.
 */
package com.welmerel.voice.ui.mine.inform;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InformActivity extends BaseActivity<InformPresenter> implements IInformContract.View, View.OnClickListener, TextWatcher {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rg_inform)
    RadioGroup rgInform;
    @BindView(R.id.img_inform_img1)
    ImageView imgInformImg1;
    @BindView(R.id.img_inform_img2)
    ImageView imgInformImg2;
    @BindView(R.id.img_inform_img3)
    ImageView imgInformImg3;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.area_optional)
    LinearLayout areaOptional;
    @BindView(R.id.delete_img1)
    ImageView deleteImg1;
    @BindView(R.id.fl_img)
    FrameLayout flImg1;
    @BindView(R.id.delete_img2)
    ImageView deleteImg2;
    @BindView(R.id.fl_img2)
    FrameLayout flImg2;
    @BindView(R.id.delete_img3)
    ImageView deleteImg3;
    @BindView(R.id.fl_img3)
    FrameLayout flImg3;
    @BindView(R.id.tv_isedit)
    TextView tvIsEdit;
    @BindView(R.id.tv_isselece)
    TextView tvIsSelect;
    /**
     * Local paths of the chosen images; the path at index i is drawn in slot i.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Slot views for the three image positions, added in slot order in initEventAndData, so that
     * index i of each list belongs to slot i.
     */
    private List<ImageView> imgViews = new ArrayList<>();
    private List<FrameLayout> frameLayout = new ArrayList<>();
    private List<ImageView> imgDelete = new ArrayList<>();
    /**
     * Reason code from 1 to 6, set by the radio buttons; it stays 0 until a button is checked, and
     * checkInfo treats 0 as incomplete.
     */
    private int selectType;
    private int reportType = 0;  //0音频1用户2评论
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inform;
    }

    @Override
    protected void initEventAndData() {
        // No btId means a user report; a commentId then overrides this with a comment report. So
        // an empty btId with a present commentId gives 2, and both present also gives 2.
        if (TextUtils.isEmpty(getBtid())) {
            reportType = 1;
        }
        if (!TextUtils.isEmpty(getcommentid())) {
            reportType = 2;
        }
        // Only user reports label the screenshot evidence as required; the other kinds label it
        // optional.
        tvIsSelect.setText(reportType == 1 ? "证据截图（必填）" : "证据截图（选填）");
        imgViews.add(imgInformImg1);
        imgViews.add(imgInformImg2);
        imgViews.add(imgInformImg3);
        frameLayout.add(flImg1);
        frameLayout.add(flImg2);
        frameLayout.add(flImg3);
        imgDelete.add(deleteImg1);
        imgDelete.add(deleteImg2);
        imgDelete.add(deleteImg3);
        etContent.addTextChangedListener(this);
        // Each reason sets selectType and the description label, which reads required for user
        // reports or for the other reason (6) and optional otherwise. Checking any reason reveals
        // the optional area and re-evaluates the submit button.
        rgInform.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_advertise:  //广告软件
                        tvIsEdit.setText(reportType != 1 ? "问题说明（选填）" : "问题说明（必填）");
                        selectType = 2;
                        break;
                    case R.id.rb_attack:  //人身攻击骚扰
                        tvIsEdit.setText(reportType != 1 ? "问题说明（选填）" : "问题说明（必填）");
                        selectType = 1;
                        break;
                    case R.id.rb_bloody:  //血腥暴力
                        tvIsEdit.setText(reportType != 1 ? "问题说明（选填）" : "问题说明（必填）");
                        selectType = 4;
                        break;
                    case R.id.rb_other:  //其他
                        tvIsEdit.setText("问题说明（必填）");
                        selectType = 6;
                        break;
                    case R.id.rb_pornographic:  //色情低俗
                        tvIsEdit.setText(reportType != 1 ? "问题说明（选填）" : "问题说明（必填）");
                        selectType = 3;
                        break;
                    case R.id.rb_sensitive:  //敏感有害信息
                        tvIsEdit.setText(reportType != 1 ? "问题说明（选填）" : "问题说明（必填）");
                        selectType = 5;
                        break;
                }
                areaOptional.setVisibility(View.VISIBLE);
                checkInfo();
            }
        });

        imgInformImg1.setOnClickListener(this);
        imgInformImg2.setOnClickListener(this);
        imgInformImg3.setOnClickListener(this);
        deleteImg1.setOnClickListener(this);
        deleteImg2.setOnClickListener(this);
        deleteImg3.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A slot opens the picker only if it is the next empty slot or an earlier one, and it
            // asks for the remaining room. With one image chosen, tapping slot 2 requests up to 2
            // more, while tapping slot 1 does nothing.
            case R.id.img_inform_img1:
                if (imgList.size()<=0)
                IntentUtil.getInstance().gotoSelectNumPicActivity(this, 3 - imgList.size());
                break;
            case R.id.img_inform_img2:
                if (imgList.size()<=1)
                IntentUtil.getInstance().gotoSelectNumPicActivity(this, 3 - imgList.size());
                break;
            case R.id.img_inform_img3:
                if (imgList.size()<=2)
                IntentUtil.getInstance().gotoSelectNumPicActivity(this, 3 - imgList.size());
                break;
            // Removing a path shifts the later ones down one index, so setImages redraws every
            // slot from the list rather than clearing a single view.
            case R.id.delete_img1:
                imgList.remove(0);
                setImages();
                break;
            case R.id.delete_img2:
                imgList.remove(1);
                setImages();
                break;
            case R.id.delete_img3:
                imgList.remove(2);
                setImages();
                break;
            case R.id.tv_submit:
                // Without images the report goes out at once with null addresses; otherwise the
                // presenter first fetches an upload token, uploads the images, then reports.
                if (imgList.size() == 0) {
                    mPresenter.inform(null);
                } else {
                    mPresenter.getQiniuAuth();
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getSelectType() {
        return selectType;
    }

    @Override
    public String getId() {
        return getIntent().getStringExtra("userId");
    }

    @Override
    public String getBtid() {
        return getIntent().getStringExtra("btId");
    }

    @Override
    public String getcommentid() {
        return getIntent().getStringExtra("commentId");
    }

    @Override
    public String getdesc() {
        String desc = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            desc = "";
        }
        return desc;
    }

    @Override
    public List<String> getImages() {
        return imgList;
    }

    @Override
    public int getInformType() {
        return reportType;
    }

    @Override
    public void successInform() {
        ToastUtil.show("举报成功");
        finish();
    }

    @Override
    public void errorInform() {
        ToastUtil.show("举报失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled. Picked paths are appended after the existing
        // ones, then the slots and the submit state are refreshed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:  // picture selector request
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        imgList.add(localMedia.getPath());
                    }
                    setImages();
                    checkInfo();
                    break;
            }
        }
    }

    /**
     * Shows each filled slot with its delete button, plus the next empty slot as an add target.
     * With one path, slots 0 and 1 show and only delete_img1 appears; with two, all three slots
     * show with two deletes.
     */
    private void setImages() {
        initImages();
        if (imgList.size() == 0) {
            frameLayout.get(0).setVisibility(View.VISIBLE);
        } else if (imgList.size() == 1) {
            BtImageLoaderUtil.getInstance().load(this, imgList.get(0), imgViews.get(0));
            frameLayout.get(0).setVisibility(View.VISIBLE);
            frameLayout.get(1).setVisibility(View.VISIBLE);
            deleteImg1.setVisibility(View.VISIBLE);
        } else if (imgList.size() == 2) {
            BtImageLoaderUtil.getInstance().load(this, imgList.get(0), imgViews.get(0));
            BtImageLoaderUtil.getInstance().load(this, imgList.get(1), imgViews.get(1));
            frameLayout.get(0).setVisibility(View.VISIBLE);
            frameLayout.get(1).setVisibility(View.VISIBLE);
            frameLayout.get(2).setVisibility(View.VISIBLE);
            deleteImg1.setVisibility(View.VISIBLE);
            deleteImg2.setVisibility(View.VISIBLE);
        } else {
            // With three paths, every slot shows its image and its delete button.
            for (int i = 0; i < imgList.size(); i++) {
                frameLayout.get(i).setVisibility(View.VISIBLE);
                imgDelete.get(i).setVisibility(View.VISIBLE);
                BtImageLoaderUtil.getInstance().load(this, imgList.get(i), imgViews.get(i));
            }
        }
    }

    private void initImages() {
        // Resets all three slots before setImages reveals the filled ones: frames become
        // INVISIBLE, keeping their layout space, while delete buttons become GONE.
        for (int i = 0; i < 3; i++) {
            imgDelete.get(i).setVisibility(View.GONE);
            frameLayout.get(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * User reports need a reason and a description. Other kinds need a reason, plus a description
     * only for reason 6, so an audio report with reason 6 and blank text stays disabled. The image
     * count is not checked here.
     */
    private void checkInfo(){
        boolean isComplete;
        if (reportType == 1){
            isComplete = selectType != 0 && !TextUtils.isEmpty(getdesc());
        }else {
            if (selectType == 0){
                isComplete = false;
            }else if (selectType == 6 && TextUtils.isEmpty(getdesc())){
                isComplete = false;
            }else {
                isComplete = true;
            }
        }
        // A disabled view receives no clicks, so onClick's submit branch only runs while this
        // holds; the background mirrors the state.
        tvSubmit.setEnabled(isComplete);
        if (isComplete) {
            tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_yello);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_gray);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
