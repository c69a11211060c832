/*
 * Shows one posted item with its comment list, and lets the user comment, reply, vote, like,
 * report and delete. initEventAndData ties the comment list to an adapter that shares mDatas, then
 * asks the presenter for the item. setVoiceDetail fills a header view, whose child views come from
 * the getView cache, and then calls onRefresh, which loads the first page of comments keyed by
 * mCursor. The presenter reads the user's input back through the getters and reports outcomes
 * through the success callbacks. A keyboard listener tracks whether the keyboard is shown, and
 * that decides whether tapping the input field drops a pending reply.
 */
package com.welmerel.voice.ui.main.voicedetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.LinkEntity;
import com.welmerel.voice.model.entity.Options;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.model.entity.Vote;
import com.welmerel.voice.ui.activity.ImageDtActivity;
import com.welmerel.voice.ui.adapter.VoiceCommentAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.KeyboardUtil;
import com.welmerel.voice.util.PixelUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.ActionSheetDialog;
import com.welmerel.voice.weight.NineGridTestLayout;
import com.welmerel.voice.weight.popupwindow.MoreHomePopwindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of IVoiceDetailsContract and also as the listener for pull-to-refresh,
 * load-more, the popup's care and delete actions, and the action sheet's clicks, so one instance
 * receives all of these callbacks.
 */
