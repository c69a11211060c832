/*
 * Backs a grid of chosen picture paths that ends with an add tile while there are fewer than
 * selectMax pictures. Picture tiles load the path and show a delete badge, whose taps go to the
 * delete listener with the row position. The add tile hides the badge and forwards taps to the add
 * listener. The caller owns the list and the max, and must refresh the adapter after setList.
 */
package com.welmerel.voice.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmerel.voice.R;
import com.welmerel.voice.util.BtImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private List<String> list = new ArrayList<>();//全部
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    private onDelPicClickListener mOnDelPicClickListener;
    private Context context;
    protected OnItemClickListener mItemClickListener;

    private int selectMax = 9;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击删除图片
     */
    public interface onDelPicClickListener {
        void onDelPicClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, onDelPicClickListener mOnDelPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.mOnDelPicClickListener = mOnDelPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and doesn't notify the view of the
     * change.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // For example, with the default max of 9 and 3 paths there are 4 items, the last being the
        // add tile; with 9 paths there are 9 items and no add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types share one layout; only the binding differs.
        View view = mInflater.inflate(R.layout.gv_publish_image, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断是否是最后一条数据
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // The add tile is whatever sits at index list.size(), one past the last path; the ternary
        // above yields list.size() either way.
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        //显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.n_icon_add_img);
            viewHolder.delete.setVisibility(View.GONE);
            // On the add tile the listener is set on the image, not on the whole item.
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            String path = list.get(position);
            viewHolder.delete.setVisibility(View.VISIBLE);
            BtImageLoaderUtil.getInstance().load(path, viewHolder.mImg);
            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
            //删除按钮的点击事件
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the item click, this passes the position captured when the row was
                    // bound.
                    mOnDelPicClickListener.onDelPicClick(position);
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView delete;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
