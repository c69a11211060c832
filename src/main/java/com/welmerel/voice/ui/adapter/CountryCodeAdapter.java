/*
 * Shows a list of country names with their dial codes and reports the tapped row's index through a
 * DidSelectedCall. addDatas replaces the whole list and refreshes every row. onBindViewHolder
 * fills a holder and, if a callback is set at bind time, attaches a click listener to the row
 * content that passes on the bound position.
 */
package com.welmerel.voice.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmerel.voice.R;
import com.welmerel.voice.model.entity.CountryCodeEntity;
import com.welmerel.voice.weight.DINFontTextView;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.Holder> {


  /**
   * Receives the adapter position of the tapped row; the caller maps it back to its own copy of
   * the list.
   */
  public interface DidSelectedCall {
    void selectedIndex(int index);
  }

  private List<CountryCodeEntity> mList = new ArrayList<>();
  private DidSelectedCall didSelectedCall;
  private Activity mActivity;

  public CountryCodeAdapter(Activity activity) {
    this.mActivity = activity;
  }

  /**
   * Replaces the contents rather than appending; an empty list empties the view, and
   * ArrayList.addAll throws on null.
   */
  public void addDatas(List<CountryCodeEntity> data) {
    mList.clear();
    mList.addAll(data);
    notifyDataSetChanged();
  }

  /**
   * Rows bound before this call get a listener only when they are bound again.
   */
  public void configSelectedCall(DidSelectedCall tCall) {
    didSelectedCall = tCall;
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_country_code_cell, parent, false);
    Holder holder = new Holder(view);
    return holder;
  }

  @Override public void onBindViewHolder(Holder holder, final int position) {
    final CountryCodeEntity msg = mList.get(position);
    holder.tv_name.setText(msg.getCountryName());
    holder.tv_code.setText(msg.getCountryCode());
    // When no callback is set, nothing is attached here, so the row keeps any listener from an
    // earlier bind.
    if (didSelectedCall != null) {
      holder.addListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Checked again at tap time, since the callback can be replaced, including with null,
          // after the row was bound.
          if(didSelectedCall != null) {
            didSelectedCall.selectedIndex(position);
          }
        }
      });
    }
  }

  @Override public int getItemCount() {
    return mList.size();
  }

  /**
   * Its fields are filled by ButterKnife.bind in the constructor through the binding class for
   * Holder, so they are ready as soon as the holder exists.
   */
  static class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_country_name) TextView tv_name;
    @BindView(R.id.tv_cell_code) DINFontTextView tv_code;
    @BindView(R.id.item_content) LinearLayout ltContent;

    View.OnClickListener listener;

    Holder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }

    /**
     * Keeps the listener and sets it on the content layout, which is the tappable area of the row.
     */
    public void addListener(View.OnClickListener tmp) {
      listener = tmp;
      ltContent.setOnClickListener(tmp);
    }
  }
}
