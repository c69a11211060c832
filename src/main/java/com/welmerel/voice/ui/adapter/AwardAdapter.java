/*
 * Lists award entries, one row per entry, each showing a level label built from the row position
 * and the entry's count, with the entry's name beneath it. The base adapter calls fillData for
 * each row, and fillData uses getAwardLevel to turn the position into a numeral.
 */
package com.welmerel.voice.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.AwardEntity;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class AwardAdapter extends BtBaseAdapter<AwardEntity> {

  public AwardAdapter(List<AwardEntity> data) {
    super(R.layout.item_event_detail_award, data);
  }

  @Override
  protected void fillData(BaseViewHolder baseViewHolder, int position, AwardEntity model) {
    TextView tvLevel = baseViewHolder.getView(R.id.tv_award_level);
    TextView tvDes = baseViewHolder.getView(R.id.tv_award_des);
    // A null entry leaves both text views unchanged, so the row keeps whatever text it showed when
    // last bound.
    if (model != null) {
      // The format's first argument is the level numeral and its second is the count; for example,
      // position 1 with count 3 fills in "二" and 3.
      tvLevel.setText(String.format(mContext.getString(R.string.bt_event_award_level),
          getAwardLevel(position), model.getCount()));
      tvDes.setText(model.getName());
    }
  }

  /**
   * Maps positions 0 to 3 to the Chinese numerals for one to four; any other position returns the
   * empty string, so a fifth award gets a blank level.
   */
  private String getAwardLevel(int position) {
    String level = "";
    switch (position) {
      case 0:
        level = "一";
        break;
      case 1:
        level = "二";
        break;
      case 2:
        level = "三";
        break;
      case 3:
        level = "四";
        break;
    }
    return level;
  }
}
