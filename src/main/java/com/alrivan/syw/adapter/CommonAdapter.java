/*
 * Binds the video list of a QueryVideoBean into a grid and can add one full-width footer row after
 * the last video. The constructor installs a span lookup on the given GridLayoutManager that gives
 * the footer position 3 spans and each video 1 span. getItemViewType uses the same position test,
 * so both must agree on which index is the footer. setLoadState and removeLoadState switch
 * footerCount between 1 and 0 and redraw the whole list. clieardata empties the video list in
 * place. Video clicks go to the listener set with setListener, which returns the adapter so calls
 * can be chained.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.QueryVideoBean;

/**
 * Grid adapter for the video list. Items 0..size-1 are videos (view type 1). While footerCount is 1,
 * one extra load-more footer (view type 0) sits at position size.
 */
public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every size read in this class goes through this bean's video list, and clieardata empties
     * its videosList field in place.
     */
    private QueryVideoBean mDatas;
    private Context mContext;
    /**
     * Always 0 or 1. getItemCount adds it to the video count, so it decides whether the footer
     * position exists.
     */
    private int footerCount = 0;

    private LayoutInflater mInflater;
    private GridLayoutManager mGridLayoutManager;
    private OnVideoItemClickListener mListener;

    public interface OnVideoItemClickListener {
        void onItemClick(QueryVideoBean.VideosListBean item);
    }

    public CommonAdapter setListener(OnVideoItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public CommonAdapter(QueryVideoBean datas, Context context, GridLayoutManager gridLayoutManager) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(App.appContext);
        this.mGridLayoutManager = gridLayoutManager;
        // This replaces any span lookup already set on the manager. The size is read on every
        // call, so the lookup follows later changes to the list. Example: with 10 videos, position
        // 10 spans 3 and positions 0 to 9 span 1 each.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == mDatas.getVideosList().size() ? 3 : 1;
            }
        });
    }


    /**
     * footerCount is left as it is, so if it is 1 the footer alone remains, now at position 0,
     * because position 0 equals the new size 0.
     */
    public void clieardata() {
        mDatas.videosList.clear();
        notifyDataSetChanged();
    }

    /**
     * View type 0 builds the footer holder and type 1 a video holder. Any other type would return
     * null, but getItemViewType only yields 0 or 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            //返回的是底部view
            View footerView = mInflater.inflate(R.layout.item_load_more, parent, false);
            holder = new LoadMoreViewHolder(footerView);
        } else if (viewType == 1) {
            //返回视频item
            View view = mInflater.inflate(R.layout.item_movie, parent, false);
            holder = new MovieViewHolder(view);
        }

        return holder;
    }

    /**
     * 重写getItemViewType方法，用于判断加载数据item还是加载更多
     */
    @Override
    public int getItemViewType(int position) {
        // Only position == size is the footer. That position exists only while footerCount is 1.
        return position == mDatas.getVideosList().size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The footer needs no data, so only video rows are filled.
        if (getItemViewType(position) == 1) {

            final QueryVideoBean.VideosListBean videosListBean = mDatas.getVideosList().get(position);
            // An empty name or image empties that view, so a recycled holder shows nothing of its
            // earlier video.
            if (!TextUtils.isEmpty(videosListBean.getName())) {
                ((MovieViewHolder) holder).tvName.setText(videosListBean.getName());
            } else {
                ((MovieViewHolder) holder).tvName.setText("");
            }
            if (!TextUtils.isEmpty(videosListBean.getImg())) {
                ((MovieViewHolder) holder).sdvVideo.setImageURI(videosListBean.getImg());
            } else {
                ((MovieViewHolder) holder).sdvVideo.setImageURI((String) null);
            }

            ((MovieViewHolder) holder).layoutMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click does nothing. The item sent is the video
                    // captured when the row was bound.
                    if (mListener != null) {
                        mListener.onItemClick(videosListBean);
                        Log.e("positon", position + "");
                    }
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // Example: 10 videos plus footerCount 1 gives 11 rows.
        return mDatas.getVideosList().size() + footerCount;
    }

    /**
     * Looks up the three views of the movie layout once per holder, so binding can set them
     * directly.
     */
    class MovieViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvVideo;
        TextView tvName;
        LinearLayout layoutMovie;

        public MovieViewHolder(View itemView) {
            super(itemView);
            sdvVideo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_video);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
            layoutMovie = (LinearLayout) itemView.findViewById(R.id.layout_movie);
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A repeated call leaves footerCount at 1, so the list never gets a second footer.
     */
    public void setLoadState() {
        footerCount = 1;
        notifyDataSetChanged();
    }

    /**
     * Removes the footer by redrawing the full list, not by a single-item removal notice.
     */
    public void removeLoadState() {
        footerCount = 0;
        notifyDataSetChanged();
    }
}
