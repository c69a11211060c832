/*
 * Reserves room above each row where a group starts and draws that group's header there, then
 * draws the header of the group holding the topmost visible row at the list's top, pushed up when
 * the next header reaches it. getItemOffsets and onDrawOver both look groups up in the list the
 * callback fills, and both reuse one header view, which buildGroupView refills, measures and lays
 * out for one group at a time, so each draw must come straight after its build. Every header drawn
 * in a frame is recorded with its bounds, and findGroupItemUnder answers hit tests from that
 * record until the next frame.
 */
package com.welmerel.voice.weight.recycleview.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a group header above the first row of each group, and keeps the header of the group at
 * the top pinned there until the next header pushes it up. The header is one view, filled by the
 * callback for each group before it is drawn.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration implements IGroupItemDecoration {
    private Context mContext;
    private View mGroupView;
    private DecorationCallback mCallback;
    private List<GroupItem> mGroupList = new ArrayList<>();
    /**
     * Bounds of the headers drawn in the last frame, in drawing order; the order matters because
     * lookups let the last match win.
     */
    private Map<GroupItem, Rect> mDrawnHeaders = new LinkedHashMap<>();

    public GroupItemDecoration(Context context, View groupView, DecorationCallback callback) {
        mContext = context;
        mGroupView = groupView;
        mCallback = callback;
        // The callback receives this list itself; the decoration never adds to it, so groups exist
        // only once the callback puts them in.
        mCallback.setGroup(mGroupList);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a row whose adapter position is some group's start gets a top offset, equal to that
        // group's header height, which leaves the gap the header is drawn into.
        GroupItem item = getGroupStartingAt(parent.getChildAdapterPosition(view));
        if (item != null) {
            outRect.set(0, buildGroupView(item, getContentWidth(parent)), 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Cleared every frame so hit tests only see headers drawn in this frame.
        mDrawnHeaders.clear();
        if (parent.getChildCount() == 0 || mGroupList.isEmpty()) {
            return;
        }
        int width = getContentWidth(parent);
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupItem item = getGroupStartingAt(parent.getChildAdapterPosition(child));
            if (item != null) {
                int height = buildGroupView(item, width);
                // Drawn in the gap getItemOffsets left, with its bottom on the row's top.
                drawGroupView(c, item, left, child.getTop() - height);
            }
        }

        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // The group with the largest start not past the first visible row is the one whose header
        // is pinned.
        GroupItem current = getGroupContaining(firstPosition);
        if (current == null) {
            return;
        }
        int height = buildGroupView(current, width);
        int pinnedTop = top;
        // Scans from the second child for the next group start below; e.g. with the list top at 0,
        // a pinned header 40 high and the next header's top at 20, 20 < 40, so the pinned header
        // is drawn at -20, pushed up by 20.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupItem next = getGroupStartingAt(parent.getChildAdapterPosition(child));
            if (next != null && next != current) {
                int nextHeaderTop = child.getTop() - buildGroupView(next, width);
                if (nextHeaderTop < top + height) {
                    pinnedTop = nextHeaderTop - height;
                }
                break;
            }
        }
        // Rebuilt because the loop above may have filled the shared view with the next group.
        buildGroupView(current, width);
        drawGroupView(c, current, left, pinnedTop);
    }

    @Override
    public GroupItem findGroupItemUnder(int x, int y) {
        // Keeps the last hit, so the pinned header, re-put last by drawGroupView, wins over a
        // header it covers.
        GroupItem found = null;
        for (Map.Entry<GroupItem, Rect> entry : mDrawnHeaders.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                found = entry.getKey();
            }
        }
        return found;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    private int getContentWidth(RecyclerView parent) {
        return parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
    }

    /**
     * Fills the header for the group, lays it out at the given width and returns its height.
     */
    private int buildGroupView(GroupItem item, int width) {
        mCallback.buildGroupView(mGroupView, item);
        // Exact content width and unspecified height, so the height comes from the header's
        // content.
        mGroupView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mGroupView.layout(0, 0, mGroupView.getMeasuredWidth(), mGroupView.getMeasuredHeight());
        return mGroupView.getMeasuredHeight();
    }

    private void drawGroupView(Canvas c, GroupItem item, int left, int top) {
        c.save();
        c.translate(left, top);
        mGroupView.draw(c);
        c.restore();
        // a later entry (the pinned header) is drawn over earlier ones, so it wins in lookups
        mDrawnHeaders.remove(item);
        mDrawnHeaders.put(item, new Rect(left, top, left + mGroupView.getWidth(), top + mGroupView.getHeight()));
    }

    private GroupItem getGroupStartingAt(int position) {
        for (GroupItem item : mGroupList) {
            if (item.getStartPosition() == position) {
                return item;
            }
        }
        return null;
    }

    /**
     * Does not rely on the list's order; e.g. starts 0, 5 and 12 give the group at 5 for position
     * 7 and no group for a negative position.
     */
    private GroupItem getGroupContaining(int position) {
        GroupItem found = null;
        for (GroupItem item : mGroupList) {
            if (item.getStartPosition() <= position
                    && (found == null || item.getStartPosition() > found.getStartPosition())) {
                found = item;
            }
        }
        return found;
    }

    public interface DecorationCallback {
        void setGroup(List<GroupItem> groupList);

        void buildGroupView(View groupView, GroupItem groupItem);
    }
}
