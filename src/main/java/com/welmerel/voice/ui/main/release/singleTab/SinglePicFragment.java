/*
 * Collects one vote draft: a title, one picked image, left and right option texts, and an optional
 * link with a title. Clicks and text changes arrive at this fragment, which toggles views and
 * stores the image path and link fields. After each change it calls checkInfo, which reports
 * through the ReleaseCallFunction whether the draft can be published. A link is added in two steps
 * in the popup: a URL is checked and its page title fetched on an IO thread, then the edited title
 * is confirmed. loadPreparedVote packs the current inputs into a VoteEntity, and cleardInputed
 * returns the screen to its empty state.
 */
package com.welmerel.voice.ui.main.release.singleTab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Acts as its own click listener and text watcher, so the inputs, the picture triggers and the
 * link popup all route into onClick and onTextChanged.
 */
public class SinglePicFragment extends BaseFragment<SinglePicPresenter>  implements ISinglePicContract.View ,View.OnClickListener,TextWatcher{
    private int mWidth;
    /**
     * Height of the picture area, also passed to the picture picker; set in initEventAndData.
     */
    private int mHeight;

    /**
     * Receives the publish-enabled flag from checkInfo. It must be set through setCallFunction
     * before any text change or image result, because checkInfo dereferences it without a null
     * check.
     */
    private ReleaseCallFunction callFunction;

    /**
     * Holds the pending page-title fetch so onDestroyView can dispose it; each new fetch replaces
     * the reference.
     */
    private Disposable linkFetchDisposable;

    /**
     * Uses the trimmed texts and the image and link fields as they stand: imagePath, linkUrl and
     * wikiTitle are null if never set, and empty strings once cleared.
     */
    public VoteEntity loadPreparedVote(){
        VoteEntity entity = new VoteEntity();
        entity.setText(titleInput.getText().toString().trim());
        entity.setTmpImagePath(imagePath);
        entity.setLText(leftInput.getText().toString().trim());
        entity.setRText(rightInput.getText().toString().trim());
        entity.setWikiTitle(wikiTitle);
        entity.setWiki(linkUrl);
        return entity;
    }

    /**
     * Unlike checkInfo this does not trim, so whitespace alone counts as input. It checks linkUrl
     * but not wikiTitle, and TextUtils.isEmpty treats the initial null fields as empty.
     */
    public boolean hasInputed(){
        boolean hasInputed = false;
        if(!TextUtils.isEmpty(titleInput.getText().toString())||!TextUtils.isEmpty(leftInput.getText().toString())||!TextUtils.isEmpty(rightInput.getText().toString())||!TextUtils.isEmpty(linkUrl)||!TextUtils.isEmpty(imagePath))
        {
            hasInputed = true;
        }
        return  hasInputed;
    }

    /**
     * Needs initEventAndData to have run first, because it calls linkPopupWindow. Each setText on
     * an input fires onTextChanged, so checkInfo reruns and reports the draft as not publishable.
     */
    public void cleardInputed(){
        linkTitle.setText("");
        linkArea.setVisibility(View.GONE);
        addLinkTrigger.setVisibility(View.VISIBLE);
        linkPopupWindow.resetMode();
        wikiTitle = "";
        linkUrl = "";
        titleInput.setText("");


        leftInput.setText("");
        rightInput.setText("");

        imagePath = "";
        singleImageView.setImageBitmap(null);
        replacePic.setVisibility(View.GONE);
        addPicView.setVisibility(View.VISIBLE);
        textArea.setVisibility(View.GONE);
    }

