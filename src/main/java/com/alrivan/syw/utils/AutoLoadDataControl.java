package com.alrivan.syw.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last item of the list is on screen and no load is running.
 * The listener marks the load as running itself (setLoadDataStatus) and clears it when the load ends.
 */
public class AutoLoadDataControl extends RecyclerView.OnScrollListener {
    private OnRecycleRefreshListener mListener;
    private boolean isLoading = false;

    public interface OnRecycleRefreshListener {
        void refresh();

        void loadMore();
    }

    public AutoLoadDataControl(OnRecycleRefreshListener listener) {
        mListener = listener;
    }

    public void setLoadDataStatus(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // GridLayoutManager is a LinearLayoutManager
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = manager.getItemCount();
        if (!isLoading && count > 0 && manager.findLastVisibleItemPosition() == count - 1) {
            mListener.loadMore();
        }
    }
}
