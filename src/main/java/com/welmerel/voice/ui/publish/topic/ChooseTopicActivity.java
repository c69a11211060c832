/*
 * Screen for picking a topic: it lists hot topics on open, searches on each edit of the search
 * box, and returns the tapped topic's text as the "topic" extra of a RESULT_OK intent.
 * initEventAndData wires the text watcher and the adapter, then asks the presenter for hot topics.
 * The presenter reads getKeyword and pushes each result into setTopicList, which replaces the
 * adapter's data. Clicks on the search box, cancel and create views go through onViewClicked.
 */
package com.welmerel.voice.ui.publish.topic;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseActivity;
import com.welmerel.voice.model.entity.CommonListEntity;
import com.welmerel.voice.model.entity.TopicEnitiy;
import com.welmerel.voice.ui.adapter.ChooseTopicAdapter;
import com.welmerel.voice.util.ToastUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseTopicActivity extends BaseActivity<ChooseTopicPresenter> implements IChooseTopicContract.View, BtBaseAdapter.OnItemClickListener, TextWatcher {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll_on_topic)
    LinearLayout llOnTopic;
    @BindView(R.id.tv_create_topic)
    TextView tvCreateTopic;
    @BindView(R.id.ll_create_topic)
    LinearLayout llCreateTopic;
    @BindView(R.id.tv_hot_topic)
    TextView tvHotTopic;
    @BindView(R.id.list_topic)
    RecyclerView listTopic;

    /**
     * Empty list the adapter starts with, so the RecyclerView shows nothing until the first
     * response arrives.
     */
    private List<TopicEnitiy> list = new ArrayList<>();

    private ChooseTopicAdapter mAdapter;


    @Override
    protected void initInject() {

        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_topic;
    }

    @Override
    protected void initEventAndData() {

        etSearch.addTextChangedListener(this);

        mAdapter = new ChooseTopicAdapter(list);
        // Adapter item clicks are handled by this listener, which returns the tapped topic.
        mAdapter.setOnItemClickListener(new BtBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, View view, int position) {
                // getItem(position) is read at tap time, so it reflects whichever list, hot or
                // searched, was set last.
                setResult(RESULT_OK, new Intent().putExtra("topic", mAdapter.getItem(position).getText()));
                finish();
            }
        });
        listTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listTopic.setAdapter(mAdapter);

        // Hot topics load once here; later search results replace them in the same list.
        mPresenter.requestApi();
    }

    @Override
    public void setTopicList(CommonListEntity<TopicEnitiy> entity) {

        mAdapter.setNewData(entity.getList());
    }

    @Override
    public String getKeyword() {

        // Trimmed, so " music " searches for "music" and whitespace-only input gives an empty
        // keyword.
        return etSearch.getText().toString().trim();
    }

    @Override
    public void onItemClick(int viewId, View view, int position) {
        ToastUtil.show(position+"");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change, including deletions down to empty text, so each keystroke starts
        // a new request for the current keyword.
        mPresenter.searchTopic();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @OnClick({R.id.et_search, R.id.tv_cancle, R.id.ll_create_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Tapping the search box hides the hot-topic label, and nothing in this class
                // shows it again.
                tvHotTopic.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.ll_create_topic:
                ToastUtil.show("创建");
                break;
        }
    }
}