    public void setCallFunction(ReleaseCallFunction callFunction) {
        this.callFunction = callFunction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_single_pic;
    }


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Worked example for a screen width of 1080: 1080 / 2 - 0.5 = 539.5, which is cast to 539.
        // mHeight = 539.5 * 317 / 187 ≈ 914.55, which is cast to 914; the casts truncate.
        mWidth = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2 - 0.5);
        mHeight = (int) ((ScreenUtil.getScreenWidth(getActivity())/ 2 - 0.5) * 317 / 187);

        // The cast requires singleArea's parent to be a LinearLayout, or this throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) singleArea.getLayoutParams();
        layoutParams.height = mHeight;
        singleArea.setLayoutParams(layoutParams);

        addPicView.setOnClickListener(this);
        replacePic.setOnClickListener(this);
        addLinkTrigger.setOnClickListener(this);
        deleteLinkImage.setOnClickListener(this);

        // One watcher serves all three inputs, so any edit reruns the background update and
        // checkInfo.
        leftInput.addTextChangedListener(this);

        rightInput.addTextChangedListener(this);

        titleInput.addTextChangedListener(this);


        leftInput.setOnClickListener(this);
        rightInput.setOnClickListener(this);
        // The popup is created here rather than bound from the layout, and it is given this
        // fragment as its second argument.
        linkPopupWindow = new ReleaseLinkPopupWindow(getActivity(),this);

        titleInput.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        switch (view.getId()){
            case R.id.single_add_pic_trigger:{
                // Both picture triggers open the picker with the full screen width and mHeight as
                // sizes.
                IntentUtil.getInstance().gotoSelectPicFragment(this,ScreenUtil.getScreenWidth(getActivity()),mHeight);
                break;
            }
            case R.id.single_replace_pic:{
                IntentUtil.getInstance().gotoSelectPicFragment(this,ScreenUtil.getScreenWidth(getActivity()),mHeight);
                break;
            }
            case R.id.release_link_add_trigger:{
               // Prevents showing the popup a second time while it is already open.
               if(!linkPopupWindow.isShowing()){
                   linkPopupWindow.show(addLinkTrigger);
               }
                break;
            }
            // Removes only the link; the picture and texts stay, and checkInfo is not rerun
            // because the link does not affect it.
            case R.id.delete_link:{
                linkTitle.setText("");
                linkArea.setVisibility(View.GONE);
                addLinkTrigger.setVisibility(View.VISIBLE);
                wikiTitle = "";
                linkUrl = "";
                break;
            }
            case R.id.link_trigger_area:{
                // When isInPuttingTitle() is true, the input is treated as a URL to validate and
                // fetch; otherwise it is the confirmed link title.
                if(linkPopupWindow.isInPuttingTitle()){
                    // Input passes if either Android's WEB_URL pattern or URLUtil.isValidUrl
                    // accepts it.
                    if(Patterns.WEB_URL.matcher(linkPopupWindow.getInputStr()).matches()||URLUtil.isValidUrl(linkPopupWindow.getInputStr())){
                        Observable mObservable = Observable.create(new ObservableOnSubscribe<Map>() {
                            @Override
                            public void subscribe(ObservableEmitter<Map> e) throws Exception {
                                // Runs on an IO thread: Jsoup downloads the page with a 5000 ms
                                // timeout, and the head's title text is emitted with code "1". An
                                // IOException emits code "0" instead, so network failures reach
                                // the consumer as a map rather than an error.
                                try {
                                    URL url = new URL(linkPopupWindow.getInputArea().getText().toString().trim());//指定网站网址
                                    Document doc = Jsoup.parse(url, 5000);//解析指定的网址内容
                                    String title =  doc.head().getElementsByTag("title").text();
                                    Map map = new HashMap();
                                    map.put("code","1");
                                    map.put("title",title);
                                    e.onNext(map);
                                } catch (IOException et) {
                                    Map map = new HashMap();
                                    map.put("code","0");
                                    e.onNext(map);
                                    et.printStackTrace();
                                }
                            }
                        });

                        // Results are observed on the main thread because the consumer edits popup
                        // views.
                        linkFetchDisposable = mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
                            @Override
                            public void accept(Map map) throws Exception {
                                // On code "1" the entered URL is stored as linkUrl, the input is
                                // replaced by the fetched page title for editing, and the popup
                                // switches to mode 1. On code "0" the popup switches to mode 0.
                                if(map.get("code").equals("1")){
                                    linkUrl = linkPopupWindow.getInputArea().getText().toString().trim();
                                    linkPopupWindow.getInputArea().setText(map.get("title").toString());
                                    linkPopupWindow.changeMode(1);
                                }else {
                                    linkPopupWindow.changeMode(0);
                                }
                            }
                        });
                    }else {
                        ToastUtil.show("输入的链接无效");
                    }
                }else {
                    // The edited text becomes wikiTitle, the popup is reset and closed, and the
                    // link row replaces the add-link trigger.
                    wikiTitle  = linkPopupWindow.getInputArea().getText().toString().trim();
                    linkPopupWindow.resetMode();
                    linkPopupWindow.dismiss();
                    linkTitle.setText(wikiTitle);
                    linkArea.setVisibility(View.VISIBLE);
                    addLinkTrigger.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.single_left_input:{
                // Tapping an input makes its cursor visible.
                leftInput.setCursorVisible(true);
                break;
            }
            case R.id.single_right_input:{
                rightInput.setCursorVisible(true);
                break;
            }
            case R.id.et_content:{
                titleInput.setCursorVisible(true);
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // An empty option shows the bordered input drawable. Once the option has text, the
        // drawable is removed and the container is made fully transparent (alpha 00).
        if(TextUtils.isEmpty(leftInput.getText().toString())){
            leftContainer.setBackgroundResource(R.drawable.bt_release_input_shape);
        }else{
            leftContainer.setBackgroundResource(0);
            leftContainer.setBackgroundColor(Color.parseColor("#00000000"));
        }

        if(TextUtils.isEmpty(rightInput.getText().toString())){
            rightContainer.setBackgroundResource(R.drawable.bt_release_input_shape);
        }else{
            rightContainer.setBackgroundResource(0);
            rightContainer.setBackgroundColor(Color.parseColor("#00000000"));
        }
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled. The first selected item's
        // compressed file path becomes the picture.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    finishAddOrRemoveImg(true, ((LocalMedia) PictureSelector.obtainMultipleResult(data).get(0)).getCompressPath());
                    break;
            }
        }
    }

    /**
     * Shows the picked file and stores its path, swaps the add trigger for the replace control,
     * and reveals the option text area before rechecking publish readiness.
     */
    private void finishAddOrRemoveImg(boolean isAdd,String path){
        BtImageLoaderUtil.getInstance().loadFile(getActivity(), path, singleImageView);
        imagePath = path;
        addPicView.setVisibility(View.GONE);
        replacePic.setVisibility(View.VISIBLE);
        textArea.setVisibility(View.VISIBLE);
        checkInfo();
    }

    /**
     * Publishing needs a non-blank title, a picked image and both option texts; the link is
     * optional. Example: title "A", an image, left "x" and right "  " reports false, because the
     * right text trims to empty.
     */
    private void checkInfo(){
        boolean isCanSend = true;
        if(TextUtils.isEmpty(titleInput.getText().toString().trim())    ||TextUtils.isEmpty(imagePath)   || TextUtils.isEmpty(leftInput.getText().toString().trim())        || TextUtils.isEmpty(rightInput.getText().toString().trim())){
            isCanSend = false;
        }
        callFunction.showPublick(isCanSend);
    }

    @BindView(R.id.layout_link_area)
    RelativeLayout linkArea;
    private ReleaseLinkPopupWindow linkPopupWindow;
    @BindView(R.id.single_area)
    LinearLayout singleArea;
    @BindView(R.id.et_content)
    EditText titleInput;
    @BindView(R.id.release_link_add_trigger)
    ImageView addLinkTrigger;
    @BindView(R.id.delete_link)
    ImageView deleteLinkImage;
    @BindView(R.id.link_title)
    TextView linkTitle;
    @BindView(R.id.single_add_pic_trigger)
    ImageView addPicView;
    @BindView(R.id.single_replace_pic)
    RelativeLayout replacePic;
    @BindView(R.id.single_text_area)
    LinearLayout textArea;
    @BindView(R.id.single_image_view)
    ImageView singleImageView;
    @BindView(R.id.single_left_input)
    EditText leftInput;
    @BindView(R.id.single_right_input)
    EditText rightInput;

    @BindView(R.id.single_left_input_container)
    RelativeLayout leftContainer;
    @BindView(R.id.single_right_input_container)
    RelativeLayout rightContainer;

    /**
     * Path of the picked image: null until a pick, empty after cleardInputed.
     */
    private String imagePath;

    /**
     * URL accepted by a successful title fetch; empty after a link delete or cleardInputed.
     */
    private String linkUrl;
    /**
     * Link title confirmed in the popup's second step.
     */
    private String wikiTitle;

    @Override
    public void onDestroyView() {
        // Disposing the pending fetch keeps its consumer from touching the popup after the view is
        // gone.
        if (linkFetchDisposable != null) {
            linkFetchDisposable.dispose();
        }
        super.onDestroyView();
    }
}
