/*
 * Shows a paged feed of voice posts in a pull-to-refresh list and handles row actions: opening
 * details, voting, follow, delete, like and unlike. The fragment keeps the list that the adapter
 * draws and a cursor that the presenter reads through getCursor when it builds each request. A
 * refresh resets the cursor to null and asks for a first page, so the presenter clears the list
 * before setTopicList appends the new items and stores the next cursor. Load-more keeps the cursor
 * and appends. The EventBus registration made in initEventAndData is undone in onDestroyView.
 */
package com.welmerel.voice.ui.main.home.newsquare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.eventbus.Subscribe;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.Options;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Vote;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.popupwindow.MoreHomePopwindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as listener for refresh, load-more, row clicks, the
 * more-options popup and the row's bottom buttons.
 */
public class NewSquareFragment extends BaseFragment<NewSquarePresenter> implements INewSquareContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, MoreHomePopwindow.CareListener, NewSquareAdapter.OnBottomClickListener {
    @BindView(R.id.newsquare_recycler_view)
    BtRefreshView newsquareRecyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.layout_network_no)
    LinearLayout noNetworkLayout;
    @BindView(R.id.tv_network_reload)
    TextView reLoad;

    /**
     * The adapter is built on this same list object, so code here changes the list in place and
     * then notifies the adapter rather than replacing it.
     */
    private List<FeedEntity> list = new ArrayList<>();
    private NewSquareAdapter squareAdapter;
    /**
     * Null means start from the first page; each response overwrites it with the server's next
     * cursor.
     */
    private Long privateCursor;
    /**
     * Used as the prefix for stats keys and handed to the adapter and popup as the page tag.
     */
    private String mCurrentPage = "feed";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsquare;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);

    }

    @Override
    protected void initEventAndData() {

        // The adapter must exist before the listeners below are attached to it.
        squareAdapter = new NewSquareAdapter(list, mCurrentPage);
        newsquareRecyclerView.setAdapter(squareAdapter);
        newsquareRecyclerView.setOnRefreshListener(this);
        newsquareRecyclerView.setOnLoadListener(this);
        squareAdapter.setOnClickListener(this);
        squareAdapter.setOnBottomClickListener(this);
        reLoad.setOnClickListener(this);

        // The position indexes the adapter's items; its feed id is logged as a stat and then used
        // to open the detail screen.
        squareAdapter.setOnItemClickListener(new BtBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, View view, int position) {
                StatsManager.getInstance().statsApi(mCurrentPage + "/voice/info", squareAdapter.getItem(position).getFeed().getId());
                IntentUtil.getInstance().gotoVoiceDetailsActivity(mContext, squareAdapter.getItem(position).getFeed().getId());
            }
        });

        // Initial load with the cursor still null and isFirst true, so the list is cleared before
        // the first page is added.
        mPresenter.requestDatas(true);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only this broadcast scrolls the list to the top and refreshes; every other message is
        // just logged.
        if (event.getMessage().equals("com.welmerel.voice.broadcast.HOME_REFRESH")) {
            newsquareRecyclerView.setListViewTop();
            onRefresh();
        }
        LogUtil.d(event.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setTopicList(CommonListEntity<FeedEntity> data) {
        // Any arrived page, even an empty one, hides the empty layout.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        newsquareRecyclerView.refreshComplete();
        // Stored before the empty check, so the cursor is replaced even when the page has no
        // items.
        privateCursor = data.getCursor();
        // A non-empty page is appended; an empty page marks the end of loading and shows a toast.
        if (!Util.listIsEmpty(data.getList())) {
            list.addAll(data.getList());
            squareAdapter.notifyDataSetChanged();
        } else {
            //没有数据
            newsquareRecyclerView.loadEnd();
            ToastUtil.show("没有更多数据了...");
        }
    }

    @Override
    public void success(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps the current cursor and passes isFirst false, so the presenter appends instead of
        // clearing.
        StatsManager.getInstance().statsApi("feed/more", null);
        mPresenter.requestDatas(false);
    }

    @Override
    public void onRefresh() {
        StatsManager.getInstance().statsApi("feed/refresh", null);
        // The cursor must be null before the request is built, because the presenter reads it
        // through getCursor; old rows stay visible until the response clears them.
        privateCursor = null;
        mPresenter.requestDatas(true);
    }

    @Override
    public Long getCursor() {
        return privateCursor;
    }

    @Override
    public void clearAllVoice() {
        list.clear();
        squareAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isMine() {
        return false;
    }

    @Override
    public void followSuccess(boolean isCare) {

    }

    @Override
    public void deleteSuccess() {
    }

    /**
     * The presenter calls this before every request, and the request is still sent when offline.
     */
    @Override
    public void isNetworkConnected(boolean isNet) {
        if (isNet) {
            if (noNetworkLayout.getVisibility() == View.VISIBLE) {
                noNetworkLayout.setVisibility(View.GONE);
            }
        } else {
            // Offline: stop the refresh spinner, then show the full-screen no-network layout only
            // if nothing is listed, otherwise a toast.
            newsquareRecyclerView.refreshComplete();
            if (list.size() == 0) {
                if (noNetworkLayout.getVisibility() == View.GONE) {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.show(VoiceApplication.getInstance().getApplicationContext().getString(R.string.bt_please_check_network));
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_img_more: {
                // The view's tag holds the row position as text, for example "3", which is parsed
                // to index the list.
                SquareEntity entityMore = list.get(Integer.valueOf(v.getTag().toString())).getFeed();
                // The fourth argument is true when the signed-in user published this post.
                new MoreHomePopwindow(mContext, entityMore, this, mPresenter.getUserId().equals(entityMore.getPublisher().getId()), mCurrentPage)
                        .setNeedPopupFade(true)
                        .setPopupWindowFullScreen(true)
                        .showPopupWindow();

            }
            break;
            // Buttons item_vote1 to item_vote6 map to option indexes 0 to 5; each pressed button
            // is disabled after the vote is applied.
            case R.id.item_vote1:
                voiceVote(Integer.valueOf(v.getTag().toString()), 0);
                v.setEnabled(false);
                break;
            case R.id.item_vote2:
                voiceVote(Integer.valueOf(v.getTag().toString()), 1);
                v.setEnabled(false);
                break;
            case R.id.item_vote3:
                voiceVote(Integer.valueOf(v.getTag().toString()), 2);
                v.setEnabled(false);
                break;
            case R.id.item_vote4:
                voiceVote(Integer.valueOf(v.getTag().toString()), 3);
                v.setEnabled(false);
                break;
            case R.id.item_vote5:
                voiceVote(Integer.valueOf(v.getTag().toString()), 4);
                v.setEnabled(false);
                break;
            case R.id.item_vote6:
                voiceVote(Integer.valueOf(v.getTag().toString()), 5);
                v.setEnabled(false);
                break;
            case R.id.tv_network_reload: {
                onRefresh();
            }
            break;

            default:
                break;
        }
    }

    /**
     * Applies the vote on the client first: records the chosen option id, raises its count, logs a
     * stat, sends the join request and redraws only this row.
     */
    private void voiceVote(int voicePosition, int votePosition) {
        SquareEntity entity = squareAdapter.getItem(voicePosition).getFeed();
        Vote voteitem = entity.getVote();
        Options option = voteitem.getOptions().get(votePosition);
        entity.getVote().setMyValue(entity.getVote().getOptions().get(votePosition).getId());
        // Example: 4 becomes 5.
        int count = option.getCount();
        count++;
        option.setCount(count);
        // The stat value joins post id and option id with a dash.
        StatsManager.getInstance().statsApi(mCurrentPage + "/voice/vote", entity.getId() + "-" + entity.getVote().getOptions().get(votePosition).getId());
        mPresenter.btJoin(entity.getId(), option.getId());
        squareAdapter.notifyItemChanged(voicePosition);
    }


    @Override
    public void onCareListener(SquareEntity value) {
        // The relation check picks follow or unfollow, and the change message is posted at once,
        // without waiting for the server's answer.
        if (Util.isCareing(value.getPublisher().getRelation())) {
            mPresenter.follow(value.getPublisher().getId());
        } else {
            mPresenter.unfollow(value.getPublisher().getId());
        }
        EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.RELATION_CHANGE"));
    }

    @Override
    public void onDeleteListener(SquareEntity entity) {
        // The row is removed locally right after the delete request is sent; the loop removes only
        // the first row with a matching id.
        mPresenter.deleteVoice(entity.getId());
        for (int i = 0; i < list.size(); i++) {
            if (entity.getId().equals(list.get(i).getFeed().getId())) {
                squareAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onDingListener(String btid) {
        // Passes the post id to the presenter; the list is not changed here.
        mPresenter.btLike(btid);
    }

    @Override
    public void onCaiListener(String btid) {
        // Passes the post id to the presenter's unlike request; the list is not changed here.
        mPresenter.btUNnLike(btid);
    }
}
