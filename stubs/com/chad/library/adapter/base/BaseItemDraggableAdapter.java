// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseItemDraggableAdapter: a BaseQuickAdapter whose rows can be swiped away.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private boolean itemSwipeEnabled;
    private OnItemSwipeListener onItemSwipeListener;

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        this.onItemSwipeListener = listener;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (onItemSwipeListener != null && itemSwipeEnabled) {
            onItemSwipeListener.onItemSwipeStart(holder, dataPosition(holder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (onItemSwipeListener != null && itemSwipeEnabled) {
            onItemSwipeListener.clearView(holder, dataPosition(holder));
        }
    }

    /** Reports the swipe, then takes the row out of the data and the list. */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int pos = dataPosition(holder);
        if (onItemSwipeListener != null && itemSwipeEnabled) {
            onItemSwipeListener.onItemSwiped(holder, pos);
        }
        if (pos >= 0 && pos < getData().size()) {
            getData().remove(pos);
            notifyItemRemoved(holder.getAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (onItemSwipeListener != null && itemSwipeEnabled) {
            onItemSwipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }
}
