/*
 * Base RecyclerView adapter that turns adapter positions into data indices by subtracting the
 * header count, then hands each bound row to the subclass's fillData. onBindViewHolder lets the
 * library bind the row through convert, then attaches click and long-click handlers when listeners
 * are set. Both handlers report the id stored by setRecyclerView along with the data index. Set
 * listeners before rows are bound, since handlers are only attached during binding.
 */
package com.welmerel.voice.weight.recycleview;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BtBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Id passed back as the first argument of both item callbacks; stays 0 until setRecyclerView
     * is called.
     */
    private int mViewId;
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    private OnItemLongClickListener mOnItemLongClickListener;
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }
    public void setRecyclerView(int id){
        mViewId = id;
    }

    public BtBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, T model) {
        this.mViewholder = baseViewHolder;
        // Despite its name this is the data index: with one header, layout position 3 gives 3 - 1
        // = 2.
        int headviewCount = baseViewHolder.getLayoutPosition() - getHeaderLayoutCount();
        fillData(baseViewHolder, headviewCount, model);
    }

    /**
     * Holds only the holder most recently passed to convert; getViewholder returns null before any
     * row is bound.
     */
    private BaseViewHolder mViewholder;

    public BaseViewHolder getViewholder() {
        return mViewholder;
    }

    protected abstract void fillData(BaseViewHolder viewHolder, int position, T model);

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int positions) {
        // Computed and captured at bind time; the click handlers below report this value, not a
        // position looked up at click time.
        final int position = positions - getHeaderLayoutCount();
        // The library's bind runs convert, and so fillData, before the listeners are attached.
        super.onBindViewHolder(holder, positions);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips rows that are not data: a header row gives -1 and a footer or
                    // load-more row gives an index equal to the data size.
                    if (position > -1 && position < getData().size()) {
                        mOnItemClickListener.onItemClick(mViewId, holder.itemView, position);
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (position > -1 && position < getData().size()) {
                        mOnItemLongClickListener.onItemLonglick(mViewId, holder.itemView, position);
                    }
                    // Returning true consumes the long press, so no click is also delivered for
                    // it.
                    return true;
                }
            });
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int parent,View view, int position);

    }

    public interface OnItemLongClickListener {

        void onItemLonglick(int parent,View view, int position);

    }
}
