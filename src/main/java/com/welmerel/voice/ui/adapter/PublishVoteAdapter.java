/*
 * Binds each vote option string to an item_vote_publish row through the BtBaseAdapter fillData
 * hook. It hides the divider above the first row only, and shows blank text for a null or empty
 * option.
 */
package com.welmerel.voice.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerel.voice.R;
import com.welmerel.voice.weight.recycleview.BtBaseAdapter;

import java.util.List;

public class PublishVoteAdapter extends BtBaseAdapter<String> {

    public PublishVoteAdapter(List<String> data) {
        super(R.layout.item_vote_publish, data);
    }

    @Override
    protected void fillData(BaseViewHolder baseViewHolder, int position, String model) {
        TextView divider = (TextView) baseViewHolder.getView(R.id.divider);
        if (position == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        TextView title = (TextView) baseViewHolder.getView(R.id.tv_text);
        // The empty-string branch still sets text, so a recycled row can't keep an earlier
        // option's label.
        if (!TextUtils.isEmpty(model)) {
            title.setText(model);
        } else {
            title.setText("");
        }
    }
}
