/*
 * Shows count numbered buttons labelled 1 to count. Unlike CountAdapter, it has no selected state,
 * and its listener gets the one-based label number, not the index. setListener returns the adapter
 * for chaining.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.R;

public class CountListAdapter extends RecyclerView.Adapter<CountListAdapter.VH> {

    private int mCount;
    private Context mContext;

    private LayoutInflater mInflater;

    public interface OnCountClickListener {
        void onCountClick(int num);
    }

    private OnCountClickListener mListener;


    public CountListAdapter setListener(OnCountClickListener onCountClickListener) {
        this.mListener = onCountClickListener;
        return this;
    }

    /**
     * count fixes the number of rows, and nothing in this class changes it later.
     */
    public CountListAdapter(int count, Context context) {
        this.mCount = count;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_count, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tvACount.setText("" + (position + 1));
        holder.tvACount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Adds one so that the value sent matches the label. Example: the button at
                    // position 2 shows 3 and sends 3.
                    mListener.onCountClick(position + 1);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    class VH extends RecyclerView.ViewHolder {

        TextView tvACount;

        public VH(View itemView) {
            super(itemView);
            tvACount = (TextView) itemView.findViewById(R.id.tv_a_count);
        }
    }
}
