/*
 * Binds a list of home categories, one row per category, each with its type name and up to six
 * video slots. Each slot has a picture, a name and a click target. onBindViewHolder first blanks
 * all six slots. It then walks the first six videos by index and, for each, wires that slot's
 * click listener and sets its image and name where they are present. A tapped slot hands its video
 * to the listener set through setListener, which returns the adapter for chaining. The holder
 * looks up all nineteen views once, so binding can reach them as fields.
 */
package com.alrivan.syw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;
import com.alrivan.syw.bean.HomeBean;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.VH> {

    private Context mContext;
    /**
     * One entry per row. Each entry supplies the category name and the videos for that row's
     * slots.
     */
    private List<HomeBean.HomeListBean> mDatas;
    private LayoutInflater mInflater;

    public interface OnVideoClickListener {
        void onClick(HomeBean.HomeListBean.VideosListBean item);
    }

    /**
     * May stay null. Every slot handler checks it before calling, so a click without a listener
     * only logs or does nothing.
     */
    private OnVideoClickListener mListener;

    public HotAdapter setListener(OnVideoClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public HotAdapter(Context context, List<HomeBean.HomeListBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hot, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        // Every slot starts empty (no picture, name or click), so a recycled holder keeps nothing
        // of its last row in the slots this row has no video for, or no image or name.
        HomeBean.HomeListBean homeListBean = mDatas.get(position);
        for (SimpleDraweeView sdv : new SimpleDraweeView[]{holder.sdv1, holder.sdv2, holder.sdv3, holder.sdv4, holder.sdv5, holder.sdv6})
            sdv.setImageURI((String) null);
        for (TextView tv : new TextView[]{holder.tv1, holder.tv2, holder.tv3, holder.tv4, holder.tv5, holder.tv6})
            tv.setText("");
        for (LinearLayout layout : new LinearLayout[]{holder.layout1, holder.layout2, holder.layout3, holder.layout4, holder.layout5, holder.layout6})
            layout.setOnClickListener(null);
        // The category name is set as is, without the empty check that slot names get.
        holder.tvCategory.setText(homeListBean.getTypeName());

        // A null video list leaves all six slots in the blank state set above, with no picture,
        // name or click.
        List<HomeBean.HomeListBean.VideosListBean> videosList = homeListBean.getVideosList();
        if (videosList != null) {
            // Caps the slots at six, because the holder has only six. Example: 9 videos fill slots
            // 1–6. 4 videos fill slots 1–4, and slots 5–6 stay empty.
            int count = 0;
            if (videosList.size() > 6) {
                count = 6;
            } else {
                count = videosList.size();
            }

            // Index i chooses the slot: i 0 fills slot 1 (layout1, sdv1, tv1), and so on up to i 5
            // in slot 6. The listener tests and both switches below all branch on i in this same
            // way.
            for (int i = 0; i < count; i++) {
                // Final, so each anonymous listener made in this pass keeps the video from its own
                // pass.
                final HomeBean.HomeListBean.VideosListBean videosListBean = videosList.get(i);
                String img = videosListBean.getImg();
                String name = videosListBean.getName();
                // Each pass matches exactly one of the six index tests. So each slot from 1 to
                // count gets one listener, and slots past count keep the null listener set above.
                if (i == 0) {
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click goes through only when both the listener and the captured
                            // video are non-null. The log call after it runs either way.
                            if (mListener != null && videosListBean != null)
                                mListener.onClick(videosListBean);
                            Log.e("click", "1");
                        }
                    });
                }

                if (i == 1) {
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as slot 1: no listener or no video means no callback.
                            if (mListener != null && videosListBean != null)
                                mListener.onClick(videosListBean);
                            Log.e("click", "2");
                        }
                    });

                }

                if (i == 2) {

                    holder.layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null && videosListBean != null)
                                mListener.onClick(videosListBean);
                            Log.e("click", "3");
                        }
                    });

                }

                if (i == 3) {

                    holder.layout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same forwarding rule as the other slots. This slot writes no log.
                            if (mListener != null && videosListBean != null)
                                mListener.onClick(videosListBean);
                        }
                    });

                }

                if (i == 4) {

                    holder.layout5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null && videosListBean != null)
                                mListener.onClick(videosListBean);
                            Log.e("click", "4");
                        }
                    });

                }

                if (i == 5) {

                    holder.layout6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null && videosListBean != null)
                                mListener.onClick(videosListBean);
                            Log.e("click", "5");
                        }
                    });
                }

                // An empty image URL leaves that slot's picture empty.
                if (!TextUtils.isEmpty(img)) {
                    // These cases follow the slot numbering used for the listeners. i never goes
                    // past 5 because count is at most 6, so no other case is needed.
                    switch (i) {
                        case 0:
                            holder.sdv1.setImageURI(img);
                            break;
                        case 1:
                            holder.sdv2.setImageURI(img);
                            break;
                        case 2:
                            holder.sdv3.setImageURI(img);
                            break;
                        case 3:
                            holder.sdv4.setImageURI(img);
                            break;
                        case 4:
                            holder.sdv5.setImageURI(img);
                            break;
                        case 5:
                            holder.sdv6.setImageURI(img);
                            break;
                    }
                }


                // An empty name leaves that slot's text empty.
                if (!TextUtils.isEmpty(name)) {
                    // Same index-to-slot mapping as for the pictures. An empty name leaves the
                    // blank text set at the start of the bind.
                    switch (i) {
                        case 0:
                            holder.tv1.setText(name);
                            break;
                        case 1:
                            holder.tv2.setText(name);
                            break;
                        case 2:
                            holder.tv3.setText(name);
                            break;
                        case 3:
                            holder.tv4.setText(name);
                            break;
                        case 4:
                            holder.tv5.setText(name);
                            break;
                        case 5:
                            holder.tv6.setText(name);
                            break;
                    }
                }

            }


        }
    }

    @Override
    public int getItemCount() {
        // One row per category, however many videos the category holds.
        return mDatas.size();
    }

    /**
     * Holds the category label and six slots. Each slot is a picture, a name and the layout that
     * takes its click.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView tvCategory;
        SimpleDraweeView sdv1;
        TextView tv1;
        SimpleDraweeView sdv2;
        TextView tv2;
        SimpleDraweeView sdv3;
        TextView tv3;
        SimpleDraweeView sdv4;
        TextView tv4;
        SimpleDraweeView sdv5;
        TextView tv5;
        SimpleDraweeView sdv6;
        TextView tv6;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        LinearLayout layout4;
        LinearLayout layout5;
        LinearLayout layout6;


        /**
         * The views of one slot share its number in their ids, so sdv_3, tv_3 and layout3 together
         * form slot 3.
         */
        public VH(View itemView) {
            super(itemView);

            tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
            sdv1 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_1);
            tv1 = (TextView) itemView.findViewById(R.id.tv_1);
            sdv2 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_2);
            tv2 = (TextView) itemView.findViewById(R.id.tv_2);
            sdv3 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_3);
            tv3 = (TextView) itemView.findViewById(R.id.tv_3);
            sdv4 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_4);
            tv4 = (TextView) itemView.findViewById(R.id.tv_4);
            sdv5 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_5);
            tv5 = (TextView) itemView.findViewById(R.id.tv_5);
            sdv6 = (SimpleDraweeView) itemView.findViewById(R.id.sdv_6);
            tv6 = (TextView) itemView.findViewById(R.id.tv_6);
            layout1 = (LinearLayout) itemView.findViewById(R.id.layout1);
            layout2 = (LinearLayout) itemView.findViewById(R.id.layout2);
            layout3 = (LinearLayout) itemView.findViewById(R.id.layout3);
            layout4 = (LinearLayout) itemView.findViewById(R.id.layout4);
            layout5 = (LinearLayout) itemView.findViewById(R.id.layout5);
            layout6 = (LinearLayout) itemView.findViewById(R.id.layout6);
        }

    }
}
