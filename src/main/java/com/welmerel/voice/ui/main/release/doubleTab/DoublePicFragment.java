/*
 * Collects a two-picture vote made of a title, a left and a right image and an optional web link,
 * and reports through the ReleaseCallFunction whether the vote can be published. Clicking an add
 * or replace area records the side in handleIndex and opens the picture picker. The picker's
 * result arrives in onActivityResult, and finishAddOrRemoveImg stores the compressed file path in
 * mImgs and updates that side's views. Links are entered in a ReleaseLinkPopupWindow, and the page
 * title is fetched off the main thread with Jsoup. loadPreparedVote packages the current state
 * into a VoteEntity.
 */
package com.welmerel.voice.ui.main.release.doubleTab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.main.release.ReleaseCallFunction;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.weight.popupwindow.ReleaseLinkPopupWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * <p>
 * 描  述：双图tab
 */
public class DoublePicFragment extends BaseFragment<DoublePicPresenter> implements IDoublePicContract.View, View.OnClickListener, TextWatcher {

    @BindView(R.id.double_area)
    LinearLayout doubleArea;

    @BindView(R.id.et_content)
    EditText titleInput;

    @BindView(R.id.release_link_add_trigger)
    ImageView addLinkTrigger;

    @BindView(R.id.layout_link_area)
    RelativeLayout linkArea;

    @BindView(R.id.delete_link)
    ImageView deleteLinkImage;

    @BindView(R.id.link_title)
    TextView linkTitle;

    @BindView(R.id.release_left_image)
    ImageView leftImage;

    @BindView(R.id.release_right_image)
    ImageView rightImage;

    @BindView(R.id.left_add_pic_trigger)
    ImageView leftAddPicTrigger;

    @BindView(R.id.right_add_pic_trigger)
    ImageView rightAddPicTrigger;

    @BindView(R.id.left_replace_pic)
    RelativeLayout leftReplacePic;

    @BindView(R.id.right_replace_pic)
    RelativeLayout rightReplacePic;

    /**
     * Must be 1 or 2 before finishAddOrRemoveImg runs, because that method indexes arrays with
     * handleIndex - 1; a value of 0 would give index -1.
     */
    private int handleIndex = 0; // 用来判断左边还是右边图被点了 0:未知 1：左 2：右
    private boolean fromAdd = false;// 是从添加过来的还是从更换过来的
    private ReleaseLinkPopupWindow linkPopupWindow;// 链接窗口

    /**
     * Crop size passed to the picture picker, computed in initEventAndData from the screen width.
     */
    private int mWidth;// 宽
    private int mHeight;// 高

    /**
     * Local paths of the left and right picked images; an empty string means that side has no
     * image yet.
     */
    private String[] mImgs = {"", ""};

    /**
     * Set only after the page at the entered URL was fetched successfully; reset to an empty
     * string on delete or clear.
     */
    private String linkUrl;
    private String wikiTitle;

    /**
     * Must be set before any title edit or image pick, since checkInfo calls it without a null
     * check.
     */
    private ReleaseCallFunction callFunction;

    /**
     * Handle of the latest link fetch, disposed in onDestroyView.
     */
    private Disposable linkFetchDisposable;

    public void setCallFunction(ReleaseCallFunction callFunction){
        this.callFunction = callFunction;
    }

    /**
     * Only the local image paths are set here; the left and right image URL fields stay unset.
     */
    public VoteEntity loadPreparedVote(){
        VoteEntity result = new VoteEntity();

        result.setText(titleInput.getText().toString().trim());
        result.setTmpLImagePath(mImgs[0]);
        result.setTmpRImagePath(mImgs[1]);
        result.setWiki(linkUrl);
        result.setWikiTitle(wikiTitle);

        return result;
    }

