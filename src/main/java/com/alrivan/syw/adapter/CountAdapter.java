/*
 * Shows count numbered buttons labelled 1 to count, marks the one at index num as selected, and
 * reports the zero-based index of a tapped button to an OnCountClickListener. setNum and
 * setListener return the adapter for chaining. Neither one refreshes the list, so a new num shows
 * only on rows bound after the change.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.R;

public class CountAdapter extends RecyclerView.Adapter<CountAdapter.VH> {

    private int mCount;
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Zero-based index of the selected button. The default 0 selects the first button, labelled 1.
     */
    private int num = 0;

    public interface OnCountClickListener {
        void onCountClick(int num);
    }

    private OnCountClickListener mListener;

    public CountAdapter(int count, Context context) {
        this.mCount = count;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public CountAdapter setNum(int num) {
        this.num = num;
        return this;
    }

    public CountAdapter setListener(OnCountClickListener onCountClickListener) {
        this.mListener = onCountClickListener;
        return this;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video_count, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Clears the selection first, so a recycled view that was selected for another position
        // loses it.
        holder.tvACount.setSelected(false);
        if (position == num) {
            holder.tvACount.setSelected(true);
        }
        // Labels are one-based, so position 0 shows 1. The listener still gets the zero-based
        // position.
        holder.tvACount.setText("" + (position + 1));
        holder.tvACount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCountClick(position);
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
