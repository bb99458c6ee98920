/*
 * Shows a list of consumption records in a RecyclerView, one inflated row per list entry. Each row
 * shows the record's message, its consume date turned from epoch milliseconds into formatted local
 * time, and its amount, with a plus sign added when the amount is a positive integer. The list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.R;
import com.alrivan.syw.bean.RecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.VH> {
    Context ctx;
    List<RecordBean.CrlistBean> listData;
    private LayoutInflater mInflater;

    public RecordAdapter(Context ctx, List<RecordBean.CrlistBean> listData) {
        this.ctx = ctx;
        this.listData = listData;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.record_item, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.scrip.setText(listData.get(position).getMessage());
        // consumedate must be a decimal count of milliseconds since the epoch, because
        // Long.parseLong throws NumberFormatException for anything else and nothing in this method
        // catches it.
        Date d = new Date(Long.parseLong(listData.get(position).getConsumedate()));
        // A new formatter is built on each bind and uses the device's default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        String format = sdf.format(d);
        holder.date.setText(format);
        // Only a positive integer amount gets a plus sign. "30" shows "+30", and "0" and "-5" show
        // unchanged. "2.5" fails Integer.parseInt, so the catch shows it as given.
        try {
            int i = Integer.parseInt(listData.get(position).getConsumemoney());
            if (i > 0) {
                holder.tvMony.setText("+" + listData.get(position).getConsumemoney());
            } else {
                holder.tvMony.setText(listData.get(position).getConsumemoney());
            }
        } catch (Exception e) {
            holder.tvMony.setText(listData.get(position).getConsumemoney());
        }

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class VH extends RecyclerView.ViewHolder {

        TextView scrip;
        TextView date;
        TextView tvMony;

        public VH(View itemView) {
            super(itemView);
            scrip = itemView.findViewById(R.id.scrip);
            date = itemView.findViewById(R.id.date);
            tvMony = itemView.findViewById(R.id.tv_mony);
        }
    }
}
