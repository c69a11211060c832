/*
 * Shows voice search results. Typing, or pressing Enter, with a non-empty trimmed keyword resets
 * the cursor and asks the presenter for a first page. Scrolling to the end asks for the next page
 * with the stored cursor. On a first page the presenter clears list through clearAllVoice, then
 * setVoiceList appends the page, stores its cursor and signals empty results. Row actions (more
 * menu, votes, like and dislike, follow and delete) come from the adapter back to this class and
 * go on to the presenter, with the local list patched right away.
 */
package com.welmerel.voice.ui.searchvoice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.FeedEntity;
import com.welmerel.voice.model.entity.Options;
import com.welmerel.voice.model.entity.SquareEntity;
import com.welmerel.voice.model.entity.Vote;
import com.welmerel.voice.model.event.MessageEvent;
import com.welmerel.voice.ui.main.home.newsquare.NewSquareAdapter;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.StatsManager;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.util.Util;
import com.welmerel.voice.weight.popupwindow.MoreHomePopwindow;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;
import com.welmerel.voice.weight.recycleview.BtRefreshView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchVoiceActivity extends BaseActivity<SearchVoicePresenter>
    implements ISearchVoiceContract.View,
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, MoreHomePopwindow.CareListener, TextWatcher, NewSquareAdapter.OnBottomClickListener {
  @BindView(R.id.et_content) EditText etContent;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.tv_cancle) TextView tvCancle;
  @BindView(R.id.rv_search) BtRefreshView rvSearch;

  /**
   * Handed to squareAdapter at creation; click handlers index it by row position.
   */
  private List<FeedEntity> list = new ArrayList<>();
  /**
   * Cursor for the next page; null asks for a first page. It is reset before each new search and
   * replaced by every page that arrives.
   */
  private Long privateCursor;
  private NewSquareAdapter squareAdapter;
  /**
   * Prefix for stats paths, e.g. "search" + "/voice/info" gives "search/voice/info". It is also
   * passed to the adapter and the popup.
   */
  private String mCurrentPage = "search";

  @Override protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_search_voice;
  }

  @Override protected void initEventAndData() {
    squareAdapter =
        new NewSquareAdapter(list, mCurrentPage);
    rvSearch.setAdapter(squareAdapter);
    rvSearch.setOnRefreshListener(this);
    rvSearch.setOnLoadListener(this);
    etContent.addTextChangedListener(this);


    ivClear.setOnClickListener(this);
    tvCancle.setOnClickListener(this);
    squareAdapter.setOnClickListener(this);
    squareAdapter.setOnBottomClickListener(this);
    // A row tap records a stats hit with the feed id and opens that voice's detail screen.
    squareAdapter.setOnItemClickListener(new BtBaseAdapter.OnItemClickListener() {
      @Override public void onItemClick(int viewId, android.view.View view, int position) {
        StatsManager.getInstance().statsApi(mCurrentPage+"/voice/info",squareAdapter.getItem(position).getFeed().getId());
        IntentUtil.getInstance()
            .gotoVoiceDetailsActivity(mContext, squareAdapter.getItem(position).getFeed().getId());
      }
    });
  }
  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the Enter key-down starts a search. Both branches return true so the press is consumed,
    // while key-up still reaches super.
    if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()
        && event.getAction() == KeyEvent.ACTION_DOWN) {
      if(!TextUtils.isEmpty(getKeyword())){
        privateCursor = null;
        mPresenter.requestDatas(true);
      }else{
        ToastUtil.show("请输入搜索内容...");
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
  /**
   * Appends rather than replaces, because on a first page the presenter has already called
   * clearAllVoice. An empty page shows the no-data layout on a first load and marks paging
   * finished otherwise.
   */
  @Override public void setVoiceList(boolean isFirst, CommonListEntity<FeedEntity> data) {
    rvSearch.refreshComplete();
    privateCursor = data.getCursor();
    list.addAll(data.getList());
    squareAdapter.notifyDataSetChanged();
    if (Util.listIsEmpty(data.getList())) {
      if (isFirst) {
        rvSearch.showNoDataLayout();
      } else {
        rvSearch.loadEnd();
      }
    }
  }

  @Override public void success(String message) {
    ToastUtil.show(message);
  }

  @Override public void onLoadMoreRequested() {
    mPresenter.requestDatas(false);
  }

  @Override public void onRefresh() {
    privateCursor = null;
    mPresenter.requestDatas(true);
  }

  @Override public Long getCursor() {
    return privateCursor;
  }

  @Override public void clearAllVoice() {
    list.clear();
  }

  @Override public boolean isMine() {
    return false;
  }

  @Override public void followSuccess(boolean isCare) {
    ToastUtil.show("关心");
  }

  @Override public void deleteSuccess() {
  }

  @Override public String getKeyword() {
    return etContent.getText().toString().trim();
  }

  @Override public void onClick(android.view.View v) {
    switch (v.getId()) {
      case R.id.iv_clear:
        etContent.setText("");
        break;
      case R.id.tv_cancle:
        finish();
        break;

      case R.id.item_img_more:
        // The tapped view's tag holds the row position as text, parsed into an index into list.
        // The popup is told whether the current user published this item.
        SquareEntity entityMore = list.get(Integer.valueOf(v.getTag().toString())).getFeed();
        new MoreHomePopwindow(mContext, entityMore, this,
            mPresenter.getUserId().equals(entityMore.getPublisher().getId()),mCurrentPage).setNeedPopupFade(true).setPopupWindowFullScreen(true).showPopupWindow();
        break;
      // The six vote buttons map to option indexes 0 to 5. Each is disabled after a tap, so it
      // can't send the same vote again.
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
    }
  }
  /**
   * Updates the row locally before the server replies. It marks the chosen option as the user's,
   * adds one to its count, logs "search/voice/vote" with "feedId-optionId", sends the join request
   * and redraws only that row. E.g. tapping item_vote3 on the row tagged "2" calls voiceVote(2,
   * 2), which uses options.get(2).
   */
  private void voiceVote(int voicePosition, int votePosition) {

    SquareEntity entity = list.get(voicePosition).getFeed();
    Vote voteitem = entity.getVote();
    Options option = voteitem.getOptions().get(votePosition);
    entity.getVote().setMyValue(entity.getVote().getOptions().get(votePosition).getId());
   option.setCount(option.getCount() + 1);
    StatsManager.getInstance().statsApi(mCurrentPage+"/voice/vote",entity.getId() + "-" + entity.getVote().getOptions().get(votePosition)
        .getId());
    mPresenter.btJoin(entity.getId(), option.getId());
    squareAdapter.notifyItemChanged(voicePosition);
  }

  @Override public void onCareListener(SquareEntity value) {
    // The publisher's current relation picks the call: follow when Util.isCareing reports true,
    // unfollow otherwise. Either way a RELATION_CHANGE event is posted on EventBus.
    if (Util.isCareing(value.getPublisher().getRelation())) {
      mPresenter.follow(value.getPublisher().getId());
    } else {
      mPresenter.unfollow(value.getPublisher().getId());
    }
    EventBus.getDefault().post(new MessageEvent("com.welmerel.voice.broadcast.RELATION_CHANGE"));
  }

  //删除一条数据
  @Override public void onDeleteListener(SquareEntity entity) {
    // Sends the delete, then removes the first row whose feed id matches without waiting for the
    // reply.
    mPresenter.deleteVoice(entity.getId());
    for(int i=0;i<list.size();i++){
      if(entity.getId().equals(list.get(i).getFeed().getId())){
        squareAdapter.remove(i);
        break;
      }
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Each edit that leaves a non-empty keyword starts a fresh first-page search. Clearing the
    // field sends nothing and leaves the old rows in place.
    if(!TextUtils.isEmpty(getKeyword())){
      privateCursor = null;
      mPresenter.requestDatas(true);
    }

  }

  @Override public void afterTextChanged(Editable s) {

  }

  @Override public void onDingListener(String btid) {
    mPresenter.btLike( btid);
  }

  @Override public void onCaiListener(String btid) {
    mPresenter.btUNnLike( btid);
  }
}
