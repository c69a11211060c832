/*
 * Collects a text vote: a question, a left option, a right option and an optional link whose page
 * title is fetched from the web. initEventAndData must run first, because it sizes the area, wires
 * the clicks and text watchers, and builds the link popup that cleardInputed and onClick use.
 * Every text change calls checkInfo, which tells the host through the ReleaseCallFunction whether
 * publishing is allowed, so setCallFunction must be called before any field changes. The host
 * reads the result with loadPreparedVote, tests hasInputed and resets with cleardInputed, and
 * onDestroyView cancels a pending link fetch.
 */
package com.welmerel.voice.ui.main.release.txtTab;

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

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.main.release.ReleaseCallFunction;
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

public class TxtFragment extends BaseFragment<TxtPresenter> implements ITxtContract.View, View.OnClickListener, TextWatcher {

    @BindView(R.id.txt_area)
    LinearLayout txtArea;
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
    @BindView(R.id.txt_left_input)
    EditText leftInput;
    @BindView(R.id.txt_right_input)
    EditText rightInput;

    private int mWidth;
    private int mHeight;

    /**
     * Null until a link fetch succeeds, and an empty string after a delete or a reset.
     */
    private String linkUrl;
    /**
     * Whatever the popup input holds at its second step, which starts out as the fetched page
     * title.
     */
    private String wikiTitle;

    private ReleaseLinkPopupWindow linkPopupWindow;

    private ReleaseCallFunction callFunction;

    /**
     * Each new fetch replaces this reference, so onDestroyView can cancel only the most recent
     * one.
     */
    private Disposable linkFetchDisposable;

    public TxtFragment() {
    }

    /**
     * The three texts are trimmed, but the link fields pass through as they are, so they may be
     * null if no link was ever added, or empty after a delete.
     */
    public VoteEntity loadPreparedVote() {
        VoteEntity voteEntity = new VoteEntity();
        voteEntity.setText(titleInput.getText().toString().trim());
        voteEntity.setLText(leftInput.getText().toString().trim());
        voteEntity.setRText(rightInput.getText().toString().trim());
        voteEntity.setWiki(linkUrl);
        voteEntity.setWikiTitle(wikiTitle);

        return voteEntity;
    }