public class VoiceDetailsActivity extends BaseActivity<VoiceDetailsPresenter> implements
        IVoiceDetailsContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, MoreHomePopwindow.CareListener, View.OnClickListener {
    @BindView(R.id.rv_comment)
    BtRefreshView rvComment;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_selected)
    ImageView img_selected;
    @BindView(R.id.layout_img)
    FrameLayout layoutImg;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.mengban)
    FrameLayout mengban;
    /**
     * Backing list handed to VoiceCommentAdapter in initEventAndData; new pages appear by
     * appending to this list and calling notifyDataSetChanged.
     */
    private List<VoiceCommentEntity> mDatas;
    private VoiceCommentAdapter mAdapter;
    private View headView;
    /**
     * Id of the user's own comment picked for deletion; an item click sets it, the action sheet's
     * delete button sends it, and it is reset to "" once that comment is removed from the list.
     */
    private String deleteId;
    /**
     * Id of the comment being replied to; null means a top-level comment, and dispatchKeyEvent
     * uses this to choose between publishVioceComment and publishCommentComment.
     */
    private String replyId;
    /**
     * Compressed path of the single picked image; null or "" means no image, and a text-only send
     * then skips the getQiniuAuth call.
     */
    private String imgPth;
    private SquareEntity squareEntity;
    /**
     * Header views keyed by id, filled by getView; the cache stays valid because headView is
     * inflated only once.
     */
    private SparseArray<View> views;
    private TextView layoutEmpty;
    /**
     * Page tag passed to the more-popup, the image viewer, the nine-grid and the share screen.
     */
    private String mCurrentPage = "details";
    private ActionSheetDialog mDialog;
    /**
     * Set by onKeyboardListener and read when the input field is tapped.
     */
    private boolean isShowKeyboard;
    /**
     * Paging cursor taken from the last non-empty comment page; null asks for the first page and
     * is set by onRefresh.
     */
    private Long mCursor;

    /**
     * Both collections exist before initEventAndData builds the adapter and before getView can be
     * called.
     */
    public VoiceDetailsActivity() {
        mDatas = new ArrayList<>();
        views = new SparseArray<>();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_details;
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new VoiceCommentAdapter(mDatas, mPresenter);
        rvComment.setAdapter(mAdapter);
        rvComment.setOnRefreshListener(this);
        rvComment.setOnLoadListener(this);
        mAdapter.setOnItemClickListener(new BtBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, View view, int position) {
                // A tap on a comment either offers deletion or starts a reply, depending on who
                // wrote it.
                VoiceCommentEntity itemEntity=mAdapter.getItem(position);
                // On the user's own comment the id is kept and the action sheet shown; the sheet's
                // delete button then reaches onClick(View), which sends deleteId.
                if (itemEntity.getCommenter().getId().equals(mPresenter.getCurrentUserId())) {
                    deleteId=itemEntity.getId();
                    mDialog.show();

                    return;
                }
                // On anyone else's comment this enters reply mode: the hint names the commenter,
                // the field gets focus, the soft keyboard is requested and replyId is stored so
                // the next send is a reply.
                etContent.setHint("回复："+itemEntity.getCommenter().getName());
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
                replyId=itemEntity.getId();
            }
        });
        mAdapter.setOnItemLongClickListener(new BtBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLonglick(int viewId, View view, int position) {
                // A long press passes both the comment id and the commenter id to the presenter's
                // reportComment.
                VoiceCommentEntity model=mAdapter.getItem(position);
                mPresenter.reportComment(model.getId(),model.getCommenter().getId());
            }
        });
        // Only the item is requested here; comments load later, when setVoiceDetail calls
        // onRefresh.
        mPresenter.getVoiceDetail();
        // The delete sheet is built here, before any item click can show it, and reports its
        // button clicks to this activity.
        mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.VOICE_DELETE);
        mDialog.loadClickListener(this);
        // Registers the listener field that updates isShowKeyboard and shows or hides the mengban
        // view.
        KeyboardUtil.getInstance().setListener(this,onKeyboardListener);
    }

    @OnClick({R.id.img_more_details, R.id.et_content,R.id.img_back,R.id.mengban,R.id.img_to_select ,R.id.img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mengban:
                KeyboardUtil.closeInputKeyboard(this,etContent);
                break;
            case R.id.et_content:
                // Tapping the field while the keyboard is hidden drops any pending reply and
                // restores the default hint; with the keyboard already open, reply mode set by an
                // item click stays.
                if (!isShowKeyboard) {
                    etContent.setHint("发表评论...");
                    replyId=null;
                }
                break;
            case R.id.img_to_select:
                // The chosen image comes back through onActivityResult.
                IntentUtil.getInstance().gotoSelectSinglePicActivity(this);
                break;
            case R.id.img_delete:
                // Clearing the path makes the next send text-only.
                imgPth="";
                layoutImg.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more_details:
                // The popup receives whether the current user published this item, so nothing opens
                // until setVoiceDetail has set squareEntity.
                if (squareEntity == null) {
                    break;
                }
                new MoreHomePopwindow(mContext,squareEntity,this,mPresenter.getUserId().equals(squareEntity.getPublisher().getId()),false,mCurrentPage).setNeedPopupFade(true).setPopupWindowFullScreen(true).showPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An Enter key-down acts as send, and returning true consumes it so no newline reaches the
        // field; key-up and other keys go to the superclass.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()&&event.getAction() == KeyEvent.ACTION_DOWN) {
            // There is nothing to send when both the trimmed text and the image path are empty;
            // TextUtils.isEmpty also treats the initial null path as empty.
            if (TextUtils.isEmpty(getContent())&&TextUtils.isEmpty(getImgPath())) {
                ToastUtil.show("请输入内容或选择图片");
                return true;
            }
            KeyboardUtil.closeInputKeyboard(this,etContent);
            StatsManager.getInstance().statsApi("voice/comment",squareEntity.getId());
            // Text-only sends go straight to the presenter, as a reply when replyId is set; with
            // an image, the presenter's getQiniuAuth is called instead.
            if (TextUtils.isEmpty(getImgPath())) {
                if (TextUtils.isEmpty(getReplied())) {
                    mPresenter.publishVioceComment(null);
                }else {
                    mPresenter.publishCommentComment(null);
                }
            }else {
                mPresenter.getQiniuAuth();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the presenter request the first page, and the true argument
        // marks the call as a refresh.
        mCursor=null;
        mPresenter.getCommentList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more keeps the cursor saved from the last page, so the next page follows it.
        mPresenter.getCommentList(false);
    }

    @Override
    public String getId() {
        // The item id comes from the "btId" extra of the launching intent.
        return getIntent().getStringExtra("btId");
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public String getContent() {
        // The text is trimmed, so input made only of whitespace counts as empty in
        // dispatchKeyEvent.
        return etContent.getText().toString().trim();
    }

    @Override
    public String getReplied() {
        return replyId;
    }

    @Override
    public String getImgPath() {
        return imgPth;
    }

    @Override
    public void successComment() {
        // After a successful send, the input returns to top-level mode with no image, and the list
        // reloads from the first page so it includes the new comment.
        etContent.setHint("发表评论...");
        etContent.setText("");
        replyId=null;
        imgPth="";
        layoutImg.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public void successCommentLike() {

    }

    @Override
    public void successCommentUnLike() {

    }

    @Override
    public void successDing() {

    }

    @Override
    public void successCai() {

    }

    @Override
    public void successVote() {
        // Reloads the whole item so the header is redrawn with the vote counts from the server.
        mPresenter.getVoiceDetail();
    }

    @Override
    public void setVoiceDetail(final SquareEntity model) {
        // Kept for the more-popup and for the stats call in dispatchKeyEvent.
        squareEntity = model;
        // The header is inflated and added once. This method runs again after each vote and refills
        // the same header, whose views the cache keeps.
        if (headView == null) {
            headView = View.inflate(this, R.layout.header_voice_details, null);
        }
        // Each fill sets new click listeners, replacing the ones that captured the previous model.
        ImageView avatar = getView(R.id.item_img_avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the publisher id is "-1" or "0", the avatar click does nothing.
                if (model.getPublisher().getId().equals("-1") || model.getPublisher().getId().equals("0")) {
                    return;
                }
                StatsManager.getInstance().statsApi("voice/publisher",model.getId());
                IntentUtil.getInstance().gotoMineActivity(mContext, model.getPublisher().getId());
            }
        });
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), model.getPublisher().getAvatar(), R.drawable.icon_item_discover_holder, avatar);
        TextView name = getView(R.id.item_tv_name);
        layoutEmpty= getView(R.id.tv_empty);
        name.setText(model.getPublisher().getName());
        TextView time = getView(R.id.item_tv_time);
        time.setText(Util.convertToFeedTimeStr(model.getTime()));
        ImageView more = getView(R.id.item_img_more);
        more.setVisibility(View.GONE);
        TextView centent = getView(R.id.item_tv_centent);
        // Emptiness is checked on the trimmed text, but the untrimmed text is what gets shown.
        if (Util.strIsEmpty(model.getText().trim())) {
            centent.setVisibility(View.GONE);
        }else {
            centent.setVisibility(View.VISIBLE);
            centent.setText(model.getText());
        }

        ImageView oneImg = getView(R.id.img_one_image);
        NineGridTestLayout nineGrid = getView(R.id.main_ninegrid);
        // No images hides both image views; exactly one uses the single view, sized by
        // Util.countShowSize, and opens the viewer at index 0; two or more go to the nine-grid as
        // a list of links in order.
        if (model.getImages() == null||model.getImages().size() == 0) {
            oneImg.setVisibility(View.GONE);
            nineGrid.setVisibility(View.GONE);
        }else {
            if (model.getImages().size() == 1) {
                oneImg.setVisibility(View.VISIBLE);
                nineGrid.setVisibility(View.GONE);
                final Images image = Util.countShowSize(mContext, model.getImages().get(0));
                BtImageLoaderUtil.getInstance().loadSizeImg(mContext, image.getLink(), image.getW(), image.getH(), oneImg);
                oneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> urlList = new ArrayList<>();
                        urlList.add(image.getLink());
                        StatsManager.getInstance().statsApi("voice/image",model.getId()+"-"+0);
                        ImageDtActivity.actionStart(mContext,model.getId(),mCurrentPage, urlList, 0);
                    }
                });
            } else {
                oneImg.setVisibility(View.GONE);
                nineGrid.setVisibility(View.VISIBLE);
                List<String> imgList = new ArrayList<>();
                for (Images image : model.getImages()) {
                    imgList.add(image.getLink());
                }
                nineGrid.setUrlList(model.getId(),mCurrentPage, imgList);
            }
        }

        final LinearLayout itemLink = getView(R.id.item_link);
        if (model.getLink() != null) {
            final LinkEntity linkEntity = model.getLink();
            ImageView linkImg = getView(R.id.item_link_img);
            TextView linkTv = getView(R.id.item_link_tv);
            linkImg.setImageResource(R.drawable.n_icon_link);
            itemLink.setVisibility(View.VISIBLE);
            BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), linkEntity.getImage(), R.drawable.n_icon_link, linkImg);
            // The link label falls back to the URL when the link's text is empty.
            linkTv.setText(TextUtils.isEmpty(linkEntity.getText())?linkEntity.getLink() : linkEntity.getText());
            itemLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsManager.getInstance().statsApi("voice/link",model.getId());
                    IntentUtil.getInstance().gotoWebActivity(mContext, linkEntity.getLink());
                }
            });
        }else {
            itemLink.setVisibility(View.GONE);
        }

        LinearLayout itemVote = getView(R.id.item_vote);
        if (model.getVote() == null) {
            itemVote.setVisibility(View.GONE);
        }else {
            itemVote.setVisibility(View.VISIBLE);
            final Vote vote = model.getVote();
            final ArrayList<Options> voteItems=vote.getOptions();
            int voteNum = voteItems.size();
            final ArrayList<CardView> itemList = new ArrayList<>();
            itemList.add((CardView) getView(R.id.item_vote1));
            itemList.add((CardView) getView(R.id.item_vote2));
            itemList.add((CardView) getView(R.id.item_vote3));
            itemList.add((CardView) getView(R.id.item_vote4));
            itemList.add((CardView) getView(R.id.item_vote5));
            itemList.add((CardView) getView(R.id.item_vote6));
            ArrayList<TextView> voteBgList = new ArrayList<>();
            voteBgList.add((TextView) getView(R.id.vote1_bg_yellow));
            voteBgList.add((TextView) getView(R.id.vote2_bg_yellow));
            voteBgList.add((TextView) getView(R.id.vote3_bg_yellow));
            voteBgList.add((TextView) getView(R.id.vote4_bg_yellow));
            voteBgList.add((TextView) getView(R.id.vote5_bg_yellow));
            voteBgList.add((TextView) getView(R.id.vote6_bg_yellow));
            ArrayList<TextView> voteTitleList = new ArrayList<>();
            voteTitleList.add((TextView) getView(R.id.vote1_tv_title));
            voteTitleList.add((TextView) getView(R.id.vote2_tv_title));
            voteTitleList.add((TextView) getView(R.id.vote3_tv_title));
            voteTitleList.add((TextView) getView(R.id.vote4_tv_title));
            voteTitleList.add((TextView) getView(R.id.vote5_tv_title));
            voteTitleList.add((TextView) getView(R.id.vote6_tv_title));
            final ArrayList<TextView> voteNumList = new ArrayList<>();
            voteNumList.add((TextView) getView(R.id.vote1_tv_num));
            voteNumList.add((TextView) getView(R.id.vote2_tv_num));
            voteNumList.add((TextView) getView(R.id.vote3_tv_num));
            voteNumList.add((TextView) getView(R.id.vote4_tv_num));
            voteNumList.add((TextView) getView(R.id.vote5_tv_num));
            voteNumList.add((TextView) getView(R.id.vote6_tv_num));
            // All six slots are reset first (card hidden, bar and count invisible, bar width 0,
            // title blank), so a redraw with fewer options keeps nothing from the previous model.
            for (int i = 0; i < 6; i++) {
                itemList.get(i).setVisibility(View.GONE);
                voteBgList.get(i).setVisibility(View.INVISIBLE);
                voteNumList.get(i).setVisibility(View.INVISIBLE);
                TextView tv=voteBgList.get(i);
                ViewGroup.LayoutParams params=tv.getLayoutParams();
                params.width=0;
                tv.setLayoutParams(params);
                voteTitleList.get(i).setText("");
            }
            // Total votes across options, used as the denominator for bar widths.
            int allNum=0;
            for (int i = 0; i < voteNum; i++) {
                allNum+=voteItems.get(i).getCount();
            }
            for (int i = 0; i < voteNum; i++) {
                itemList.get(i).setVisibility(View.VISIBLE);
                voteTitleList.get(i).setText(voteItems.get(i).getText());
                // Before the user has voted (myValue empty), bars and counts stay hidden; after
                // voting, each bar's width shows its share of the total.
                if (Util.strIsEmpty(vote.getMyValue())) {
                    voteBgList.get(i).setVisibility(View.INVISIBLE);
                    voteNumList.get(i).setVisibility(View.INVISIBLE);
                } else {
                    if (allNum!=0) {
                        TextView tv=voteBgList.get(i);
                        ViewGroup.LayoutParams params=tv.getLayoutParams();
                        // Example: on a 1080 px screen at density 3, 32 dp is 96 px, so d = 984;
                        // an option with 3 of 12 votes gets 0.25 × 984 = 246 px. With a total of 0
                        // the widths stay 0 from the reset.
                        double d=ScreenUtil.getScreenWidth(mContext)-PixelUtil.dp2px(32);
                        params.width=(int) ((Integer.valueOf(voteItems.get(i).getCount()).doubleValue()/Integer.valueOf(allNum).doubleValue())*d);
                        tv.setLayoutParams(params);
                    }
                    voteBgList.get(i).setVisibility(View.VISIBLE);
                    voteNumList.get(i).setVisibility(View.VISIBLE);
                    voteNumList.get(i).setText(voteItems.get(i).getCount()+"票");
                    // The option whose id equals vote.getMyValue() gets the yellow background and
                    // every other option gets gray.
                    voteBgList.get(i).setBackgroundResource(voteItems.get(i).getId().equals(vote.getMyValue()) ? R.drawable.bg_main_item_vote_yello : R.drawable.bg_main_item_vote_gray);

                }
            }
            // The cards take clicks only while the user has not voted; otherwise they are
            // disabled.
            if (Util.strIsEmpty(vote.getMyValue())) {
                for (int i = 0; i < voteNum; i++) {
                    final Options voteItem = voteItems.get(i);
                    itemList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatsManager.getInstance().statsApi("voice/vote",model.getId()+"-"+voteItem.getId());
                            // The vote is sent, the local model is updated (myValue set, count +
                            // 1) and all six cards are disabled so a second tap does nothing.
                            // These changes are not drawn here; the bars only appear when
                            // setVoiceDetail runs again, for example after successVote.
                            mPresenter.btJoin(model.getId(), voteItem.getId());
                            vote.setMyValue(voteItem.getId());
                            voteItem.setCount(voteItem.getCount() + 1);
                            for (CardView item : itemList) {
                                item.setEnabled(false);
                            }
                        }
                    });
                }
            }else {
                for (int i = 0; i < voteNum; i++) {
                    itemList.get(i).setEnabled(false);
                }
            }

        }

        LinearLayout itemZqy = getView(R.id.item_zqy);
        // The top comment shows its like count as a space, the number and an apostrophe, for
        // example " 7'".
        if (model.getTopComment() == null) {
            itemZqy.setVisibility(View.GONE);
        }else {
            itemZqy.setVisibility(View.VISIBLE);
            TextView zqyNum = getView(R.id.item_tv_zqy_num);
            zqyNum.setText(" "+model.getTopComment().getLikeCount()+"'");
            TextView zqyContent = getView(R.id.item_tv_zqy_content);
            zqyContent.setText(model.getTopComment().getText());
        }

        TextView tvShare = getView(R.id.item_tv_share);
        tvShare.setText("");
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().statsApi("voice/share",model.getId());
                IntentUtil.getInstance().gotoShareSquareActivity(mContext, model,mCurrentPage);
            }
        });
        TextView tvComment = getView(R.id.item_tv_comment);
        tvComment.setText(""+model.getCommentCount());
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment button enters top-level mode: it clears replyId and focuses the
                // field, the same way an item tap starts a reply.
                StatsManager.getInstance().statsApi("voice/comment",model.getId());
                etContent.setHint("发表评论...");
                replyId=null;
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etContent, 0);
            }
        });
        final TextView tvDingNum = getView(R.id.item_tv_num_ding);
        tvDingNum.setText(""+model.getLikeCount());
        final ImageView imgDing = getView(R.id.item_img_ding);
        final ImageView imgCai = getView(R.id.item_img_cai);
        // Both icons are reset and disabled first. myValue 1 shows ding pressed and 2 shows cai
        // pressed, with both left disabled; any other value enables both buttons.
        imgDing.setImageResource(R.drawable.n_icon_ding0);
        imgCai.setImageResource(R.drawable.n_icon_cai0);
        imgDing.setEnabled(false);
        imgCai.setEnabled(false);
        if (model.getMyValue()==1) {
            imgDing.setImageResource(R.drawable.n_icon_ding_press);
        }else if (model.getMyValue()==2) {
            imgCai.setImageResource(R.drawable.n_icon_cai_press);
        }else {
            imgDing.setEnabled(true);
            imgCai.setEnabled(true);
            imgDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsManager.getInstance().statsApi("voice/like",model.getId());
                    mPresenter.btLike(model.getId());
                    // The counter is parsed from its own text and raised at once, for example "12"
                    // becomes "13"; both buttons are then disabled, so only one of the two actions
                    // can be sent.
                    int ding = Integer.parseInt(tvDingNum.getText().toString());
                    tvDingNum.setText("" + (++ding));
                    imgDing.setImageResource(R.drawable.n_icon_ding_press);
                    imgDing.setEnabled(false);
                    imgCai.setEnabled(false);
                }
            });
            imgCai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsManager.getInstance().statsApi("voice/unlike",model.getId());
                    mPresenter.btUnLike(model.getId());
                    int ding = Integer.parseInt(tvDingNum.getText().toString());
                    // Cai lowers the shown count but never below zero: "5" becomes "4", and "0"
                    // stays "0".
                    tvDingNum.setText("" + (ding > 0 ? --ding : 0));
                    imgCai.setImageResource(R.drawable.n_icon_cai_press);
                    imgDing.setEnabled(false);
                    imgCai.setEnabled(false);
                }
            });
        }
        // Only the first fill adds the header; on later fills it already has a parent.
        if (headView.getParent() == null) {
            rvComment.addHeaderView(headView);
        }
        // Every fill, including the one after a vote, reloads the comments from the first page.
        onRefresh();
    }

    @Override
    public void setVoiceCommentList(CommonListEntity<VoiceCommentEntity> data) {
        // emptyLayout is hidden once any comment response arrives, even an empty one.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        rvComment.refreshComplete();
        // A non-empty page is appended and advances the cursor; an empty page marks the end of
        // loading and leaves the cursor unchanged.
        if (!Util.listIsEmpty(data.getList())) {
            mDatas.addAll(data.getList());
            mCursor=data.getCursor();
            mAdapter.notifyDataSetChanged();
        } else {
            rvComment.loadEnd();
        }
    }

    @Override
    public void clearAllComment() {
        // Empties the list shared with the adapter and redraws it.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void followSuccess(boolean isCare) {

    }

    @Override
    public void deleteCommentSuccess() {
        // The deleted comment is found by id in the loaded list and the first match is removed; if
        // it is not loaded, nothing changes and deleteId keeps its value.
        for (int i = 0;i<mDatas.size();i++) {
            if (deleteId.equals(mDatas.get(i).getId())) {
                mAdapter.remove(i);
                deleteId="";
                break;
            }
        }
    }

    @Override
    public void deleteVoiceSuccess() {
        finish();
    }

    @Override
    public void showEmptyLayout(boolean isShow) {
        // layoutEmpty is the header's tv_empty view, looked up in setVoiceDetail; it is separate
        // from emptyLayout.
        layoutEmpty.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public void informComment(final String commentid,final String userid) {
        // The confirmation dialog cannot be dismissed with back or by an outside touch; cancel
        // does nothing, and confirm opens the report screen with the comment id and the user id.
        new AlertDialog.Builder(this)
                .setMessage("举报该评论？")
                .setCancelable(false)
                .setNegativeButton(getString(R.string.bt_cancel), null)
                .setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtil.getInstance().gotoInformCommentActivity(VoiceDetailsActivity.this,commentid,userid);
                    }
                }).show();
    }

    /**
     * find view by id in the header view, cached
     *
     * @param viewId view id
     * @param <T>    type view
     * @return view
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // Returns the cached view if there is one; otherwise it searches headView and stores the
        // result. headView must already be inflated, which holds for the calls in setVoiceDetail.
        // The cast is unchecked, so the caller's type must match the layout.
        View view = views.get(viewId);
        if (view == null) {
            view = headView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. For request 188, the result is read through
        // PictureSelector, and only the first item's compressed path is kept and previewed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList != null && mediaList.size() > 0) {

                        imgPth=mediaList.get(0).getCompressPath();
                        BtImageLoaderUtil.getInstance().load(imgPth, R.drawable.bt_icon_head_default, img_selected);
                        layoutImg.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCareListener(final SquareEntity value) {
        // When Util.isCareing returns true for the publisher's relation, a follow is logged and
        // requested; otherwise an unfollow is requested, with no stats call.
        if (Util.isCareing(value.getPublisher().getRelation())) {
            StatsManager.getInstance().statsApi("voice/follow",value.getId());
            mPresenter.follow(value.getPublisher().getId());

        } else {
            mPresenter.unfollow(value.getPublisher().getId());

        }
    }

    @Override
    public void onDeleteListener(SquareEntity entity) {
        // Deletes the whole item; deleteVoiceSuccess then closes the screen.
        mPresenter.deleteVoice(entity.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // The action sheet's delete button sends the stored deleteId and closes the sheet.
                mPresenter.deleteVoiceComment(deleteId);
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * This field is created along with the activity instance, so it exists before initEventAndData
     * registers it.
     */
    KeyboardUtil.OnKeyboardListener onKeyboardListener = new KeyboardUtil.OnKeyboardListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            // The view fields are checked for null before use, and the flag is updated either way.
            if (null != mengban) {
                mengban.setVisibility(View.VISIBLE);
            }
            isShowKeyboard = true;
        }

        // Hiding the keyboard restores the default hint and hides the mask, and the image preview
        // when no image is chosen.
        // replyId and imgPth are left as they are.
        @Override
        public void onKeyboardHide(int keyboardHeight) {
            if(etContent!=null){
                etContent.setHint("发表评论...");
            }
            if(null!= layoutImg && TextUtils.isEmpty(imgPth)){
                layoutImg.setVisibility(View.GONE);
            }
            if (null != mengban) {
                mengban.setVisibility(View.GONE);
            }
            isShowKeyboard = false;
        }
    };
}
