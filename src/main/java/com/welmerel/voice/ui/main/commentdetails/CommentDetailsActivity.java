/*
 * Shows one comment above its list of replies, with an input bar for replying. On start the screen
 * asks the presenter for the comment, inflates a header from the result and only then loads the
 * first page of replies. Pull-to-refresh resets the cursor and reloads; load-more continues from
 * the cursor of the last non-empty page. The view getters supply the presenter with the text, the
 * picked image path and the reply target, and the success callbacks reset that state and refresh.
 * Tapping one's own reply opens a delete sheet, tapping someone else's reply makes it the target,
 * and Enter sends, uploading the picked image first.
 */
package com.welmerel.voice.ui.main.commentdetails;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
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
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.Images;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoiceCommentEntity;
import com.welmerel.voice.ui.adapter.CommentDetailsAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.KeyboardUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.ActionSheetDialog;
import com.welmerel.voice.weight.popupwindow.BigImagePopupWindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for refresh, load-more and the delete sheet's buttons.
 */
public class CommentDetailsActivity extends BaseActivity<CommentDerailsPresenter> implements
        ICommentDetailsContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    @BindView(R.id.rv_comment)
    BtRefreshView rvComment;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.img_selected)
    ImageView img_selected;
    @BindView(R.id.layout_img)
    FrameLayout layoutImg;
    @BindView(R.id.mengban)
    FrameLayout mengban;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * Inflated in setCommentDetail. getView looks up the header's children inside it.
     */
    private View headView;
    /**
     * Header children cached by view id, filled lazily by getView.
     */
    private SparseArray<View> views = new SparseArray<>();
    private CommentDetailsAdapter mAdapter;
    /**
     * Backing list shared with the adapter. Pages are appended here, and the adapter is notified
     * after each change.
     */
    private List<VoiceCommentEntity> mDatas = new ArrayList<>();
    /**
     * Null asks for the first page. It is updated from each non-empty page.
     */
    private Long mCursor;
    /**
     * Id of the reply being answered, or null for a plain reply to the shown comment. It reaches
     * the presenter through getReplied.
     */
    private String replyId;
    /**
     * Set when the delete sheet opens for an own reply, and emptied once the matching row is
     * removed.
     */
    private String deleteId;
    /**
     * Compressed path of the picked image. Null or empty means a text-only reply.
     */
    private String imgPth;
    private ActionSheetDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        getVoiceCommentId();
        mAdapter = new CommentDetailsAdapter(mDatas);
        rvComment.setAdapter(mAdapter);
        rvComment.setOnRefreshListener(this);
        rvComment.setOnLoadListener(this);
        // Only the detail is requested here. setCommentDetail requests the first reply page once
        // the header exists.
        mPresenter.getCommentDetail();
        mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.VOICE_DELETE);
        mDialog.loadClickListener(this);
        KeyboardUtil.getInstance().setListener(this, onKeyboardListener);
    }

    /**
     * Kept in step with the keyboard listener. onViewClicked uses it to tell a tap that opens the
     * keyboard from a tap while it is already open.
     */
    private boolean isShowKeyboard;
    /**
     * Hiding the keyboard resets the hint and hides the preview when no image is chosen. replyId
     * and imgPth are left unchanged.
     */
    KeyboardUtil.OnKeyboardListener onKeyboardListener = new KeyboardUtil.OnKeyboardListener() {
        @Override
        public void onKeyboardShow(int height) {
            // The overlay covers the screen while the keyboard is up; tapping it closes the
            // keyboard.
            if (mengban != null)
                mengban.setVisibility(View.VISIBLE);
            isShowKeyboard = true;
        }

        @Override
        public void onKeyboardHide(int height) {
            if (etContent != null)
                etContent.setHint("发表评论...");
            if (layoutImg != null && TextUtils.isEmpty(imgPth))
                layoutImg.setVisibility(View.GONE);
            if (mengban != null)
                mengban.setVisibility(View.GONE);
            isShowKeyboard = false;
        }
    };

    @OnClick({R.id.et_content, R.id.img_back, R.id.img_to_select, R.id.img_delete, R.id.mengban})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_content:
                // Only a tap that opens the keyboard drops the reply target. A tap while the
                // keyboard is already up keeps the target set by tapping a reply.
                if (!isShowKeyboard) {
                    etContent.setHint("发表评论...");
                    replyId = null;
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_to_select:
                IntentUtil.getInstance().gotoSelectSinglePicActivity(this);
                break;
            case R.id.img_delete:
                // Emptying the path makes the next send text-only.
                imgPth = "";
                layoutImg.setVisibility(View.GONE);
                break;
            case R.id.mengban:
                KeyboardUtil.closeInputKeyboard(this, etContent);
                break;
        }
    }

    /**
     * True when the launch intent carries fromPush. The header's original-voice link then opens
     * the voice instead of closing this screen.
     */
    private boolean fromPush(){
        return getIntent().getBooleanExtra("fromPush",false);
    }

    private void enterVoiceDetail(String voiceId) {
        IntentUtil.getInstance().gotoVoiceDetailsActivity(this,voiceId);
    }

    /**
     * Sends on the key-down of Enter and consumes the event; all other keys and the Enter key-up
     * fall through. With neither text nor image, only a toast is shown. With no image,
     * publishComment(null) runs directly; otherwise the token, upload and publish chain starts.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(getContent()) && TextUtils.isEmpty(getImgPath())) {
                ToastUtil.show("请输入内容或选择图片");
                return true;
            }
            // Counted once per send attempt, before the keyboard closes.
            StatsManager.getInstance().statsApi("comment/publish", getVoiceCommentId());
            KeyboardUtil.closeInputKeyboard(this, etContent);
            if (TextUtils.isEmpty(getImgPath())) {
                mPresenter.publishComment(null);
            } else {
                mPresenter.getQiniuAuth();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request because getCommentList reads the cursor through getCursor. The
        // old rows stay visible until the new page arrives and clears them.
        mCursor = null;
        mPresenter.getCommentList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the cursor saved by the last non-empty page.
        mPresenter.getCommentList(false);
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public String getContent() {
        // Trimmed, so input made only of spaces counts as empty when deciding whether to send.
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
    public int getVoice() {
        // This screen always reports 0.
        return 0;
    }

    @Override
    public void successReport() {
        onRefresh();
    }

    @Override
    public void successComment() {
        // Refreshes the list, then resets the hint, text, reply target and picked image, and hides
        // the preview.
        onRefresh();
        etContent.setHint("发表评论...");
        etContent.setText("");
        replyId = null;
        imgPth = "";
        layoutImg.setVisibility(View.GONE);
    }

    @Override
    public void successDing() {

    }

    @Override
    public void successCai() {

    }

    @Override
    public void setPersonList(List<PersonEntity> datas) {

    }

    @Override
    public void setEndList() {

    }

    @Override
    public void setVoiceCommentList(CommonListEntity<VoiceCommentEntity> data) {
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        rvComment.refreshComplete();
        // An empty page ends further loading and leaves the cursor unchanged. A non-empty page is
        // appended, and its cursor is kept for the next load-more.
        if (!Util.listIsEmpty(data.getList())) {
            mDatas.addAll(data.getList());
            mCursor = data.getCursor();
            mAdapter.notifyDataSetChanged();
        } else {
            rvComment.loadEnd();
        }
    }

    @Override
    public void clearAllComment() {
        // Called from the presenter just before a refreshed page is appended.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the header from the loaded comment, wires its avatar, image, original link and vote
     * buttons, sets how reply items respond to taps, adds the header and then requests the first
     * page of replies.
     */
    @Override
    public void setCommentDetail(final VoiceCommentEntity voiceCommentEntity) {
        headView = View.inflate(this, R.layout.layout_comment_header, null);
        final ImageView ivAvatar = getView(R.id.iv_avatar);
        BtImageLoaderUtil.getInstance().load(voiceCommentEntity.getCommenter().getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsManager.getInstance().statsApi("comment/avatar", voiceCommentEntity.getId());
                IntentUtil.getInstance().gotoMineActivity(mContext,voiceCommentEntity.getCommenter().getId());
            }
        });
        final TextView tvName = getView(R.id.tv_name);
        final TextView tvTime = getView(R.id.tv_time);
        final TextView tvContent = getView(R.id.tv_content);
        final TextView tvback = getView(R.id.tv_original);
        final ImageView imgImage = getView(R.id.img_image);
        // The image block appears only when the comment has images. Util.countShowSize supplies
        // the link, width and height used for the inline load, while the popup opens the full
        // link.
        if (voiceCommentEntity.getImages() != null) {
            imgImage.setVisibility(View.VISIBLE);
            Images image = Util.countShowSize(voiceCommentEntity.getImages());
            BtImageLoaderUtil.getInstance().loadSizeImg(mContext, image.getLink(), image.getW(), image.getH(), imgImage);
            imgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new BigImagePopupWindow(mContext, voiceCommentEntity.getImages().getLink()).setNeedPopupFade(true)
                            .setDismissWhenTouchOutside(true).showPopupWindow();
                }
            });
        } else {
            imgImage.setVisibility(View.GONE);
        }
        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsManager.getInstance().statsApi("comment/voice", voiceCommentEntity.getId());
                // Opened from a push, the link goes to the voice; otherwise it closes this screen
                // to return to the previous one.
                if (fromPush()) {
                    enterVoiceDetail(voiceCommentEntity.getVoiceId());
                } else {
                    finish();
                }

            }
        });
        final ImageView ivDing = getView(R.id.item_img_ding);
        final TextView tvNum = getView(R.id.item_tv_num_ding);
        final ImageView ivCai = getView(R.id.item_img_cai);
        // Both buttons start disabled. A myValue of 1 or 2 shows the matching pressed icon and
        // keeps them disabled; any other value enables them for a single vote.
        ivDing.setEnabled(false);
        ivCai.setEnabled(false);
        if (voiceCommentEntity.getMyValue() == 1) {
            ivDing.setImageResource(R.drawable.n_icon_ding_press);
        } else if (voiceCommentEntity.getMyValue() == 2) {
            ivCai.setImageResource(R.drawable.n_icon_cai_press);
        } else {
            ivDing.setEnabled(true);
            ivCai.setEnabled(true);
            ivDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatsManager.getInstance().statsApi("comment/like", voiceCommentEntity.getId());
                    // Both buttons are disabled first so only one vote is sent. The count rises
                    // locally before the request: for example, 4 shows as 5.
                    ivDing.setEnabled(false);
                    ivCai.setEnabled(false);
                    voiceCommentEntity.setLikeCount(voiceCommentEntity.getLikeCount() + 1);
                    tvNum.setText(voiceCommentEntity.getLikeCount() + "");
                    ivDing.setImageResource(R.drawable.n_icon_ding_press);
                    mPresenter.commentLike(voiceCommentEntity.getId());
                }
            });
            ivCai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatsManager.getInstance().statsApi("comment/unlike", voiceCommentEntity.getId());
                    ivDing.setEnabled(false);
                    ivCai.setEnabled(false);
                    // The count drops by one but never below 0: for example, 3 becomes 2 and 0
                    // stays 0.
                    voiceCommentEntity.setLikeCount(voiceCommentEntity.getLikeCount() > 0 ? voiceCommentEntity.getLikeCount() - 1 : 0);
                    tvNum.setText(voiceCommentEntity.getLikeCount() + "");
                    ivCai.setImageResource(R.drawable.n_icon_cai_press);
                    mPresenter.commentUnLike(voiceCommentEntity.getId());
                }
            });
        }
        mAdapter.setOnItemClickListener(new BtBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, View view, int position) {
                VoiceCommentEntity itemEntity = mAdapter.getItem(position);
                // A reply whose commenter id matches the current user opens the delete sheet. Any
                // other reply becomes the reply target, with the input focused and the soft
                // keyboard shown.
                if (itemEntity.getCommenter().getId().equals(mPresenter.getCurrentUserId())) {
                    deleteId = itemEntity.getId();
                    mDialog.show();
                } else {
                    etContent.setHint("回复：" + itemEntity.getCommenter().getName());
                    etContent.setFocusable(true);
                    etContent.setFocusableInTouchMode(true);
                    etContent.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etContent, 0);
                    replyId = itemEntity.getId();
                }
            }
        });

        tvName.setText(voiceCommentEntity.getCommenter().getName());
        tvTime.setText(Util.Date2StringVoteHome(voiceCommentEntity.getTime()));
        tvContent.setText(voiceCommentEntity.getText());
        tvNum.setText(voiceCommentEntity.getLikeCount() + "");
        // Added before the request, so the rows of the first page appear below the header.
        rvComment.addHeaderView(headView);
        mPresenter.getCommentList(true);
    }

    @Override
    public String getVoiceCommentId() {
        // Read from the intent on every call, so the id stays the one the screen was launched
        // with.
        return getIntent().getStringExtra("commentId");
    }

    @Override
    public void deleteCommentSuccess() {
        // Removes the first row whose id matches deleteId through the adapter, then empties
        // deleteId. If no row matches, deleteId stays set.
        for (int i = 0; i < mDatas.size(); i++) {
            if (deleteId.equals(mDatas.get(i).getId())) {
                mAdapter.remove(i);
                deleteId = "";
                break;
            }
        }
    }

    /**
     * Looks up each header child once and caches it by id. The cast is unchecked, so the caller's
     * type must match the layout.
     */
    public <T extends View> T getView(@IdRes int viewId) {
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, and its compressed path is kept. The
                    // preview loads with the default head drawable as its placeholder and becomes
                    // visible.
                    if (mediaList != null && mediaList.size() > 0) {
                        imgPth = mediaList.get(0).getCompressPath();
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
    public void onClick(View v) {
        // btn_delete sends the deleteId chosen by tapping an item and dismisses the sheet. The row
        // disappears only when deleteCommentSuccess runs.
        switch (v.getId()) {
            case R.id.btn_delete:
                StatsManager.getInstance().statsApi("comment/delete", deleteId);
                mPresenter.deleteCommentComment(deleteId);
                mDialog.dismiss();
                break;
        }
    }
}
