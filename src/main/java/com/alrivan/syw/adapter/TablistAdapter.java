/*
 * Shows a row of tab labels from a TabListBean and tracks one selected tab, starting at the first.
 * A tap records the tapped position and rebinds every row so that only that tab shows as selected.
 * It then tells an optional TabClickListener which position was tapped.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrivan.syw.R;
import com.alrivan.syw.bean.TabListBean;

public class TablistAdapter extends RecyclerView.Adapter<TablistAdapter.VH> {
    /**
     * Index of the tab drawn as selected. It stays 0 until a tap changes it.
     */
    private int selected=0;
    private TabClickListener mListener;
    TabListBean tabListBean;
    Context ctx;
    private LayoutInflater inflater;

    public TablistAdapter(Context ctx, TabListBean tabListBean) {
        this.tabListBean = tabListBean;
        this.ctx = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.tablist, parent, false);
        return new VH(view);
    }

    public void setListener(TabClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.tabtext.setText(tabListBean.getLabelList().get(position).getLabelName());
        holder.tabtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected=position;
                // Rebinding all rows is what clears the earlier tab's selected state, since each
                // bind sets setSelected from this index.
                notifyDataSetChanged();
                if (mListener != null) {

                    mListener.onClick(position);
                }
            }
        });
        // Both branches are needed because holders are recycled and would otherwise keep a stale
        // selected state.
        if (selected==position){
            holder.tabtext.setSelected(true);
        }else {
            holder.tabtext.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return tabListBean.getLabelList().size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView tabtext;

        public VH(View itemView) {
            super(itemView);
            tabtext = itemView.findViewById(R.id.tx_tab);
        }
    }

    public interface TabClickListener {
        void onClick(int position);
    }
}