    /**
     * Returns false only when all three fields and linkUrl are empty. The texts are not trimmed
     * here, so a field holding only spaces counts as input, although checkInfo would reject it.
     */
    public boolean hasInputed() {
        if (TextUtils.isEmpty(titleInput.getText().toString()) && TextUtils.isEmpty(leftInput.getText().toString())
                && TextUtils.isEmpty(rightInput.getText().toString()) && TextUtils.isEmpty(linkUrl)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clearing the three fields fires onTextChanged, so the host also hears showPublick(false).
     * Unlike the delete_link click, this also resets the popup's mode.
     */
    public void cleardInputed() {
        linkTitle.setText("");
        linkArea.setVisibility(View.GONE);
        addLinkTrigger.setVisibility(View.VISIBLE);

        linkPopupWindow.resetMode();
        wikiTitle = "";
        linkUrl = "";
        titleInput.setText("");
        leftInput.setText("");
        rightInput.setText("");
    }

    public void setCallFunction(ReleaseCallFunction callFunction) {
        this.callFunction = callFunction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_txt;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // For a screen 1080 wide: 540 - 0.5 = 539.5, which truncates to a width of 539, and 539.5
        // * 317 / 187 ≈ 914.6, which truncates to a height of 914.
        mWidth = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2 - 0.5);
        mHeight = (int) ((ScreenUtil.getScreenWidth(getActivity()) / 2 - 0.5) * 317 / 187);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtArea.getLayoutParams();
        params.height = mHeight;
        txtArea.setLayoutParams(params);

        addLinkTrigger.setOnClickListener(this);
        deleteLinkImage.setOnClickListener(this);
        leftInput.addTextChangedListener(this);
        rightInput.addTextChangedListener(this);
        titleInput.addTextChangedListener(this);
        titleInput.setOnClickListener(this);
        leftInput.setOnClickListener(this);
        rightInput.setOnClickListener(this);

        // The popup receives this fragment; link_trigger_area clicks are not wired anywhere else
        // in this file.
        linkPopupWindow = new ReleaseLinkPopupWindow(getActivity(), this);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.delete_link:
                linkTitle.setText("");
                linkArea.setVisibility(View.GONE);
                addLinkTrigger.setVisibility(View.VISIBLE);
                wikiTitle = "";
                linkUrl = "";
                break;
            case R.id.release_link_add_trigger:
                // This check keeps a second tap from showing the popup again while it is open.
                if (!linkPopupWindow.isShowing()) {
                    linkPopupWindow.show(addLinkTrigger);
                }
                break;
            case R.id.link_trigger_area:
                // The popup works in two steps: first a URL is entered and its page title is
                // fetched, then the confirmed title is entered and the link row is shown.
                if (linkPopupWindow.isInPuttingTitle()) {
                    // A URL passes if either Android check accepts it; otherwise nothing is
                    // fetched and only a toast appears.
                    if (Patterns.WEB_URL.matcher(linkPopupWindow.getInputStr()).matches() || URLUtil.isValidUrl(linkPopupWindow.getInputStr())) {
                        linkFetchDisposable = Observable.create(new ObservableOnSubscribe<Map>() {
                            @Override
                            public void subscribe(ObservableEmitter<Map> e) throws Exception {
                                try {

                                    // This runs on an io thread with a 5000 ms timeout. The URL is
                                    // the trimmed text of the input area, and the title is the
                                    // joined text of the title tags in the document head.
                                    Document doc = Jsoup.parse(new URL(linkPopupWindow.getInputArea().getText().toString().trim()), 5000);

                                    String title = doc.head().getElementsByTag("title").text();

                                    Map map = new HashMap();
                                    map.put("code", "1");
                                    map.put("title", title);
                                    e.onNext(map);

                                } catch (IOException exception) {
                                    // A malformed URL, a timeout and other IO failures all emit
                                    // code "0" rather than an error.
                                    exception.printStackTrace();
                                    Map map = new HashMap();
                                    map.put("code", "0");
                                    e.onNext(map);
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
                            @Override
                            public void accept(Map map) throws Exception {
                                // This runs on the main thread. On success the URL is kept, the
                                // input is replaced by the page title and the popup moves to mode
                                // 1; otherwise it moves to mode 0.
                                if (map.get("code").equals("1")) {
                                    linkUrl = linkPopupWindow.getInputArea().getText().toString().trim();
                                    linkPopupWindow.getInputArea().setText(map.get("title").toString());
                                    linkPopupWindow.changeMode(1);
                                } else {
                                    linkPopupWindow.changeMode(0);
                                }
                            }
                        });
                    } else {
                        ToastUtil.show("输入的链接无效");
                    }
                } else {
                    // In the second step the link row is shown and the add trigger hidden, until
                    // delete_link reverses it.
                    wikiTitle = linkPopupWindow.getInputArea().getText().toString().trim();
                    linkPopupWindow.resetMode();
                    linkPopupWindow.dismiss();
                    linkTitle.setText(wikiTitle);
                    linkArea.setVisibility(View.VISIBLE);
                    addLinkTrigger.setVisibility(View.GONE);
                }
                break;
            case R.id.et_content:
                titleInput.setCursorVisible(true);
                break;
            case R.id.txt_left_input:
                leftInput.setCursorVisible(true);
                leftInput.requestFocus();
                break;
            case R.id.txt_right_input:
                rightInput.setCursorVisible(true);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Publishing is allowed only when all three trimmed fields are non-empty; the link is
     * optional. For example, a left option of " " trims to empty and gives false.
     */
    private void checkInfo() {
        if (TextUtils.isEmpty(titleInput.getText().toString().trim())
                || TextUtils.isEmpty(leftInput.getText().toString().trim())
                || TextUtils.isEmpty(rightInput.getText().toString().trim())) {

            callFunction.showPublick(false);

        } else {

            callFunction.showPublick(true);
        }
    }

    @Override
    public void onDestroyView() {
        // This is disposed before the view is torn down, so a late result cannot reach the popup
        // or views afterwards.
        if (linkFetchDisposable != null) {
            linkFetchDisposable.dispose();
        }
        super.onDestroyView();
    }

}
