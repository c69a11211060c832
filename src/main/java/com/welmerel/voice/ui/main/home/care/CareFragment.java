/*
 * Binds the Discover tab's views, sends each tap to a screen opened through IntentUtil, and asks
 * the presenter for topics once setup is done. The presenter answers through setTopicList, which
 * rebuilds the topic rows. The fixed entries and every topic row share this fragment as their
 * click listener, and onClick tells them apart by view id.
 */
package com.welmerel.voice.ui.main.home.care;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.BaseFragment;
import com.welmerel.voice.model.entity.Topic;
import com.welmerel.voice.util.IntentUtil;
import com.welmerel.voice.util.Util;

import java.util.List;

/**
 * Discover tab: entries to search, events and a new vote, followed by the list of topics.
 */
public class CareFragment extends BaseFragment<CarePresenter> implements ICareContract.View, View.OnClickListener {
    @BindView(R.id.tv_search_voice)
    TextView tvSearchVoice;
    @BindView(R.id.tv_search_vote)
    TextView tvSearchVote;
    @BindView(R.id.layout_event)
    LinearLayout layoutEvent;
    @BindView(R.id.layout_new_vote)
    LinearLayout layoutNewVote;
    @BindView(R.id.layout_topics)
    LinearLayout layoutTopics;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_care;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tvSearchVoice.setOnClickListener(this);
        tvSearchVote.setOnClickListener(this);
        layoutEvent.setOnClickListener(this);
        layoutNewVote.setOnClickListener(this);
        // The presenter delivers its result by calling setTopicList on this view, not through a
        // return value.
        mPresenter.getTopics();
    }

    @Override
    public void setTopicList(List<Topic> topics) {
        // Old rows are removed first, so a repeat call replaces the list instead of appending to
        // it; when Util.listIsEmpty reports the list empty, the section stays empty.
        layoutTopics.removeAllViews();
        if (Util.listIsEmpty(topics)) {
            return;
        }
        // One row per topic; the row's tag is its topic.
        for (Topic topic : topics) {
            // Inflated with attachToRoot false so the row gets layout params from layoutTopics but
            // is added only by the addView call below.
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_care_topic, layoutTopics, false);
            // A topic titled Music is shown as #Music#.
            row.setText("#" + topic.getTitle() + "#");
            row.setTag(topic);
            row.setOnClickListener(this);
            layoutTopics.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_voice:
                IntentUtil.getInstance().gotoSearchVoiceActivity(mContext);
                break;
            case R.id.tv_search_vote:
                IntentUtil.getInstance().gotoSearchActivity(mContext);
                break;
            case R.id.layout_event:
                IntentUtil.getInstance().gotoNewEventActivity(mContext);
                break;
            case R.id.layout_new_vote:
                IntentUtil.getInstance().gotoReleaseActivity(mContext, 0, null);
                break;
            // This case matches a topic row only when the inflated row's root view has this id;
            // the tag set in setTopicList supplies the topic.
            case R.id.item_care_topic:
                IntentUtil.getInstance().gotoTopicActivity(mContext, (Topic) v.getTag());
                break;
            default:
                break;
        }
    }
}
