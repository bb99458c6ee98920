/*
 * Shows a watch history in a RecyclerView, one row per record with the video's poster and name and
 * how long it was watched. Binding reads the record at each position, takes its nested video for
 * the name and poster, and turns the record's watch length into a minute count. Tapping the row's
 * history layout hands the whole record to an optional OnHistoryClickListener, set through the
 * chainable setListener.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;
import com.alrivan.syw.bean.WatchHistoryBean;

import java.util.List;

public class WatchHistoryAdapter extends RecyclerView.Adapter<WatchHistoryAdapter.VH> {

    private Context mContext;
    private List<WatchHistoryBean.WatchRecordListBean> mDatas;
    private LayoutInflater mInflater;
    private OnHistoryClickListener mListener;

    /**
     * Returns this for chaining. The listener is looked up at tap time, so it may be set after
     * rows are bound.
     */
    public WatchHistoryAdapter setListener(OnHistoryClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public WatchHistoryAdapter(Context context, List<WatchHistoryBean.WatchRecordListBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_watch_history, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The record itself is used without a null check, so each list entry must be non-null.
        final WatchHistoryBean.WatchRecordListBean watchRecordListBean = mDatas.get(position);
        // The video may be null. Name and poster are then emptied, so a recycled holder shows
        // nothing of its earlier record, but the watched time is still shown.
        WatchHistoryBean.WatchRecordListBean.VideosBean video = watchRecordListBean.getVideos();
        if (null != video && !TextUtils.isEmpty(video.getName())) {
            holder.tvName.setText(video.getName());
        } else {
            holder.tvName.setText("");
        }
        // An empty or null watch length skips this block and leaves tvTime untouched. A
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(watchRecordListBean.getWatchLong())) {
            String watchLong = watchRecordListBean.getWatchLong();
            // watchLong is read as milliseconds and rounded to whole minutes. For example, 29999
            // gives 0 and the under-a-minute text, while 150000 gives 3 and shows "观看至3分钟".
            Long longTime = Long.valueOf(watchLong);
            // Adding 0.5 before the int cast rounds half up, so 90000 ms (1.5 minutes) shows 2
            // minutes.
            int realTime = (int) ((longTime / 1000.0 / 60) + 0.5);
            if (realTime < 1) {
                holder.tvTime.setText("观看少于一分钟");
            } else {
                holder.tvTime.setText("观看至" + realTime + "分钟");
            }
        }
        if (null != video && !TextUtils.isEmpty(video.getImg())) {
            holder.sdvPoster.setImageURI(video.getImg());
        } else {
            holder.sdvPoster.setImageURI((String) null);
        }
        // The click listener is replaced on every bind so a recycled row reports the record now
        // bound to it.
        holder.layoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(watchRecordListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class VH extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvPoster;
        TextView tvName;
        TextView tvTime;
        LinearLayout layoutHistory;

        public VH(View itemView) {
            super(itemView);
            sdvPoster = itemView.findViewById(R.id.sdv_video);
            tvName = itemView.findViewById(R.id.tv_video_name);
            tvTime = itemView.findViewById(R.id.tv_history_time);
            layoutHistory = itemView.findViewById(R.id.layout_history);
        }
    }

    /**
     * Receives the tapped record, including its nested video, which may be null.
     */
    public interface OnHistoryClickListener {

        void onItemClick(WatchHistoryBean.WatchRecordListBean recordListBean);

    }
}