    public boolean hasInputed(){
        // Any single non-empty field counts as input, including a link on its own; a title made
        // only of whitespace does not count.
        if (!TextUtils.isEmpty(titleInput.getText().toString().trim()) || !TextUtils.isEmpty(mImgs[0]) || !TextUtils.isEmpty(mImgs[1]) || !TextUtils.isEmpty(linkUrl)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the link, title and both images to their empty state. linkPopupWindow must already
     * exist, so initEventAndData has to run first. Clearing the title also triggers checkInfo
     * through the text watcher.
     */
    public void cleardInputed(){
        linkTitle.setText("");
        linkArea.setVisibility(View.GONE);
        addLinkTrigger.setVisibility(View.VISIBLE);
        linkPopupWindow.resetMode();
        wikiTitle = "";
        linkUrl = "";

        titleInput.setText("");
        mImgs[0] = "";
        mImgs[1] = "";
        leftReplacePic.setVisibility(View.GONE);
        rightReplacePic.setVisibility(View.GONE);
        leftAddPicTrigger.setVisibility(View.VISIBLE);
        rightAddPicTrigger.setVisibility(View.VISIBLE);

        leftImage.setImageBitmap(null);
        rightImage.setImageBitmap(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_double_pic;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Each picture takes half the screen width minus half a pixel, and its height keeps a
        // 187:317 ratio. For example, a 1080-pixel-wide screen gives 539.5, so the width is 539
        // and the height 914 after truncation.
        mWidth = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2 - 0.5);
        mHeight = (int) ((ScreenUtil.getScreenWidth(getActivity()) / 2 - 0.5) * 317.0 / 187.0);
        // The two-picture row is given the computed picture height.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) doubleArea.getLayoutParams();
        params.height = mHeight;
        doubleArea.setLayoutParams(params);
        // 添加链接
        addLinkTrigger.setOnClickListener(this);
        deleteLinkImage.setOnClickListener(this);
        // 添加图片
        leftAddPicTrigger.setOnClickListener(this);
        rightAddPicTrigger.setOnClickListener(this);
        // 更换图片
        leftReplacePic.setOnClickListener(this);
        rightReplacePic.setOnClickListener(this);

        // 输入框
        titleInput.addTextChangedListener(this);
        titleInput.setOnClickListener(this);

        // Created after the views are bound; cleardInputed and the link branch of onClick use it,
        // so neither may run before this line.
        linkPopupWindow = new ReleaseLinkPopupWindow(getActivity(), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.et_content:
                titleInput.setCursorVisible(true);

                break;

            case R.id.link_trigger_area:
                // When isInPuttingTitle returns false, the click confirms the input area's text as
                // the link title, shows it in the link area and closes the popup. When it returns
                // true, the input is treated as a URL to validate and fetch.
                if (!linkPopupWindow.isInPuttingTitle()) {
                    wikiTitle = linkPopupWindow.getInputArea().getText().toString().trim();
                    linkPopupWindow.resetMode();
                    linkPopupWindow.dismiss();
                    linkTitle.setText(wikiTitle);
                    linkArea.setVisibility(View.VISIBLE);
                    addLinkTrigger.setVisibility(View.GONE);
                } else {
                    // 1.先判断是否合法
                    if (Patterns.WEB_URL.matcher(linkPopupWindow.getInputStr()).matches() || URLUtil.isValidUrl(linkPopupWindow.getInputStr())) {
                        // 2.检验url，成功后parse
                        linkFetchDisposable = Observable.create(new ObservableOnSubscribe<Map>() {
                            @Override
                            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                                try {
                                    // Downloads and parses the page with a 5000 ms timeout. The
                                    // emitted map carries code 1 and the text of the head's title
                                    // elements, or code 0 on any IOException; for example, an
                                    // unknown host emits code 0.
                                    Document doc = Jsoup.parse(new URL(linkPopupWindow.getInputArea().getText().toString().trim()), 5000);
                                    String title = doc.head().getElementsByTag("title").text();
                                    Map result = new HashMap();
                                    result.put("code", "1");
                                    result.put("title", title);
                                    emitter.onNext(result);
                                } catch (IOException e) {
                                    Map result = new HashMap();
                                    result.put("code", "0");
                                    emitter.onNext(result);
                                    e.printStackTrace();
                                }
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Map>() {
                                    @Override
                                    public void accept(Map result) throws Exception {
                                        // On code 1 the URL is stored in linkUrl and the input
                                        // area is overwritten with the fetched title, ready for
                                        // the confirming click; on code 0 the popup switches to
                                        // mode 0.
                                        if (result.get("code").equals("1")) {
                                            linkUrl = linkPopupWindow.getInputArea().getText().toString().trim();
                                            linkPopupWindow.getInputArea().setText(result.get("title").toString());
                                            linkPopupWindow.changeMode(1);
                                        } else {
                                            linkPopupWindow.changeMode(0);
                                        }
                                    }
                                });
                    } else {
                        ToastUtil.show("输入的链接无效");
                    }
                }
                break;
            case R.id.release_link_add_trigger:
                if (!linkPopupWindow.isShowing()){
                    linkPopupWindow.show(addLinkTrigger);
                }
                break;
            // Deleting the link clears both link fields and brings back the add trigger.
            case R.id.delete_link:
                linkTitle.setText("");
                linkArea.setVisibility(View.GONE);
                addLinkTrigger.setVisibility(View.VISIBLE);
                wikiTitle = "";
                linkUrl = "";
                break;
            // Add and replace clicks differ only in fromAdd; each records the side in handleIndex
            // before opening the picker with the picture size.
            case R.id.left_add_pic_trigger:
                fromAdd = true;
                handleIndex = 1;
                IntentUtil.getInstance().gotoSelectPicFragment(this, mWidth, mHeight);
                break;
            case R.id.right_add_pic_trigger:
                fromAdd = true;
                handleIndex = 2;
                IntentUtil.getInstance().gotoSelectPicFragment(this, mWidth, mHeight);
                break;
            case R.id.left_replace_pic:
                fromAdd = false;
                handleIndex = 1;
                IntentUtil.getInstance().gotoSelectPicFragment(this, mWidth, mHeight);
                break;
            case R.id.right_replace_pic:
                fromAdd = false;
                handleIndex = 2;
                IntentUtil.getInstance().gotoSelectPicFragment(this, mWidth, mHeight);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 188 is handled here; the first selected item's compressed path
            // becomes the image for the side held in handleIndex.
            case 188:
                if (resultCode == Activity.RESULT_OK) {// 1.如果是添加的话就findview添加，并且更换两个view
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    finishAddOrRemoveImg(true,selectList.get(0).getCompressPath());
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every title edit rechecks whether the vote can be published.
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 完成添加或移除图片
     * @param isAdd
     */
    private void finishAddOrRemoveImg(boolean isAdd, String imgPath){
        // Index 0 of each array is the left side and index 1 the right, matching mImgs, so
        // handleIndex 1 or 2 maps to index 0 or 1.
        ImageView[] imageViews = {
                leftImage, rightImage
        };

        ImageView[] addLayouts = {
                leftAddPicTrigger, rightAddPicTrigger
        };
        // 如果是加就加载图片，移除则bitmap为null
        if (isAdd) {
            BtImageLoaderUtil.getInstance().loadFile(getActivity(), imgPath, imageViews[handleIndex - 1]);
        } else {
            imageViews[handleIndex - 1].setImageBitmap(null);
        }
        // 处理数据源
        mImgs[handleIndex -1] = imgPath;
        // 处理显隐问题
        BitmapFactory.decodeFile(imgPath);
        // The add trigger is hidden once an image is shown on that side.
        addLayouts[handleIndex - 1].setVisibility(isAdd ? View.GONE : View.VISIBLE);
        // 判断是否可以提交问题
        checkInfo();
        // 2.判断更换显隐问题
        if (handleIndex == 1) {
            leftReplacePic.setVisibility(View.VISIBLE);
        } else {
            rightReplacePic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查信息
     */
    private void checkInfo(){
        // Publishing needs a non-blank title and both images, while the link is optional; for
        // example, a title with only the left image gives false.
        boolean isCanPublic = true;

        if (TextUtils.isEmpty(titleInput.getText().toString().trim()))
            isCanPublic = false;

        if (TextUtils.isEmpty(mImgs[0]))
            isCanPublic = false;

        if (TextUtils.isEmpty(mImgs[1]))
            isCanPublic = false;

        callFunction.showPublick(isCanPublic);
    }

    @Override
    public void onDestroyView() {
        // Stops a pending link fetch, so its result is not delivered after the views are
        // destroyed.
        if (linkFetchDisposable != null) {
            linkFetchDisposable.dispose();
        }
        super.onDestroyView();
    }
}
