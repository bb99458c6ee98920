/*
 * Lists news entries, each with a picture and a title. Tapping an entry's picture opens its URL
 * through an ACTION_VIEW intent. Each bind rewrites both views and the picture's click handler, so
 * a recycled row keeps nothing from its previous entry. A picture is clickable only when its entry
 * has an image URL.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;
import com.alrivan.syw.bean.NewsBean;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.VH> {

    private Context mContext;
    private List<NewsBean.NewsListBean> mData;
    private LayoutInflater mInflater;

    public NewsListAdapter(Context context, List<NewsBean.NewsListBean> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_news, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Final, so the click handler below reads the URL of this row's own entry.
        final NewsBean.NewsListBean newsListBean = mData.get(position);

        // Only a non-null image URL makes the picture clickable; without one a recycled row keeps
        // neither the earlier picture nor its click.
        if (newsListBean.getImg() != null) {
            holder.sdvIcon.setImageURI(newsListBean.getImg());
            holder.sdvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read when the picture is tapped, not at bind time. The activity
                    // is started from the context given to the constructor.
                    Uri uri = Uri.parse(newsListBean.getUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(it);
                }
            });
        } else {
            holder.sdvIcon.setImageURI((String) null);
            holder.sdvIcon.setOnClickListener(null);
        }

        // A null name empties tvTitle.
        if (newsListBean.getName() != null) {
            holder.tvTitle.setText(newsListBean.getName());
        } else {
            holder.tvTitle.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // One row per news entry, with no header or footer.
        return mData.size();
    }

    /**
     * Looks up the picture and title views once per holder, so binding can set them directly.
     */
    class VH extends RecyclerView.ViewHolder {

        SimpleDraweeView sdvIcon;
        TextView tvTitle;

        public VH(View itemView) {
            super(itemView);
            sdvIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
