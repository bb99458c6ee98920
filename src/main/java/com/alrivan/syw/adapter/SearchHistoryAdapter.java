/*
 * Shows up to six search history names in a RecyclerView, reading the backing list from its end so
 * the last-added entry comes first.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.R;
import com.alrivan.syw.bean.DbSearchBean;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.VH> {

    private Context mContext;
    private List<DbSearchBean> mDatas;
    private LayoutInflater mInflater;

    public SearchHistoryAdapter(List<DbSearchBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hot_search, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Rows read the list backwards. With 10 entries, position 0 shows index 9 and position 5
        // shows index 4.
        holder.tvName.setText(mDatas.get(mDatas.size() - position - 1).getName());
    }

    @Override
    public int getItemCount() {
        // Caps the row count at six, so entries older than the last six are never bound.
        return mDatas.size()<=6?mDatas.size():6;
    }

    class VH extends RecyclerView.ViewHolder {
        TextView tvName;

        public VH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_movie_name);
        }
    }
}
