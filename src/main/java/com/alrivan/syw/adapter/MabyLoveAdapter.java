/*
 * Lists liked videos from a GetPlayInfoBean, one row per entry, each with a poster, a name and a
 * description. The tapped entry goes to the listener registered through setListener, which returns
 * the adapter for chaining. Each bind writes the description and poster in every case, and the
 * name whenever the entry is non-null. A missing value is written as empty text or a null image,
 * so those views keep nothing from a recycled row.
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

public class MabyLoveAdapter extends RecyclerView.Adapter<MabyLoveAdapter.VH> {

    private Context mContext;
    private List<GetPlayInfoBean.LikeListBean> mDatas;
    private LayoutInflater mInflater;

    public interface OnLoveClickListener {
        void onItemClick(GetPlayInfoBean.LikeListBean item);
    }

    /**
     * Optional. A click with no listener set does nothing.
     */
    private OnLoveClickListener mListener;

    public MabyLoveAdapter setListener(OnLoveClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public MabyLoveAdapter(Context context, List<GetPlayInfoBean.LikeListBean> datas) {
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
        // The entry may be null. Each view below checks for that before reading it, and a null
        // entry empties both the description and the poster.
        final GetPlayInfoBean.LikeListBean likeListBean = mDatas.get(position);
        if (likeListBean != null) {
            // An empty name empties tvName, so a recycled holder shows nothing of its earlier row.
            if (!TextUtils.isEmpty(likeListBean.getName())) {
                holder.tvName.setText(likeListBean.getName());
            } else {
                holder.tvName.setText("");
            }
        }
        // An empty description or image empties that view too.
        if (likeListBean != null && !TextUtils.isEmpty(likeListBean.getDescription())) {
            holder.tvDesc.setText(likeListBean.getDescription());
        } else {
            holder.tvDesc.setText("");
        }
        if (likeListBean != null && !TextUtils.isEmpty(likeListBean.getImg())) {
            holder.sdvPoster.setImageURI(likeListBean.getImg());
        } else {
            holder.sdvPoster.setImageURI((String) null);
        }

        // The listener is replaced on every bind, so a recycled row sends its current entry. The
        // captured entry is passed on as is, even when it is null.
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
            // Poster and name use the sdv_video and tv_video_name ids, the same ones
            // CommonAdapter's movie holder looks up.
            sdvPoster = (SimpleDraweeView) itemView.findViewById(R.id.sdv_video);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            layoutLove = (LinearLayout) itemView.findViewById(R.id.layout_love);
        }
    }

}
