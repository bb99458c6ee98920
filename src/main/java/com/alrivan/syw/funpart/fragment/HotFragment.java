/*
 * Shows the home recommendations held in the fragment's "home" argument, one row per category, in
 * a vertical list. No network work happens here. The caller must put a serializable list of
 * HomeListBean under "home" before the view is created. HotAdapter reports taps on single videos
 * through a listener. That listener opens SuperVideoDetailsActivity with the video as the "info"
 * extra.
 */
package com.alrivan.syw.funpart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.HotAdapter;
import com.alrivan.syw.bean.HomeBean;
import com.alrivan.syw.funpart.activity.SuperVideoDetailsActivity;

import java.util.List;

/**
 * 首页推荐：参数 "home" 里每个分类一行，点影片进详情。
 */
public class HotFragment extends Fragment {
    @Bind(R.id.rv)
    RecyclerView mRv;

    public HotFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        ButterKnife.bind(this, view);
        // The list is read from the arguments each time the view is created, so it survives view
        // recreation.
        List<HomeBean.HomeListBean> homeList = (List<HomeBean.HomeListBean>) getArguments().getSerializable("home");
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        HotAdapter adapter = new HotAdapter(getContext(), homeList);
        adapter.setListener(new HotAdapter.OnVideoClickListener() {
            @Override
            public void onClick(HomeBean.HomeListBean.VideosListBean item) {
                Intent intent = new Intent(getContext(), SuperVideoDetailsActivity.class);
                // The video is Serializable through QueryVideoBean.VideosListBean, which lets it
                // go into the Intent whole.
                intent.putExtra("info", item);
                startActivity(intent);
            }
        });
        mRv.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
