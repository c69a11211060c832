/*
 * Builds one post draft from text, picked images, vote options, a link preview, a topic and an
 * anonymous flag, and hands it to the presenter to publish. Picking images, editing the vote,
 * adding a link and choosing a topic open other screens, and onActivityResult writes what comes
 * back into imgList or voiceEntity. After each change, resetAndChangeLayout shows only the
 * sections that hold data, and checkInfo turns submit on once any content exists. Link previews
 * are fetched with Jsoup on an io thread, and each result reaches setLink on the main thread.
 */
package com.welmerel.voice.ui.publish;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.LinkEntity;
import com.welmerel.voice.model.entity.PublishVoiceEntity;
import com.welmerel.voice.ui.activity.ImageDtActivity;
import com.welmerel.voice.ui.adapter.GridImageAdapter;
import com.welmerel.voice.ui.adapter.PublishVoteAdapter;
import com.welmerel.voice.ui.publish.link.AddLinkActivity;
import com.welmerel.voice.ui.publish.vote.VoteCreateActivity;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.KeyboardUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.recycleview.FullyGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements the contract's View so the presenter can read text, options, images and anonymity and
 * report success or failure, and TextWatcher so typing re-runs checkInfo.
 */
public class VoicePublishActivity extends BaseActivity<VoicePublishPresenter> implements IVoicePublishContract.View, TextWatcher {

    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.list_img)
    RecyclerView listImg;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.img_link)
    ImageView imgLink;
    @BindView(R.id.img_delete_vote)
    ImageView voteDelete;
    @BindView(R.id.img_link_delete)
    ImageView linkDelete;
    @BindView(R.id.layout_link)
    RelativeLayout linkLayout;

    @BindView(R.id.tv_anonymous)
    TextView tvAnonymous;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout_vote)
     FrameLayout voteLayout;

    @BindView(R.id.list_vote)
    RecyclerView listVote;

    /**
     * Grid adapter for the picked images; its add and delete callbacks are the two listeners
     * declared below.
     */
    private GridImageAdapter adapter;
    /**
     * The single draft shared with the presenter through getvoice. Text, vote options, link, topic
     * and anonymity are written here by this screen, and uploaded image URLs are written by the
     * presenter's publishVoice.
     */
    private PublishVoiceEntity voiceEntity = new PublishVoiceEntity();
    /**
     * Local paths of the compressed images in the order they were picked. Each path's index is the
     * position the presenter uses to put its uploaded URL back in order.
     */
    private List<String> imgList = new ArrayList<>();
    private PublishVoteAdapter voteAdapter;
    /**
     * Collects the subscription made by each of the three link parsers, so onDestroy can dispose
     * all of them at once.
     */
    private CompositeDisposable linkDisposables = new CompositeDisposable();


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Asks the picker for only the free slots, so with 4 images already chosen it requests
            // 9 - 4 = 5 more.
            IntentUtil.getInstance().gotoSelectNumPicActivity(VoicePublishActivity.this, 9 - imgList.size());
        }
    };

    private GridImageAdapter.onDelPicClickListener onDelPicClickListener = new GridImageAdapter.onDelPicClickListener() {
        @Override
        public void onDelPicClick(int position) {
            if (imgList != null && imgList.size() > 0) {
                // Removes the image at the tapped position; the guard skips this when the list is
                // already empty.
                imgList.remove(position);
                if (imgList.size() == 0) {
                    // Once no images remain, any image list already on the draft is cleared as
                    // well.
                    voiceEntity.setImages(null);
                } else {
                    adapter.setList(imgList);
                    adapter.notifyDataSetChanged();
                }
                // Re-running layout and checkInfo hides the grid when the last image goes and
                // disables submit if nothing else is left.
                resetAndChangeLayout();
                checkInfo();
            }
        }
    };

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_publish;
    }

    @Override
    protected void initEventAndData() {
        // Submit starts disabled because the draft is empty, and the first resetAndChangeLayout
        // hides the link, image and vote sections until they get content.
        tvSubmit.setEnabled(false);
        //刷新布局
        resetAndChangeLayout();

        etContent.addTextChangedListener(this);
        // Images are shown in a three-column vertical grid, and setSelectMax caps it at 9 entries.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,3, LinearLayoutManager.VERTICAL, false);
        listImg.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener, onDelPicClickListener);
        adapter.setSelectMax(9);
        listImg.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens the full-size viewer with the whole path list and the tapped index, so the
                // viewer can start at that image.
                if (imgList != null && imgList.size() > 0) {
                    Intent intent = new Intent(VoicePublishActivity.this, ImageDtActivity.class);
                    intent.putExtra("imgUrl", (Serializable) imgList);
                    intent.putExtra("num", position);
                    startActivity(intent);
                }
            }
        });
        //投票初始化
        voteAdapter = new PublishVoteAdapter(voiceEntity.getVoteOptions());
        // Later vote results replace this adapter's data through setNewData in onActivityResult.
        listVote.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        listVote.setAdapter(voteAdapter);

    }

    @OnClick({2131230965, 2131231610, 2131230907, 2131231626, 2131231489, 2131231491, 2131230982, 2131231492,
            2131231495, 2131230976})
    public void onViewClicked(View view) {
        // Dispatches taps by view id. Each branch opens another screen for a result, toggles
        // anonymity, removes the vote or link, or starts publishing.
        switch (view.getId()) {
            case R.id.img_back:
                // Logs a cancel event before closing; the draft is dropped with the screen.
                StatsManager.getInstance().statsApi("publish/cancel", null);
                finish();
                break;
            case R.id.tv_topic:
                IntentUtil.getInstance().gotoChooseTopicActivity(this);
                break;
            case R.id.tv_add_image:
                //选择图片，最多9张
                if (imgList != null && imgList.size() > 0) {
                    // Requests only the remaining slots: none chosen gives 9, three chosen gives
                    // 6.
                    IntentUtil.getInstance().gotoSelectNumPicActivity(this, 9 - imgList.size());
                } else {
                    IntentUtil.getInstance().gotoSelectNumPicActivity(this, 9);
                }
                break;
            case R.id.tv_add_vote:
                //进入投票界面
                Intent voteintent = new Intent(this,VoteCreateActivity.class);
                // Existing options are passed along so the vote screen can edit them instead of
                // starting empty; its result comes back under request code 1007.
                if (voiceEntity.getVoteOptions() != null) {
                    voteintent.putExtra("option", (Serializable) voiceEntity.getVoteOptions());
                }
                startActivityForResult(voteintent, 1007);
                break;
            case R.id.tv_add_link:
                //进入链接界面
                Intent linkintent = new Intent(this,AddLinkActivity.class);
                if (voiceEntity.getLinkEntity() != null) {
                    // Only the URL of the current link is sent. The link screen returns a URL
                    // under 1008, and the preview is built again from it.
                    linkintent.putExtra("link", voiceEntity.getLinkEntity().getLink());
                }
                startActivityForResult(linkintent, 1008);
                break;
            case R.id.tv_anonymous:
                // Flips the flag and restyles the button to match. The icon swap is limited to API
                // 21 and up because the getDrawable overload that takes a theme exists only from
                // that level.
                voiceEntity.setAnonymous(!voiceEntity.isAnonymous());
                if (voiceEntity.isAnonymous()) {
                    tvAnonymous.setText("已匿名");
                    tvAnonymous.setBackgroundResource(R.drawable.bg_main_item_vote_yello);
                    if (Build.VERSION.SDK_INT >= 21) {
                        tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.n_icon_anonymous1, null), null, null, null);
                    }
                } else {
                    tvAnonymous.setText("匿名");
                    tvAnonymous.setBackgroundResource(R.drawable.bg_shape_gray);
                    if (Build.VERSION.SDK_INT >= 21) {
                        tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.n_icon_anonymity, null), null, null, null);
                    }
                }
                break;
            case R.id.tv_submit:
                StatsManager.getInstance().statsApi("publish/done", null);
                // Closes the keyboard, then publishVote either starts the image uploads or
                // publishes at once.
                KeyboardUtil.closeInputKeyboard(this,etContent);
                publishVote();
                break;
            case R.id.img_delete_vote:
                if (voiceEntity.getVoteOptions() != null && voiceEntity.getVoteOptions().size() > 0) {
                    // Setting options to null, rather than to an empty list, is what hides the
                    // vote section and lets checkInfo treat the vote as absent, because both test
                    // for null.
                    voiceEntity.setVoteOptions(null);
                    resetAndChangeLayout();
                    checkInfo();
                }
                break;
            case R.id.img_link_delete:
                if (voiceEntity.getLinkEntity() != null) {
                    // Clearing the link entity hides the link section and removes the link from
                    // the content that checkInfo counts.
                    voiceEntity.setLinkEntity(null);
                    resetAndChangeLayout();
                    checkInfo();
                }
                break;
        }
    }

    private void resetAndChangeLayout() {
        // Each section is visible only while its data exists: the link when a LinkEntity is set,
        // the grid when imgList is non-empty, and the vote list when options are non-null.
        linkLayout.setVisibility(voiceEntity.getLinkEntity() != null ? View.VISIBLE : View.GONE);
        listImg.setVisibility(imgList != null && imgList.size() > 0 ? View.VISIBLE : View.GONE);
        voteLayout.setVisibility(voiceEntity.getVoteOptions() == null ? View.GONE : View.VISIBLE);
    }

    private void publishVote() {
        // Trimmed text is copied into the draft only when it is non-empty, so an empty box leaves
        // any earlier text on the entity unchanged.
        if (!TextUtils.isEmpty(getText())) {
            voiceEntity.setText(getText());
        }
        // With images, publishing waits until the presenter has uploaded all of them. Without
        // images, it publishes right away with an empty key list.
        if (imgList != null && imgList.size() > 0) {
            uploadImg();
        } else {
            mPresenter.publishVoice(new ArrayList<String>());
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        //先获取上传token
        for (int i = 0; i < imgList.size(); i++) {
            // Requests one upload token per image and passes the index, so the presenter can put
            // each finished URL back at its original position.
            mPresenter.getQiniuAuth(imgList.get(i),i);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates submit on every keystroke; the other two TextWatcher callbacks do nothing.
        checkInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling a child screen leaves the
        // draft as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // This branch reads the picked media and appends each path in compressed form
                    // after any images already chosen. It then refreshes the grid, the layout and
                    // submit.
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : mediaList) {
                        //压缩图片
                        imgList.add(Util.compressImage(localMedia.getPath()));
                    }
                    adapter.setList(imgList);
                    adapter.notifyDataSetChanged();
                    resetAndChangeLayout();
                    checkInfo();
                    break;
                case 1007:
                    List<String> options = (List<String>) data.getSerializableExtra("option");
                    // A missing or empty option list leaves any earlier vote in place instead of
                    // clearing it.
                    if (options != null && options.size() > 0) {
                        voiceEntity.setVoteOptions(options);
                        voteAdapter.setNewData(options);
                    }
                    resetAndChangeLayout();
                    checkInfo();
                    break;
                case 1008:
                    String linkUrl = data.getStringExtra("link");
                    if (!TextUtils.isEmpty(linkUrl)) {
                        // Shows the link section at once and chooses a parser by host string. The
                        // two checked hosts each have their own parser, and every other URL goes
                        // to the generic title-and-image parser. Text and image are filled in
                        // later by setLink.
                        linkLayout.setVisibility(View.VISIBLE);
                        if (linkUrl.contains("m.weibo.cn")) {
                            weiboParse(linkUrl);
                        } else if (linkUrl.contains("weixin.qq.com")){
                            weixinParse(linkUrl);
                        } else {
                            universalParse(linkUrl);
                        }

                    }
                    break;
                case 1009:
                    // Stores the bare topic on the draft but shows it wrapped in # signs; for
                    // example, topic news is displayed as #news#.
                    voiceEntity.setTopic(data.getStringExtra("topic"));
                    tvTopic.setText("#" + data.getStringExtra("topic") + "#");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getText() {
        // Trimmed, so text made only of spaces counts as empty for checkInfo and is not stored by
        // publishVote.
        return etContent.getText().toString().trim();
    }

    @Override
    public List<String> getOptions() {
        return voiceEntity.getVoteOptions();
    }

    @Override
    public List<String> getImages() {
        // Returns the live list of local paths; the presenter compares its size with the number of
        // finished uploads.
        return imgList;
    }

    @Override
    public String isAnonymous() {
        // Reported as the string "1" or "0" rather than as a boolean.
        return voiceEntity.isAnonymous() ? "1" : "0";
    }

    @Override
    public void publishSuccess() {
        ToastUtil.show(getString(R.string.bt_publish_vote_success));
        // Closes the screen once the server accepts the post.
        finish();
    }

    @Override
    public void publishError() {
        ToastUtil.show("您输入的内容有误！");
    }

    @Override
    public PublishVoiceEntity getvoice() {
        // The presenter reads and fills this same object, so the image URLs it sets end up in the
        // draft this screen holds.
        return voiceEntity;
    }

    private void checkInfo() {
        // Submit is enabled when any one of text, images, vote options or link exists, and
        // disabled only when all four are absent; for example, a link alone with no text enables
        // it.
        if (TextUtils.isEmpty(getText()) && getImages().isEmpty() && getOptions() == null && getvoice().getLinkEntity() == null) {
            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(Util.getColor(R.color.white));
            tvSubmit.setBackgroundResource(R.drawable.bg_shape_gray);
        } else {
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(Util.getColor(R.color.black));
            tvSubmit.setBackgroundResource(R.drawable.bg_main_item_vote_yello);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes before the superclass teardown, so a link parse still in flight no longer
        // delivers to setLink on the finished screen.
        linkDisposables.dispose();
        super.onDestroy();
    }

    private void weiboParse(String parsedUrl) {
        // Reads the page's second script block, splits it on "var" and takes the third piece,
        // which is expected to hold a JSON array. The status of the first object in that array
        // supplies the post text and the author's avatar_hd image.
        linkDisposables.add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                try {
                    Map map = new HashMap();
                    map.put("code","1");
                    // Fetches and parses the page with a 5000 ms timeout; the subscribeOn below
                    // runs this on an io thread.
                    Document document = Jsoup.parse(new URL(parsedUrl), 5000);
                    Elements elScripts = document.getElementsByTag("script");
                    String[] elScriptList = elScripts.get(1).data().toString().split("var");
                    if (elScriptList.length >= 3) {
                        String strTypeList = elScriptList[2];
                        System.out.println(strTypeList);
                        if (!TextUtils.isEmpty(strTypeList)) {
                            int start =strTypeList.indexOf("[");//获取第一个出现的[的位置
                            int finish =strTypeList.lastIndexOf("]")-2;//最后出现的]的位置再往前两位
                            if(start != -1 || finish !=-1){
                                strTypeList =strTypeList.substring(start, finish);
                                JSONArray arrayList = new JSONArray(strTypeList);
                                JSONObject obj1 = arrayList.getJSONObject(0);
                                JSONObject status = obj1.getJSONObject("status");
                                String text = status.getString("text");
                                if (text.contains("<")) {
                                    // This cuts before the first "<" and trims. For example,
                                    // "abc <a…" becomes "abc".
                                    text = text.substring(0,text.indexOf("<")).trim();
                                }
                                map.put("title",text);
                                String avatar =status.getJSONObject("user").getString("avatar_hd");
                                map.put("avatar",avatar);
                            }
                        }
                        // The map carries code 1 here even when no title or avatar was found, and
                        // setLink then fills only the fields that are present.
                        emitter.onNext(map);
                    }

                } catch (Exception e) {
                    Map map = new HashMap();
                    map.put("code","0");
                    emitter.onNext(map);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
            @Override
            public void accept(Map map) throws Exception {
                setLink(map, parsedUrl);
            }
        }));
    }

    private void weixinParse(String parsedUrl) {
        // Takes the page title and the first image whose data-src, data-w and data-ratio
        // attributes are all present, with a width of at least 600 and a ratio from 0.5 to 1. For
        // example, data-w 640 with data-ratio 0.75 qualifies, and 640 with 1.3 does not.
        linkDisposables.add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                try {
                    Map map = new HashMap();
                    map.put("code","1");
                    Document document = Jsoup.parse(new URL(parsedUrl), 5000);
                    String title = document.head().getElementsByTag("title").text();
                    map.put("title",title);
                    Elements elements = document.body().getElementsByTag("img");
                    for (Element element: elements) {
                        String imgStr = element.attr("data-src");
                        String widthStr = element.attr("data-w");
                        String tRatioStr = element.attr("data-ratio");
                        // A non-numeric width or ratio makes parseDouble throw, which jumps to the
                        // catch and turns the whole result into code 0.
                        if (!TextUtils.isEmpty(imgStr) && !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(tRatioStr)
                                && Double.parseDouble(widthStr) >= 600 && Double.parseDouble(tRatioStr) >= 0.5 && Double.parseDouble(tRatioStr) <= 1) {
                            map.put("avatar",imgStr);
                            break;
                        }
                    }
                    emitter.onNext(map);
                } catch (Exception e) {
                    Map map = new HashMap();
                    map.put("code","0");
                    emitter.onNext(map);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
            @Override
            public void accept(Map map) throws Exception {
                setLink(map, parsedUrl);
            }
        }));
    }

    private void universalParse(String parsedUrl) {
        // Works like the previous parser but uses plain src, width and height and picks the first
        // image at least 300 by 300. For example, 320 by 300 qualifies and 320 by 200 does not.
        linkDisposables.add(Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                try {
                    Map map = new HashMap();
                    map.put("code","1");
                    Document document = Jsoup.parse(new URL(parsedUrl), 5000);
                    String title = document.head().getElementsByTag("title").text();
                    map.put("title",title);
                    Elements elements = document.body().getElementsByTag("img");
                    for (Element element: elements) {
                        String imgStr = element.attr("src");
                        String widthStr = element.attr("width");
                        String heightStr = element.attr("height");
                        // A width or height such as "100%" fails parseDouble, so the whole result
                        // falls to the catch with code 0.
                        if (!TextUtils.isEmpty(imgStr) && !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)
                                && Double.parseDouble(widthStr) >= 300 && Double.parseDouble(heightStr) >= 300) {
                            map.put("avatar",imgStr);
                            break;
                        }
                    }
                    emitter.onNext(map);
                } catch (Exception e) {
                    Map map = new HashMap();
                    map.put("code","0");
                    emitter.onNext(map);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map>() {
            @Override
            public void accept(Map map) throws Exception {
                setLink(map, parsedUrl);
            }
        }));
    }

    private void setLink(Map map, String parsedUrl) {
        // A LinkEntity holding the URL is stored even after a failed parse, so the link still
        // counts as content. With code 1, title and image are filled only when present; with code
        // 0, the raw URL is shown as the link text instead.
        LinkEntity linkEntity = new LinkEntity();
        linkEntity.setLink(parsedUrl);
        if (map.get("code").equals("1")) {
            if (map.get("title") != null && !TextUtils.isEmpty(map.get("title").toString())) {
                tvLink.setText(map.get("title").toString());
                linkEntity.setText(map.get("title").toString());
            }
            if (map.get("avatar") != null && !TextUtils.isEmpty(map.get("avatar").toString())) {
                BtImageLoaderUtil.getInstance().load(map.get("avatar").toString(), imgLink);
                linkEntity.setImage(map.get("avatar").toString());
            }
        } else {
            tvLink.setText(parsedUrl);
        }
        // Replacing the entity means a newer link drops the older one from the draft.
        voiceEntity.setLinkEntity(linkEntity);
        resetAndChangeLayout();
        checkInfo();
    }
}
