/*
 * Shows one vote with its comments. initEventAndData draws any vote passed in the intent, then
 * asks the presenter for the vote detail, the followed voters and the first comment page. It also
 * asks for my choice when no "flag" was passed, and for the page user's choice when that user is
 * someone else. The presenter answers through the View callbacks below, which redraw the parts
 * they concern. My recorded side (mVoted) and a side in flight (mVoteValue) are kept in step by
 * vote, successVote, failVote and setVotedValue. Comments page by cursor, and publishing resets
 * it. onClick handles the header, the comment rows and the share sheet.
 */
package com.welmerel.voice.ui.main.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.VoteCommentEntity;
import com.welmerel.voice.model.entity.VoteEntity;
import com.welmerel.voice.ui.adapter.VoiceCommentMessageAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.popupwindow.ShareWindow;
import com.welmerel.voice.weight.popupwindow.VotePopupWindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * One vote with its comments. An unvoted vote is voted by tapping a side; once voted, each side
 * shows its share. Opened from a profile ("pageHost"), it also compares that user's choice with
 * mine. Extras: "id", "params" (publisher JSON), "voteParams" (vote JSON), "flag" (my vote value).
 */
public class VoteDetailActivity extends BaseActivity<VoteDetailPresenter>
        implements IVoteDetailContract.View, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BtBaseAdapter.OnItemClickListener, TextWatcher {
    /**
     * Filled by ButterKnife from the layout. The header views declared further down are looked up
     * by hand in initEventAndData instead.
     */
    @BindView(R.id.rv_comment)
    BtRefreshView rvComment;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.bt_at_button)
    ImageView atButton;
    @BindView(R.id.vote_detail_header)
    LinearLayout detailHeader;
    @BindView(R.id.bottom_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.image_card_comment)
    ImageView commentIcon;
    @BindView(R.id.card_comment_count)
    TextView commentCountInfo;
    @BindView(R.id.vote_count)
    TextView voteCount;
    @BindView(R.id.layout_single)
    RelativeLayout singleLayout;
    @BindView(R.id.iv_single_mode)
    ImageView singleImageView;
    @BindView(R.id.layout_comment_area)
    LinearLayout commentCardArea;
    @BindView(R.id.layout_person_bar)
    AppBarLayout personBar;
    @BindView(R.id.title_bottom_line)
    LinearLayout titleBottonLine;
    @BindView(R.id.top_right_more)
    ImageView moreImage;
    @BindView(R.id.btn_left)
    ImageView btnLeftImageView;
    @BindView(R.id.tv_comment_info)
    TextView commentCountTextView;
    @BindView(R.id.vote_result_compare)
    ImageView resultCompareView;
    @BindView(R.id.compare_area)
    LinearLayout compareLayout;
    @BindView(R.id.left_compare_single_avatar)
    ImageView leftCompareSingleAvatar;
    @BindView(R.id.left_compare_double_area)
    RelativeLayout leftCompareDoubleArea;
    @BindView(R.id.left_compare_double_one_avatar)
    ImageView leftCompareDoubleOneAvatar;
    @BindView(R.id.left_compare_double_two_avatar)
    ImageView leftCompareDoubleTwoAvatar;
    @BindView(R.id.right_compare_single_avatar)
    ImageView rightCompareSingleAvatar;
    @BindView(R.id.right_compare_double_area)
    RelativeLayout rightCompareDoubleArea;
    @BindView(R.id.right_compare_double_one_avatar)
    ImageView rightCompareDoubleOneAvatar;
    @BindView(R.id.right_compare_double_two_avatar)
    ImageView rightCompareDoubleTwoAvatar;

    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvRatioLeft;
    private TextView tvRatioRight;
    private TextView tvLink;
    private TextView tvCommonPerson;
    private ImageView ivLeft;
    private ImageView ivRight;
    private RelativeLayout layoutLeft;
    private RelativeLayout layoutRight;
    /**
     * Built anew each time the more button is tapped; share_others dismisses the current one.
     */
    private ShareWindow mShareWindow;

    private VoiceCommentMessageAdapter mAdapter;
    private List<VoteCommentEntity> mDatas = new ArrayList<>();
    /**
     * Null until the vote is known, either from "voteParams" or from the first detail response.
     */
    private VoteEntity mVote;
    private PersonEntity mPageUser;
    /**
     * Null means the next comment load fetches the first page, which replaces the list.
     */
    private Long mCursor = null;
    /**
     * Null for a plain comment. Otherwise it holds the id of the commenter being answered, and
     * successComment resets it.
     */
    private String mReplied = null;
    /**
     * My vote (0 none, 1 left, 2 right), the page user's vote, and the side being sent.
     */
    private int mVoted;
    private int mPageUserVoted;
    private int mVoteValue;
    /**
     * Ids of followed users per side. Only their sizes are shown, in setEndRequestCommonPerson.
     */
    private List<Integer> mLeftIds = new ArrayList<>();
    private List<Integer> mRightIds = new ArrayList<>();
    /**
     * Followed voters, filled by setPersonList and addPerson, and sent as JSON to the follow list.
     */
    private List<PersonEntity> mPersons = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRatioLeft = (TextView) findViewById(R.id.tv_ratio_left);
        tvRatioRight = (TextView) findViewById(R.id.tv_ratio_right);
        tvLink = (TextView) findViewById(R.id.tv_link);
        tvCommonPerson = (TextView) findViewById(R.id.tv_common_person);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        layoutLeft = (RelativeLayout) findViewById(R.id.layout_left);
        layoutRight = (RelativeLayout) findViewById(R.id.layout_right);

        mAdapter = new VoiceCommentMessageAdapter(mDatas);
        mAdapter.setOnClickListener(this);
        rvComment.setAdapter(mAdapter);
        // Pull-to-refresh is turned off; new comments come only through load-more and after
        // publishing.
        rvComment.setOnRefreshListener(null);
        rvComment.setOnLoadListener(this);
        rvComment.setOnItemClickListener(this);

        btnLeftImageView.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        atButton.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        // Stays disabled until onTextChanged sees non-blank text.
        btnPublish.setEnabled(false);
        etComment.addTextChangedListener(this);
        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);
        commentCardArea.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvLink.setOnClickListener(this);
        tvCommonPerson.setOnClickListener(this);
        BtImageLoaderUtil.getInstance().load(mPresenter.getAvatar(), R.drawable.bt_icon_head_default, ivAvatar);

        mPageUser = getPageUser();
        // A missing "flag" leaves my vote unknown, which triggers getMyVoted below.
        mVoted = getIntent().getIntExtra("flag", VoteEntity.VOTE_IGNORE);
        // The passed vote shows at once; the detail request then brings the current counts.
        VoteEntity passedVote = getVoteEntity();
        if (passedVote != null) {
            setVoteDetail(passedVote);
        }
        mPresenter.getVoteDetail();
        if (mVoted == VoteEntity.VOTE_IGNORE) {
            mPresenter.getMyVoted();
        }
        // Skipped when there is no page user or the page user is me, since there is nothing to
        // compare.
        if (isPageUserOther()) {
            mPresenter.getUserVotesValue();
        }
        mPresenter.getVotedPersonList(getId());
        // mCursor is still null here, so this asks for the first page.
        mPresenter.getCommentList();
    }

    private boolean isPageUserOther() {
        // False without a "pageHost" extra, or when its id matches the logged-in user.
        return mPageUser != null && !mPageUser.getId().equals(mPresenter.getUserId());
    }

    private boolean isMine() {
        PersonEntity publisher = getPublisher();
        return publisher != null && publisher.getId().equals(mPresenter.getUserId());
    }

    private PersonEntity getPublisher() {
        // Prefers the publisher inside the loaded vote and falls back to the "params" extra, so
        // the name can show before the detail arrives.
        return mVote != null && mVote.getPublisher() != null ? mVote.getPublisher() : getPersonEntity();
    }

    @Override
    public void setVoteDetail(VoteEntity voteEntity) {
        mVote = voteEntity;
        // Called again with each detail response and after each comment, so every view it touches
        // is set on both branches.
        PersonEntity publisher = getPublisher();
        if (publisher != null) {
            tvName.setText(publisher.getName());
        }
        tvContent.setText(mVote.getText());
        voteCount.setText(String.format(getString(R.string.bt_vote_num), mVote.getJoinCount()));
        commentCountInfo.setText(mVote.getCommentCount() + "评论");
        commentCountTextView.setText(String.format(getString(R.string.bt_vote_detail_comment_info), mVote.getCommentCount()));

        // Single image with two texts, two images, or two texts only.
        boolean isSingle = !TextUtils.isEmpty(mVote.getImage());
        // A vote with both a main image and a left image counts as single, and the left and right
        // images stay hidden. Only the left image is checked, so the right one is loaded without
        // its own emptiness check.
        boolean isDouble = !isSingle && !TextUtils.isEmpty(mVote.getLImage());
        singleLayout.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        if (isSingle) {
            BtImageLoaderUtil.getInstance().load(mVote.getImage(), singleImageView);
        }
        ivLeft.setVisibility(isDouble ? View.VISIBLE : View.GONE);
        ivRight.setVisibility(isDouble ? View.VISIBLE : View.GONE);
        if (isDouble) {
            BtImageLoaderUtil.getInstance().load(mVote.getLImage(), ivLeft);
            BtImageLoaderUtil.getInstance().load(mVote.getRImage(), ivRight);
        }
        tvLeft.setText(mVote.getLText());
        tvRight.setText(mVote.getRText());
        // An empty side text hides its label, so an image-only side shows just the picture.
        tvLeft.setVisibility(TextUtils.isEmpty(mVote.getLText()) ? View.GONE : View.VISIBLE);
        tvRight.setVisibility(TextUtils.isEmpty(mVote.getRText()) ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(mVote.getWiki())) {
            tvLink.setVisibility(View.GONE);
        } else {
            tvLink.setVisibility(View.VISIBLE);
            // Shows the link title when there is one, else the raw link.
            tvLink.setText(TextUtils.isEmpty(mVote.getWikiTitle()) ? mVote.getWiki() : mVote.getWikiTitle());
        }
        showVoteResult();
    }

    /**
     * Once I have voted, each side shows its share, e.g. 3 left and 1 right give 75% and 25%.
     */
    private void showVoteResult() {
        // The selection marks update even when the percentages stay hidden.
        layoutLeft.setSelected(mVoted == VoteEntity.VOTE_LEFT);
        layoutRight.setSelected(mVoted == VoteEntity.VOTE_RIGHT);
        if (mVote == null || mVoted == VoteEntity.VOTE_IGNORE) {
            tvRatioLeft.setVisibility(View.GONE);
            tvRatioRight.setVisibility(View.GONE);
            return;
        }
        int total = mVote.getLCount() + mVote.getRCount();
        // Integer division truncates, and right is 100 minus left, so the two always add to 100.
        // For example, 1 left and 2 right gives 100/3 = 33 and 67. With no votes both show 0%.
        int left = total == 0 ? 0 : mVote.getLCount() * 100 / total;
        int right = total == 0 ? 0 : 100 - left;
        tvRatioLeft.setVisibility(View.VISIBLE);
        tvRatioRight.setVisibility(View.VISIBLE);
        tvRatioLeft.setText(left + "%");
        tvRatioRight.setText(right + "%");
    }

    /**
     * Puts my avatar and the page user's avatar on the side each of them chose.
     */
    private void showCompare() {
        if (!isPageUserOther()) {
            compareLayout.setVisibility(View.GONE);
            return;
        }
        // Each side collects up to two avatars: mine and the page user's.
        compareLayout.setVisibility(View.VISIBLE);
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        if (mVoted == VoteEntity.VOTE_LEFT) {
            left.add(mPresenter.getAvatar());
        } else if (mVoted == VoteEntity.VOTE_RIGHT) {
            right.add(mPresenter.getAvatar());
        }
        if (mPageUserVoted == VoteEntity.VOTE_LEFT) {
            left.add(mPageUser.getAvatar());
        } else if (mPageUserVoted == VoteEntity.VOTE_RIGHT) {
            right.add(mPageUser.getAvatar());
        }
        showCompareSide(left, leftCompareSingleAvatar, leftCompareDoubleArea, leftCompareDoubleOneAvatar, leftCompareDoubleTwoAvatar);
        showCompareSide(right, rightCompareSingleAvatar, rightCompareDoubleArea, rightCompareDoubleOneAvatar, rightCompareDoubleTwoAvatar);
        resultCompareView.setSelected(mVoted != VoteEntity.VOTE_IGNORE && mVoted == mPageUserVoted);
    }

    private void showCompareSide(List<String> avatars, ImageView single, RelativeLayout doubleArea, ImageView one, ImageView two) {
        // With no avatars the single view turns invisible but keeps its space, while the pair area
        // is removed from the layout.
        single.setVisibility(avatars.size() == 1 ? View.VISIBLE : View.INVISIBLE);
        doubleArea.setVisibility(avatars.size() == 2 ? View.VISIBLE : View.GONE);
        if (avatars.size() == 1) {
            BtImageLoaderUtil.getInstance().load(avatars.get(0), R.drawable.bt_icon_head_default, single);
        } else if (avatars.size() == 2) {
            BtImageLoaderUtil.getInstance().load(avatars.get(0), R.drawable.bt_icon_head_default, one);
            BtImageLoaderUtil.getInstance().load(avatars.get(1), R.drawable.bt_icon_head_default, two);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.layout_left:
                vote(VoteEntity.VOTE_LEFT);
                break;
            case R.id.layout_right:
                vote(VoteEntity.VOTE_RIGHT);
                break;
            case R.id.tv_name:
                if (getPublisher() != null) {
                    IntentUtil.getInstance().gotoMineActivity(this, getPublisher().getId());
                }
                break;
            case R.id.tv_link:
                // Reachable only when the link is visible, which setVoteDetail allows only after
                // mVote is set.
                IntentUtil.getInstance().gotoWebActivity(this, mVote.getWiki());
                break;
            case R.id.tv_common_person:
                // The TypeToken keeps the list's element type so the receiving screen can decode
                // the JSON back into persons.
                IntentUtil.getInstance().gotoFollowActivity(this, new Gson().toJson(mPersons, new TypeToken<List<PersonEntity>>() {
                }.getType()));
                break;
            case R.id.layout_comment_area:
                etComment.requestFocus();
                Util.openSoftInputKeyboard(this);
                break;
            case R.id.bt_at_button:
                IntentUtil.getInstance().gotoAtSelectActivity(this);
                break;
            case R.id.btn_publish:
                mPresenter.publishComment();
                break;
            case R.id.btn_avatar:
                // The avatar's tag holds the row position.
                int position = Integer.valueOf(v.getTag().toString());
                IntentUtil.getInstance().gotoMineActivity(this, mDatas.get(position).getCommenter().getId());
                break;
            case R.id.top_right_more:
                if (mVote != null) {
                    // For my own vote the sheet's extra action is delete, otherwise report.
                    mShareWindow = new ShareWindow(this, this, isMine());
                    mShareWindow.show(rvComment);
                }
                break;
            case R.id.share_others:
                // The share buttons below come from the sheet, which is opened only when mVote is
                // non-null, so mVote.getText() is available to them.
                mShareWindow.dismiss();
                if (isMine()) {
                    showDeleteDialog();
                } else {
                    // Someone else's vote goes to the egg confirmation, which leads to reportVote.
                    mPresenter.showEggConfirmDialog(getId());
                }
                break;
            case R.id.share_to_q:
                shareToQQ(mVote.getText(), getShareDesc(), getShareUrl(), "https://cdn.example/icon_share_vote_image.png", true);
                break;
            case R.id.share_to_q_zone:
                shareToQQ(mVote.getText(), getShareDesc(), getShareUrl(), "https://cdn.example/icon_share_vote_image.png", false);
                break;
            case R.id.share_to_we_z:
                shareWeChat(mVote.getText(), getShareDesc(), getShareUrl(), BitmapFactory.decodeResource(getResources(), R.drawable.bt_bg_rank_top_logo), true);
                break;
            case R.id.share_to_we_f:
                shareWeChat(mVote.getText(), getShareDesc(), getShareUrl(), BitmapFactory.decodeResource(getResources(), R.drawable.bt_bg_rank_top_logo), false);
                break;
            case R.id.share_to_webo:
                shareWb(mVote.getText(), getShareDesc(), getShareUrl());
                break;
            case R.id.share_to_more:
                IntentUtil.getInstance().gotoNewShareActivity(this, getShareDesc() + " " + getShareUrl());
                break;
            default:
                break;
        }
    }

    private String getShareUrl() {
        // For example, a share domain "d" and id "42" give "d/vote/42". With no stored domain the
        // result starts with "/vote/".
        return mPresenter.getShareDomain() + "/vote/" + getId();
    }

    private String getShareDesc() {
        return mPresenter.getUserName() + " 邀请你来表态";
    }

    /**
     * A vote is sent only once; after that the sides show the result.
     */
    private void vote(int value) {
        // Blocks a second tap while a vote is in flight (mVoteValue set) and after a vote is
        // recorded (mVoted set).
        if (mVoted != VoteEntity.VOTE_IGNORE || mVoteValue != VoteEntity.VOTE_IGNORE) {
            return;
        }
        mVoteValue = value;
        mPresenter.vote();
        // The join count update is asked for as soon as the vote is sent, not on success.
        mPresenter.updateJointCount();
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.bt_vote_delete_hint)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.bt_cancel), null)
                .setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // successDelete closes the screen once the presenter reports the deletion.
                        mPresenter.deleteVote();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AtSelectActivity answers with result code 1001 and the mention text in "result".
        if (requestCode == 100 && resultCode == 1001 && data != null) {
            etComment.append(data.getStringExtra("result"));
            etComment.requestFocus();
        }
    }

    @Override
    public void onItemClick(int viewId, View view, int position) {
        // Tapping a comment turns the next publish into a reply to its author.
        VoteCommentEntity entity = mDatas.get(position);
        // The reply target stays set until successComment clears it, even if the text is changed.
        mReplied = entity.getCommenter().getId();
        etComment.setHint(getString(R.string.bt_reply) + " @" + entity.getCommenter().getName());
        etComment.requestFocus();
        Util.openSoftInputKeyboard(this);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getCommentList();
    }

    @Override
    public void setVoteCommentList(CommonListEntity<VoteCommentEntity> voteCommentEntities) {
        // A null cursor means the first page, so the old rows are dropped before appending.
        if (mCursor == null) {
            mDatas.clear();
        }
        mDatas.addAll(voteCommentEntities.getList());
        // The next load-more sends this cursor to fetch the following page.
        mCursor = voteCommentEntities.getCursor();
        mAdapter.notifyDataSetChanged();
        rvComment.refreshComplete();
    }

    @Override
    public void setEndList() {
        rvComment.refreshComplete();
        rvComment.loadEnd();
    }

    @Override
    public void showNoDataLayout() {
        rvComment.refreshComplete();
        rvComment.showNoDataLayout();
    }

    @Override
    public void failVote() {
        // the vote did not go through, so the sides take one again
        mVoteValue = VoteEntity.VOTE_IGNORE;
    }

    @Override
    public void successVote() {
        // Records the side that was in flight. mVoteValue keeps that side, so vote() stays blocked
        // and later setVotedValue answers are ignored.
        mVoted = mVoteValue;
        showVoteResult();
        showCompare();
        // Reloads the counts, which now include this vote.
        mPresenter.getVoteDetail();
    }

    @Override
    public void showEggPopupWindow() {
        new VotePopupWindow(this, VotePopupWindow.ReplainType.TYPE_EGG).show(rvComment);
    }

    @Override
    public void showEggConfirmDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.bt_vote_egg_hint)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.bt_cancel), null)
                .setPositiveButton(getString(R.string.bt_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.reportVote(getId());
                    }
                }).show();
    }

    @Override
    public void successReport() {
        ToastUtil.show("举报成功");
    }

    @Override
    public void successDelete() {
        ToastUtil.show("删除成功");
        finish();
    }

    @Override
    public void setVotedValue(int voted) {
        // a vote sent from here meanwhile is newer than this answer
        if (mVoteValue != VoteEntity.VOTE_IGNORE) {
            return;
        }
        // Only a server answer that arrives before any local vote is applied.
        mVoted = voted;
        showVoteResult();
        showCompare();
    }

    @Override
    public void setPageUserVotedValue(int voted) {
        mPageUserVoted = voted;
        showCompare();
    }

    @Override
    public void successComment() {
        if (mVote != null) {
            // Increments locally, so the header count changes before the next detail response.
            mVote.setCommentCount(mVote.getCommentCount() + 1);
            setVoteDetail(mVote);
        }
        mReplied = null;
        etComment.setText("");
        etComment.setHint(getString(R.string.bt_publish_comment));
        Util.closeSoftInputKeyboard(this);
        // Resetting the cursor makes the reload replace the list from its first page, with the new
        // comment in it.
        mCursor = null;
        mPresenter.getCommentList();
    }

    @Override
    public void setPersonList(List<PersonEntity> personEntities) {
        // Appends rather than replaces, so a second delivery adds the same persons again.
        mPersons.addAll(personEntities);
    }

    @Override
    public PersonEntity getPageUser() {
        return (PersonEntity) getIntent().getSerializableExtra("pageHost");
    }

    @Override
    public void setVotedPersonIds(List<Integer> left, List<Integer> right) {
        mLeftIds.clear();
        mRightIds.clear();
        if (left != null) {
            mLeftIds.addAll(left);
        }
        if (right != null) {
            mRightIds.addAll(right);
        }
    }

    @Override
    public int getVote() {
        // Returns the side being sent, not the recorded mVoted.
        return mVoteValue;
    }

    @Override
    public String getId() {
        // Read from the intent on each call; the share URL, report and voter list all use it.
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getReplied() {
        return mReplied;
    }

    @Override
    public String getContent() {
        // Trimmed, matching the check that enables the publish button.
        return etComment.getText().toString().trim();
    }

    /**
     * The followed users who voted are known now; the line opens their list.
     */
    @Override
    public void setEndRequestCommonPerson() {
        if (Util.listIsEmpty(mPersons)) {
            tvCommonPerson.setVisibility(View.GONE);
        } else {
            tvCommonPerson.setVisibility(View.VISIBLE);
            tvCommonPerson.setText(String.format(getString(R.string.bt_vote_detail_common_person), mLeftIds.size(), mRightIds.size()));
        }
    }

    @Override
    public Long getCursor() {
        return mCursor;
    }

    @Override
    public void addPerson(PersonEntity personEntity) {
        mPersons.add(personEntity);
    }

    @Override
    public VoteEntity getVoteEntity() {
        String json = getIntent().getStringExtra("voteParams");
        // Parsed again on each call. An empty or missing extra gives null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, VoteEntity.class);
    }

    @Override
    public PersonEntity getPersonEntity() {
        String json = getIntent().getStringExtra("params");
        // The publisher from the "params" extra, which getPublisher uses until the vote carries
        // one.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, PersonEntity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming keeps the button disabled for text made only of spaces.
        btnPublish.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
