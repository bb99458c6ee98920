/*
 * Shows a list of cash-flow records, one row per entry. Each row shows a fixed text label followed
 * by the amount in one text view and the time in a second one. Rows take no clicks, and the
 * adapter has no listener.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.R;
import com.alrivan.syw.bean.AddRecordeBean;

import java.util.List;

public class MoneyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AddRecordeBean.CashflowListBean> mData;
    private LayoutInflater mInflater;

    public MoneyRecordAdapter(Context context, List<AddRecordeBean.CashflowListBean> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_add_recorde, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both texts are set on every bind, so a recycled row never keeps an earlier record's
        // amount or time. The amount is added to the label by string concatenation, so it shows in
        // its string form.
        AddRecordeBean.CashflowListBean cashflowListBean = mData.get(position);
        ((RecordViewHolder) holder).tvDay.setText("充值"+cashflowListBean.getCuAmount());
        ((RecordViewHolder) holder).tvTime.setText(cashflowListBean.getCuTime());
    }

    @Override
    public int getItemCount() {
        // One row per record, read from the list as given, with no header or footer.
        return mData.size();
    }

    /**
     * Looks up four text views once per holder, so binding can set them directly.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView tvDay;
        TextView tvTime;
        TextView tvMoney;
        TextView tvStatus;

        public RecordViewHolder(View itemView) {
            super(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }
}
