/*
 * Screen that lists the comments on one vote and lets the user post or reply to them. The vote id
 * comes from the launching intent's "id" extra; VoteCommentPresenter fetches pages and answers
 * through setVoteCommentList, setEndList or showNoDataLayout. A null mCursor marks the first page,
 * so that page replaces the list rather than appending, and successComment resets it to reload
 * from the top. The reply target picked in the item dialog stays in mReplied until a post or an
 * outside tap clears it.
 */
package com.welmerel.voice.ui.main.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.ui.adapter.VoiceCommentMessageAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ScreenUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.ActionSheetDialog;
import com.welmerel.voice.weight.BtEmptyLayout;
import com.welmerel.voice.weight.BtTitleBar;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;

public class VoteCommentActivity extends BaseActivity<VoteCommentPresenter>
        implements IVoteCommentContract.View, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BtRefreshView.OnRvScrollListener, BtBaseAdapter.OnItemClickListener, TextView.OnEditorActionListener, TextWatcher{
    @BindView(R.id.rv_comment)
    BtRefreshView rvComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.layout_empty)
    BtEmptyLayout layoutEmpty;

    private VoiceCommentMessageAdapter mAdapter;
    private List<VoteCommentEntity> mDatas = new ArrayList<>();
    /**
     * Paging cursor from the last response; null means nothing is loaded yet, which makes the
     * presenter show loading and makes setVoteCommentList clear the list first.
     */
    private Long mCursor = null;
    /**
     * Comments posted during this visit, returned as the "commentNum" result extra in
     * onBackPressed.
     */
    private int mCommentCount = 0;
    /**
     * Id of the commenter being replied to, sent with the next post; null means a top-level
     * comment.
     */
    private String mReplied = null;//回复
    private ActionSheetDialog mDialog;
    private BtTitleBar titleBar;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_comment;
    }

    @Override
    protected void initEventAndData() {
        initTitlebar();
        View headerView = View.inflate(this, R.layout.layout_vote_comment_header, null);
        mAdapter = new VoiceCommentMessageAdapter(mDatas);
        mAdapter.setOnClickListener(this);
        rvComment.setAdapter(mAdapter);
        rvComment.addHeaderView(headerView);
        rvComment.setOnRefreshListener(null);
        rvComment.setOnLoadListener(this);
        rvComment.setOnScrollListener(this);
        rvComment.setOnItemClickListener(this);
        mDialog = new ActionSheetDialog(this).builder(ActionSheetDialog.ShowView.VOTE_COMMENT);
        layoutEmpty.setHintText(getString(R.string.bt_comment_message_empty_hint));
        // Turning off horizontal scrolling lets the text wrap, so the box can grow up to four
        // lines.
        etComment.setHorizontallyScrolling(false);
        etComment.setMaxLines(4);
        etComment.setOnEditorActionListener(this);
        etComment.addTextChangedListener(this);
        btnPublish.setOnClickListener(this);
        mPresenter.getVoteCommentList();
    }

    private void initTitlebar() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_avatar:
                // The avatar's tag holds the row position as text; a tag that isn't a number
                // throws NumberFormatException here.
                int position = Integer.valueOf(v.getTag().toString());
                IntentUtil.getInstance().gotoMineActivity(this, mDatas.get(position).getCommenter().getId());
                break;
            case R.id.btn_publish:
                mPresenter.publishComment();
                break;
            case R.id.btn_reply:
                // Turns the input into a reply to the row chosen in the dialog: the hint shows
                // that commenter's name and their id goes into mReplied for publishComment.
                mDialog.dismiss();
                etComment.setText("");
                etComment.setHint(getString(R.string.bt_reply) + " @" + mDatas.get(mDialog.getPosition()).getCommenter().getName());
                etComment.setFocusable(true);
                etComment.requestFocus();
                mReplied = mDatas.get(mDialog.getPosition()).getCommenter().getId();
                Util.openSoftInputKeyboard(this);
                break;
        }
    }

    @Override
    public String getVoteId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getContent() {
        return etComment.getText().toString().trim();
    }

    @Override
    public String getReplied() {
        return mReplied;
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public void setEndList() {
        rvComment.refreshComplete();
        rvComment.loadEnd();
    }

    @Override
    public void showNoDataLayout() {
        layoutEmpty.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The count is returned with RESULT_OK whenever the screen closes through this method,
        // including the title bar's back button.
        intent.putExtra("commentNum", mCommentCount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setVoteCommentList(CommonListEntity<VoteCommentEntity> data) {
        // On the first page, or after successComment reset the cursor, the old rows are dropped;
        // later pages are appended.
        if (mCursor == null){
            mDatas.clear();
        }
        mDatas.addAll(data.getList());
        mCursor = data.getCursor();
        mAdapter.notifyDataSetChanged();
        rvComment.refreshComplete();
    }

    @Override
    public void successComment() {
        mCommentCount++;
        layoutEmpty.hide();
        resetEditText();
        // Resetting the cursor before reloading makes the next response replace the list, so the
        // new comment appears in a fresh first page.
        mCursor = null;
        mPresenter.getVoteCommentList();
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getVoteCommentList();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        titleBar.setBgAlpha(dy);
    }

    @Override
    public void onItemClick(int viewId, View view, int position) {
        // Remembers the tapped row so the reply action can read it back from the dialog.
        mDialog.setPosition(position);
        mDialog.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND){
            mPresenter.publishComment();
        }
        // Returning true consumes every editor action, not only Send.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch, a tap outside the focused input drops the draft, the reply target and
        // the keyboard; the event still goes to super so the tapped view reacts as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v,ev)){
                resetEditText();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触点（x,y）是否落在输入框所在区域以外
     *
     * @param v
     * @param event
     * @return true 焦点在EditText上且触点落在其区域以外
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event){
        // The field counts as the band from its left edge to the screen's right edge and from its
        // top to top plus height; e.g. top 800 and height 100 make a tap at raw y 950 fall
        // outside, returning true.
        if (v != null && (v instanceof EditText)){
            int []l = {0,0};
            v.getLocationInWindow(l);
            int left = l[0],top = l[1],bottom = top + v.getHeight();
            return !(event.getRawX() > left && event.getRawX() < ScreenUtil.getScreenWidth(this) && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    private void resetEditText() {
        // Clearing mReplied makes the next post a top-level comment again.
        mReplied = null;
        etComment.setText("");
        etComment.setHint(getString(R.string.bt_publish_comment));
        Util.closeSoftInputKeyboard(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The publish button is enabled only while the box has text; whitespace alone enables it,
        // although getContent trims it away.
        btnPublish.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
