/*
 * Shows five unread counts as badges and opens a list when a row is tapped. initUnread reads each
 * count from the presenter, and showCount writes it and hides zero badges. initUnread runs at
 * setup, on resume, each time the tab is shown again and on two EventBus events. The fragment
 * registers with EventBus after the first read and unregisters when its view is destroyed, so
 * events reach it between view setup and view teardown.
 */
package com.welmerel.voice.ui.main.home.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.model.event.RefreshUnreadEvent;
import com.welmerel.voice.util.IntentUtil;

import de.greenrobot.event.EventBus;

/**
 * Message tab: one row per kind of message with its unread count; each row opens its list.
 */
public class MessageFragment extends BaseFragment<MessagePresenter> implements IMessageContract.View, View.OnClickListener {
    @BindView(R.id.layout_msg_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.layout_msg_like)
    RelativeLayout layoutLike;
    @BindView(R.id.layout_msg_vote)
    RelativeLayout layoutVote;
    @BindView(R.id.layout_msg_follower)
    RelativeLayout layoutFollower;
    @BindView(R.id.layout_msg_system)
    RelativeLayout layoutSystem;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_vote_count)
    TextView tvVoteCount;
    @BindView(R.id.tv_follower_count)
    TextView tvFollowerCount;
    @BindView(R.id.tv_system_count)
    TextView tvSystemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * The listeners go on before the first count read, and registration comes last, so the counts
     * are drawn once before any event can trigger a redraw.
     */
    @Override
    protected void initEventAndData() {
        layoutComment.setOnClickListener(this);
        layoutLike.setOnClickListener(this);
        layoutVote.setOnClickListener(this);
        layoutFollower.setOnClickListener(this);
        layoutSystem.setOnClickListener(this);
        initUnread();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initEventAndData. Without it the bus would keep
        // this fragment reachable and call initUnread after its view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initUnread();
    }

    /**
     * The tab is shown and hidden rather than recreated, so the counts are re-read on each show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initUnread();
        }
    }

    /**
     * EventBus matches onEvent methods by parameter type. Only the REFRESH_RED_POINT message
     * string triggers a re-read, and any other MessageEvent is ignored.
     */
    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("com.welmerel.voice.broadcast.REFRESH_RED_POINT")) {
            initUnread();
        }
    }

    /**
     * Any RefreshUnreadEvent re-reads all five counts, whatever the event carries.
     */
    public void onEvent(RefreshUnreadEvent event) {
        initUnread();
    }

    /**
     * Each call reads the counts fresh from the presenter, so the badges show whatever is stored
     * at that moment.
     */
    private void initUnread() {
        showCount(tvCommentCount, mPresenter.getUnreadCommentCount());
        showCount(tvLikeCount, mPresenter.getUnreadLikeCount());
        showCount(tvVoteCount, mPresenter.getUnreadVoteCount());
        showCount(tvFollowerCount, mPresenter.getUnreadFollowerCount());
        showCount(tvSystemCount, mPresenter.getUnreadSystemCount());
    }

    private void showCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        // A zero or negative count hides the badge, but the text is still set. For example, 3
        // shows "3", while 0 sets "0" and hides the badge.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The comment, like and vote rows share one detail screen, told apart by the type string.
        // The follower row opens the follow list for the current user id, and the system row has
        // its own screen.
        switch (v.getId()) {
            case R.id.layout_msg_comment:
                IntentUtil.getInstance().gotoMessageDetailActivity(mContext, "comment");
                break;
            case R.id.layout_msg_like:
                IntentUtil.getInstance().gotoMessageDetailActivity(mContext, "like");
                break;
            case R.id.layout_msg_vote:
                IntentUtil.getInstance().gotoMessageDetailActivity(mContext, "vote");
                break;
            case R.id.layout_msg_follower:
                IntentUtil.getInstance().gotoFollowActivity(mContext, mPresenter.getUserId(), false);
                break;
            case R.id.layout_msg_system:
                IntentUtil.getInstance().gotoMessageSystemActivity(mContext);
                break;
            default:
                break;
        }
    }
}
