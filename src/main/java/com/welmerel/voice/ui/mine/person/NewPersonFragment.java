/*
 * Shows a user's profile header and a paged list of their posts, either for the signed-in user or
 * for another user named by the host activity's userId extra. Setup wires up the refreshable list,
 * the header and the action sheet, then asks the presenter for profile data. setUserInfo fills the
 * header and, unless the viewer is blocked, requests the first page; setVoiceList appends each
 * page and stores the cursor that getCursor hands back. Follow, unblock and vote taps change local
 * state and redraw right after asking the presenter, without using any reply. An event-bus
 * subscription, kept only on the user's own profile, flags a reload for the next onResume.
 */
package com.welmerel.voice.ui.mine.person;

import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.eventbus.Subscribe;
import com.welmerel.voice.R;
import com.welmerel.voice.VoiceApplication;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.Options;
import com.welmerel.voice.model.entity.PersonEntity;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Vote;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.ui.main.home.HomeActivity;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareAdapter;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.LogUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.ActionSheetDialog;
import com.welmerel.voice.weight.popupwindow.MoreHomePopwindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewPersonFragment extends BaseFragment<NewPersonPresenter> implements INewPersonContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        MoreHomePopwindow.CareListener, BtRefreshView.OnRvScrollListener, NewSquareAdapter.OnBottomClickListener {

    /**
     * Backing list shared with squareAdapter, which receives this same instance in
     * initEventAndData. setVoiceList appends to it, clearAllVoice empties it, and voiceVote
     * indexes it by adapter position.
     */
    private List<FeedEntity> list = new ArrayList<>();
    private NewSquareAdapter squareAdapter;
    private View headView;
    private PersonEntity mPersonEntity;
    private ActionSheetDialog mDialog;
    private ImageView avatar, setting, more, sex;
    private TextView relation, name, age, address, likeNum, publishNum, layoutEmpty;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.rv_newperson)
    BtRefreshView rvNewperson;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Paging cursor, where null means start from the first page. It is reset before every full
     * reload and replaced by each page's cursor in setVoiceList.
     */
    private Long privateCursor;
    /**
     * Cache of header child views keyed by id, filled lazily by getView.
     */
    private SparseArray<android.view.View> views = new SparseArray<>();
    @BindView(R.id.layout_network_no)
    LinearLayout noNetworkLayout;
    @BindView(R.id.tv_network_reload)
    TextView reLoad;
    /**
     * Page tag passed to the adapter and the popup, and used as the prefix of stats paths, for
     * example "user/voice/info".
     */
    private String mCurrentPage = "user";
    /**
     * Set by onEvent when profile data changes, and consumed once in onResume.
     */
    private boolean needReload = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_newperson;
    }

    @Override
    protected void initEventAndData() {
        // The back arrow is hidden when the fragment is embedded in HomeActivity; onClick likewise
        // never finishes that activity.
        imgBack.setVisibility(getActivity() instanceof HomeActivity ? View.GONE : View.VISIBLE);
        squareAdapter = new NewSquareAdapter(list, mCurrentPage);
        rvNewperson.setAdapter(squareAdapter);
        squareAdapter.setOnClickListener(this);
        squareAdapter.setOnBottomClickListener(this);
        rvNewperson.setOnRefreshListener(this);
        rvNewperson.setOnLoadListener(this);
        rvNewperson.setOnScrollListener(this);

        reLoad.setOnClickListener(this);
        // An item tap logs a stats hit and opens the detail screen for the tapped post's id.
        squareAdapter.setOnItemClickListener(new BtBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, View view, int position) {
                StatsManager.getInstance().statsApi(mCurrentPage + "/voice/info",
                        squareAdapter.getItem(position).getFeed().getId());
                IntentUtil.getInstance().gotoVoiceDetailsActivity(mContext,
                        squareAdapter.getItem(position).getFeed().getId());
            }
        });
        // The header must be inflated before any getView call, because getView looks ids up in
        // headView.
        headView = android.view.View.inflate(getActivity(), R.layout.header_newperson, null);
        avatar = getView(R.id.iv_avatar);
        avatar.setOnClickListener(this);
        setting = getView(R.id.iv_setting);
        relation = getView(R.id.tv_relation);
        // The relation button shows only on other users' profiles, and the settings icon shows
        // only on the user's own profile.
        relation.setVisibility(isMine() ? View.GONE : View.VISIBLE);
        relation.setOnClickListener(this);
        setting.setOnClickListener(this);
        setting.setVisibility(isMine() ? View.VISIBLE : View.GONE);
        more = getView(R.id.iv_more);
        more.setOnClickListener(this);
        sex = getView(R.id.iv_sex);
        name = getView(R.id.tv_name);
        age = getView(R.id.tv_age);
        address = getView(R.id.tv_address);
        likeNum = getView(R.id.tv_like_num);
        publishNum = getView(R.id.tv_publish_num);
        layoutEmpty = getView(R.id.tv_empty);
        rvNewperson.addHeaderView(headView);
        // The own profile gets the self action sheet and subscribes to the event bus; the matching
        // unregister in onDestroyView uses the same isMine test.
        if (isMine()) {
            mDialog = new ActionSheetDialog(getActivity()).builder(ActionSheetDialog.ShowView.PERSONSELF);
            mPresenter.getMineInfo();
            layoutEmpty.setText("点击底部“+”发布你的第一条表态");
            EventBus.getDefault().register(this);
        } else {
            mPresenter.getUserInfo();
            mDialog = new ActionSheetDialog(getActivity()).builder(ActionSheetDialog.ShowView.PERSONOTHER);
        }
        // Sheet buttons route back to onClick, so its btn_* cases handle the sheet.
        mDialog.loadClickListener(this);
    }


    /**
     * Offline, this stops the refresh spinner and shows the full-page no-network view only when
     * nothing is listed yet. When posts are already shown, a toast is used instead, so the posts
     * stay visible.
     */
    @Override
    public void isNetworkConnected(boolean isConnected) {
        if (isConnected) {
            if (noNetworkLayout.getVisibility() == View.VISIBLE)
                noNetworkLayout.setVisibility(View.GONE);
        } else {
            rvNewperson.refreshComplete();
            if (list.size() == 0) {
                if (noNetworkLayout.getVisibility() == View.GONE)
                    noNetworkLayout.setVisibility(View.VISIBLE);
            } else
                ToastUtil.show(VoiceApplication.getInstance().getApplicationContext()
                        .getString(R.string.bt_please_check_network));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads once after a profile change. The cursor is cleared so the list restarts from the
        // first page when the profile arrives.
        if (needReload) {
            needReload = false;
            if (isMine()) {
                privateCursor = null;
                mPresenter.getMineInfo();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isMine()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 用户资料变化时标记在 onResume 中重新加载
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        // Any other message is only logged.
        if (event.getMessage().equals("com.welmerel.voice.broadcast.UNSER_INFO_CHANGED"))
            needReload = true;
        LogUtil.d(event.getMessage());
    }

    /**
     * 是否是我(包括没有选中的情况)
     */
    @Override
    public boolean isMine() {
        // When the userId extra is missing or empty, the screen counts as the user's own profile;
        // otherwise the extra is compared with the presenter's user id.
        return TextUtils.isEmpty(getUserId()) ||
                mPresenter.getUserId().equals(getUserId());
    }

    @Override
    public void followSuccess(boolean isCare) {
    }

    @Override
    public void deleteSuccess() {
        // Reloads the list from the first page after a delete.
        privateCursor = null;
        mPresenter.requestDatas(true);
    }

    @Override
    public void showEmpty(boolean isShow) {
        layoutEmpty.setVisibility(isShow ? android.view.View.VISIBLE : android.view.View.GONE);
    }


    @Override
    public void onRefresh() {
        // A refresh reloads the profile, not the list; setUserInfo then requests the first page
        // again, which is why the cursor is cleared here.
        privateCursor = null;
        if (isMine()) {
            mPresenter.getMineInfo();
        } else {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page, using the cursor stored by the last setVoiceList.
        mPresenter.requestDatas(false);
    }

    @Override
    public String getUserId() {
        // Read from the host activity's intent on every call, and null when the extra is absent.
        return getActivity().getIntent().getStringExtra("userId");
    }

    @Override
    public void setUserInfo(PersonEntity entity) {
        // Keeps the profile for the click handlers and setRelationView, which read its id, avatar
        // and relation.
        mPersonEntity = entity;
        headView = android.view.View.inflate(getActivity(), R.layout.header_newperson, null);
        setRelationView();
        BtImageLoaderUtil.getInstance().load(VoiceApplication.getInstance(), entity.getAvatar(),
                R.drawable.icon_item_discover_holder, this.avatar);
        // Gender 2 selects the female icon; every other value selects the male one.
        sex.setImageResource(entity.getGender() == 2 ?
                R.drawable.n_icon_person_woman : R.drawable.n_icon_person_man);
        name.setText(TextUtils.isEmpty(entity.getName()) ? "未填写" : entity.getName());
        tvTitle.setText(TextUtils.isEmpty(entity.getName()) ? "未填写" : entity.getName());
        // An empty age, or the text 未知, counts as not filled in and gets the gray badge with white
        // text; a real value gets a white background with black text. The city follows the same
        // rule, without the 未知 check.
        age.setText((TextUtils.isEmpty(entity.getAge()) || entity.getAge().equals("未知")) ? "年龄未填写" : entity.getAge());
        age.setBackgroundResource((TextUtils.isEmpty(entity.getAge()) || entity.getAge().equals("未知"))
                ? R.drawable.bg_main_item_vote_gray : R.drawable.bg_white);
        age.setTextColor((TextUtils.isEmpty(entity.getAge()) || entity.getAge().equals("未知"))
                ? Util.getColor(R.color.white) : Util.getColor(R.color.black));
        address.setText(TextUtils.isEmpty(entity.getCity()) ? "地址未填写" : entity.getCity());
        address.setBackgroundResource(TextUtils.isEmpty(entity.getCity())
                ? R.drawable.bg_main_item_vote_gray : R.drawable.bg_white);
        address.setTextColor(TextUtils.isEmpty(entity.getCity())
                ? Util.getColor(R.color.white) : Util.getColor(R.color.black));
        likeNum.setText("" + entity.getBeLikeCount());
        publishNum.setText("发起（" + entity.getPublishCount() + "）");
        // Posts are requested only after the profile arrives, because whether they may be shown
        // depends on the relation.
        if (isMine()) {
            layoutEmpty.setText("点击底部“+”发布你的第一条表态");
            mPresenter.requestDatas(true);
        } else {
            // When the other user has blocked the viewer, no posts are requested and the
            // permission message takes their place.
            if (Util.isBlackingME(entity.getRelation())) {
                layoutEmpty.setText("你没有查看权限");
                layoutEmpty.setVisibility(android.view.View.VISIBLE);
                if (emptyLayout.getVisibility() == android.view.View.VISIBLE)
                    emptyLayout.setVisibility(android.view.View.GONE);
            } else {
                layoutEmpty.setText("Ta 还没有发布表态");
                mPresenter.requestDatas(true);
            }
        }
    }

    @Override
    public void successReport() {
    }

    @Override
    public Long getCursor() {
        return privateCursor;
    }

    @Override
    public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {

        // The title fades in with the vertical delta of this scroll event: a dy of 250 gives alpha
        // 0.5, and any dy of 500 or more is capped at 1.
        float alpha = dy / 500f;
        if (alpha > 1) alpha = 1;
        tvTitle.setAlpha(alpha);
    }

    @Override
    public void setVoiceList(CommonListEntity<FeedEntity> data) {
        // Hides the initial empty placeholder as soon as any page response arrives.
        if (emptyLayout.getVisibility() == android.view.View.VISIBLE)
            emptyLayout.setVisibility(android.view.View.GONE);

        rvNewperson.refreshComplete();
        // The cursor is stored even when the page is empty, so getCursor reflects the last
        // response.
        privateCursor = data.getCursor();
        // An empty page marks the end of paging through loadEnd.
        if (!Util.listIsEmpty(data.getList())) {
            list.addAll(data.getList());
            squareAdapter.notifyDataSetChanged();
        } else {
            // 数据加载完毕
            rvNewperson.loadEnd();
        }
    }

    @Override
    public void clearAllVoice() {
        list.clear();
        squareAdapter.notifyDataSetChanged();
    }

    /**
     * 加载各种点击处理
     */
    @Override
    @OnClick(R.id.img_back)
    public void onClick(android.view.View v) {
        // A single handler serves the back arrow, the header icons, the action-sheet buttons and
        // the list-item buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.img_back:
                if(!(getActivity() instanceof HomeActivity))
                    getActivity().finish();
                break;
            case R.id.item_img_more:
                // List-item buttons carry their adapter position as a string tag.
                SquareEntity entityMore = squareAdapter.getItem(Integer.valueOf(v.getTag().toString())).getFeed();
                new MoreHomePopwindow(mContext, entityMore, this, isMine(), mCurrentPage)
                        .setNeedPopupFade(true)
                        .setPopupWindowFullScreen(true)
                        .showPopupWindow();
                break;
            case R.id.iv_avatar:
                // Ignored until the profile has loaded.
                if (mPersonEntity != null)
                    IntentUtil.getInstance().gotoAvatarActivity(getActivity(), mPersonEntity.getAvatar());
                break;
            case R.id.btn_edit:
                StatsManager.getInstance().statsApi("me/account", null);
                mDialog.dismiss();
                if (mPersonEntity != null)
                    IntentUtil.getInstance().gotoEditUserActivity(getActivity(), mPersonEntity.getAvatar(),
                            mPersonEntity.getName(), mPersonEntity.getGender(), mPersonEntity.getAge(), mPersonEntity.getProvince(), mPersonEntity.getCity());
                break;
            case R.id.btn_unfollow:
                // The relation is updated locally and the label redrawn right after asking the
                // presenter, without waiting for a result; RELATION_CHANGE is posted on the event
                // bus for other subscribers.
                mPresenter.unfollow();
                StatsManager.getInstance().statsApi("user/unfollow", mPersonEntity.getId());
                mPersonEntity.setRelation(Util.care(mPersonEntity.getRelation()));
                mDialog.dismiss();
                setRelationView();
                EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.RELATION_CHANGE"));
                break;
            case R.id.iv_setting:
                StatsManager.getInstance().statsApi("me/setting", null);
                IntentUtil.getInstance().gotoSettingActivity(getActivity());
                break;
            case R.id.btn_report:
                StatsManager.getInstance().statsApi("user/report", mPersonEntity.getId());
                IntentUtil.getInstance().gotoInformActivity(getActivity(), mPersonEntity.getId());
                mDialog.dismiss();
                break;
            case R.id.btn_black:
                StatsManager.getInstance().statsApi("user/black", mPersonEntity.getId());
                IntentUtil.getInstance().gotoShieldActivity(getActivity(), getUserId(), true);
                mDialog.dismiss();
                break;
            case R.id.btn_unblack:
                StatsManager.getInstance().statsApi("user/unblack", mPersonEntity.getId());
                mPresenter.unblack();
                mPersonEntity.setRelation(Util.unblack(mPersonEntity.getRelation()));
                mDialog.dismiss();
                setRelationView();
                break;
            case R.id.iv_more:

                // On another user's profile the sheet depends on the relation, so the tap does
                // nothing until the profile has loaded.
                if (!isMine() && mPersonEntity == null) break;
                // Report is offered and unfollow hidden, and exactly one of block or unblock is
                // shown, depending on the current block state.
                if (!isMine()) {
                    mDialog.setbtnReportVisibility(android.view.View.VISIBLE);
                    mDialog.setUnfollowVisibility(android.view.View.GONE);
                    mDialog.setBlackVisibility(Util.isBlacking(mPersonEntity.getRelation())
                            ? android.view.View.GONE : android.view.View.VISIBLE);
                    mDialog.setUnBlackVisibility(Util.isBlacking(mPersonEntity.getRelation())
                            ? android.view.View.VISIBLE : android.view.View.GONE);
                }
                mDialog.show();
                break;
            case R.id.tv_relation:
                mDialog.setbtnReportVisibility(android.view.View.GONE);
                mDialog.setBlackVisibility(android.view.View.GONE);
                // If the user is blocked, the sheet opens with only unblock; if followed, it opens
                // with only unfollow; otherwise the user is followed at once with a local update.
                if (Util.isBlacking(mPersonEntity.getRelation())) {
                    StatsManager.getInstance().statsApi("user/unblack2", mPersonEntity.getId());
                    mDialog.setUnBlackVisibility(android.view.View.VISIBLE);
                    mDialog.setUnfollowVisibility(android.view.View.GONE);
                    mDialog.show();
                } else if (Util.isCareing(mPersonEntity.getRelation())) {
                    mDialog.setUnBlackVisibility(android.view.View.GONE);
                    mDialog.setUnfollowVisibility(android.view.View.VISIBLE);
                    mDialog.show();
                } else {
                    mPresenter.follow();
                    StatsManager.getInstance().statsApi("user/follow", mPersonEntity.getId());
                    mPersonEntity.setRelation(Util.care(mPersonEntity.getRelation()));
                    setRelationView();
                    EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.RELATION_CHANGE"));
                }
                break;
            case R.id.item_vote1:
                // Each button fixes its option index (vote1 is 0 through vote6 is 5) and is then
                // disabled so it can't vote twice; for example, item_vote3 on an item tagged "4"
                // calls voiceVote(4, 2).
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
            // The reload button on the no-network view does a full refresh.
            case R.id.tv_network_reload:
                onRefresh();
                break;
        }
    }

    /**
     * Applies a vote locally before sending it. It records the chosen option id as the user's
     * vote, increments that option's count, logs stats as postId-optionId, then calls btJoin and
     * redraws just that row. voicePosition indexes list, which is the adapter's data.
     */
    private void voiceVote(int voicePosition, int votePosition) {
        SquareEntity entity = list.get(voicePosition).getFeed();
        Vote voteitem = entity.getVote();
        Options option = voteitem.getOptions().get(votePosition);
        entity.getVote().setMyValue(entity.getVote().getOptions().get(votePosition).getId());
        option.setCount(option.getCount() + 1);
        StatsManager.getInstance().statsApi(mCurrentPage + "/voice/vote",
                entity.getId() + "-" + entity.getVote().getOptions().get(votePosition).getId());
        mPresenter.btJoin(entity.getId(), option.getId());
        squareAdapter.notifyItemChanged(voicePosition);
    }


    @Override
    public void onCareListener(SquareEntity value) {
        // Chooses follow or unfollow from the publisher relation carried by the post, then posts
        // RELATION_CHANGE.
        if (Util.isCareing(value.getPublisher().getRelation())) {
            mPresenter.follow();
        } else {
            mPresenter.unfollow();
        }
        EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.RELATION_CHANGE"));
    }

    @Override
    public void onDeleteListener(SquareEntity entity) {
        // The delete request goes out first, then only the first row whose post id matches is
        // removed locally.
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
        mPresenter.btLike(btid);
    }

    @Override
    public void onCaiListener(String btid) {
        mPresenter.btUNnLike(btid);
    }

    /**
     * Label priority is blocked, then followed, then the yellow follow prompt. mPersonEntity must
     * already be set.
     */
    private void setRelationView() {
        if (Util.isBlacking(mPersonEntity.getRelation())) {
            relation.setText("已拉黑");
            relation.setBackgroundResource(R.drawable.bg_main_item_vote_gray);
        } else if (Util.isCareing(mPersonEntity.getRelation())) {
            relation.setText("已关心");
            relation.setBackgroundResource(R.drawable.bg_main_item_vote_gray);
        } else {
            relation.setText("+关心");
            relation.setBackgroundResource(R.drawable.bg_main_item_vote_yello);
        }

    }

    /**
     * Looks a header child up by id once and caches it in views, so later calls return the cached
     * view without searching again. The cast is unchecked, so the caller's target type must match
     * the layout.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        android.view.View view = views.get(viewId);
        if (null == view) {
            view = headView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
