/*
 * Shows topics for selection, each row with the topic's text and its image loaded through the
 * shared image loader, with the default head drawable passed alongside. A null entry leaves the
 * row's previous content in place.
 */
package com.welmerel.voice.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.TopicEnitiy;
import com.welmerel.voice.util.BtImageLoaderUtil;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class ChooseTopicAdapter extends BtBaseAdapter<TopicEnitiy> {
  public ChooseTopicAdapter(List<TopicEnitiy> data) {
    super(R.layout.item_topic_choose, data);
  }

  @Override
  protected void fillData(BaseViewHolder baseViewHolder, int position, TopicEnitiy model) {
    ImageView image = baseViewHolder.getView(R.id.item_topic_image);
    TextView title = baseViewHolder.getView(R.id.item_topic_title);
    if (model != null) {
      title.setText(model.getText());
      BtImageLoaderUtil.getInstance()
          .load(model.getImage(), R.drawable.bt_icon_head_default, image);
    }
  }
}
