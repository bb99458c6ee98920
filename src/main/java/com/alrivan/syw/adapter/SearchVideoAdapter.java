/*
 * Shows a list of liked videos in a RecyclerView, each row with a poster loaded by Fresco's
 * SimpleDraweeView, a name and a description. Binding reads one bean per position and fills the
 * views, clearing any view whose value is missing. A tap on the row's love layout hands that row's
 * bean to an optional OnLoveClickListener, which can be attached at any time through the chainable
 * setListener.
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
import com.alrivan.syw.bean.GetPlayInfoBean;

import java.util.List;

public class SearchVideoAdapter extends RecyclerView.Adapter<SearchVideoAdapter.VH> {

    private Context mContext;
    private List<GetPlayInfoBean.LikeListBean> mDatas;
    private LayoutInflater mInflater;
    private OnLoveClickListener mListener;

    /**
     * Returns this so the call can be chained after the constructor. The listener is read only
     * when a row is tapped, so rows bound earlier also use a listener set later.
     */
    public SearchVideoAdapter setListener(OnLoveClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public SearchVideoAdapter(Context context, List<GetPlayInfoBean.LikeListBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_love_video, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final GetPlayInfoBean.LikeListBean likeListBean = mDatas.get(position);
        // A missing bean or an empty field empties that view, so a recycled holder shows nothing
        // of its earlier row.
        if (likeListBean != null && !TextUtils.isEmpty(likeListBean.getName())) {
            holder.tvName.setText(likeListBean.getName());
        } else {
            holder.tvName.setText("");
        }
        if (likeListBean != null && !TextUtils.isEmpty(likeListBean.getDescription())) {
            holder.tvDesc.setText(likeListBean.getDescription());
        } else {
            holder.tvDesc.setText("");
        }
        if (likeListBean != null && !TextUtils.isEmpty(likeListBean.getImg())) {
            holder.sdvPoster.setImageURI(likeListBean.getImg());
        } else {
            // The String cast picks the String overload of setImageURI, since a bare null would
            // match both it and the Uri overload.
            holder.sdvPoster.setImageURI((String) null);
        }
        // A new listener is set on each bind so a recycled row reports its current bean, not the
        // one it was first bound to. A null bean is passed on to the listener as null.
        holder.layoutLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(likeListBean);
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
        TextView tvDesc;
        LinearLayout layoutLove;

        public VH(View itemView) {
            super(itemView);
            sdvPoster = itemView.findViewById(R.id.sdv_video);
            tvName = itemView.findViewById(R.id.tv_video_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            layoutLove = itemView.findViewById(R.id.layout_love);
        }
    }

    public interface OnLoveClickListener {

        void onItemClick(GetPlayInfoBean.LikeListBean likeListBean);

    }
}
