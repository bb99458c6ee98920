/*
 * Shows one video type as a three-column grid, with a horizontal strip of label tabs above it, by
 * driving GetCommonVideoImpl and taking its results through the GetCommonVideoView callbacks. A
 * first-page result replaces mQueryVideoBean and builds a new CommonAdapter, while load-more
 * results append to that same bean's list. currentPage holds the next page to ask for and moves
 * forward on each non-empty result. Scrolling to the end reaches loadMore() through
 * AutoLoadDataControl, and a tap on a different tab resets paging and requests that label's first
 * page.
 */
package com.alrivan.syw.funpart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.CommonAdapter;
import com.alrivan.syw.adapter.TablistAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.HomeBean;
import com.alrivan.syw.bean.QueryVideoBean;
import com.alrivan.syw.bean.TabListBean;
import com.alrivan.syw.funpart.activity.SuperVideoDetailsActivity;
import com.alrivan.syw.funpart.impl.GetCommonVideoImpl;
import com.alrivan.syw.funpart.view.GetCommonVideoView;
import com.alrivan.syw.utils.AutoLoadDataControl;

import java.util.List;

public class CommonFragment extends Fragment implements GetCommonVideoView {
    private GetCommonVideoImpl mGetCommonVideoImpl;
    private AutoLoadDataControl mAutoLoadDataControl;
    private QueryVideoBean mQueryVideoBean;
    @Bind(R.id.cv)
    RecyclerView mCv;
    @Bind(R.id.tv_refresh)
    TextView mTvRefresh;
    private CommonAdapter mAdapter;
    /**
     * Starts at 1, and each non-empty first-page or load-more result adds one, so once the first
     * page has arrived, load-more asks for page 2.
     */
    private int currentPage = 1;
    private String typeId;
    /**
     * Set to false once a load-more returns an empty list. After that, loadMore() issues no more
     * requests until another tab is chosen.
     */
    private boolean isMore = true;
    @Bind(R.id.layout_list)
    LinearLayout mLayoutList;
    @Bind(R.id.rc_indicator)
    RecyclerView mRc_indicator;
    private TablistAdapter adapter;
    /**
     * Label value sent with every load-more request. It holds the label id of the last tapped tab
     * as a string, starting at "0".
     */
    private String labelId = "0";
    /**
     * Read from the "typebean" argument in onCreateView; its type id goes into every request.
     */
    private HomeBean.TypeListBean mTypeListBean;
    private GridLayoutManager mGlm;

    /**
     * Index of the last tapped tab, starting at 0, so a first tap on tab 0 sends nothing:
     * getTabSuccess has already asked for label "0".
     */
    public int positions;

    public CommonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, container, false);
        ButterKnife.bind(this, view);
        // Three columns; this same manager is also handed to each CommonAdapter.
        mGlm = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mCv.setLayoutManager(mGlm);
        mCv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRc_indicator.setLayoutManager(manager);
        mGetCommonVideoImpl = new GetCommonVideoImpl(getContext(), this);
        Bundle arguments = getArguments();
        // Needs the caller to have stored the bean under "typebean"; without arguments or that
        // key, the next lines throw a NullPointerException.
        mTypeListBean = (HomeBean.TypeListBean) arguments.getSerializable("typebean");
        typeId = mTypeListBean.getTypeId();
        // mQueryVideoBean lives on in the fragment instance after its view is gone, so a fetch
        // happens only while no first page has arrived; otherwise the stored result is replayed
        // into the new views.
        if (mQueryVideoBean == null) {
            initData();
            Log.e("initData", "" + mTypeListBean.getTypeId());
        } else {
            // view recreated: reuse the data already loaded; the page counter stays where it was
            String json = App.gson.toJson(mQueryVideoBean, QueryVideoBean.class);
            // Replaying through getCommonVideoViewSuccess adds one to currentPage, so the value is
            // saved and restored: with currentPage 3 the replay makes it 4, and the next line sets
            // 3 again.
            int page = currentPage;
            getCommonVideoViewSuccess(json);
            currentPage = page;
        }
        mAutoLoadDataControl = new AutoLoadDataControl(new AutoLoadDataControl.OnRecycleRefreshListener() {

            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                if (isMore) {
                    // The loading state is set before the request, and both load callbacks undo it
                    // with removeLoadState and setLoadDataStatus(false).
                    mAdapter.setLoadState();
                    mAutoLoadDataControl.setLoadDataStatus(true);
                    // Asks for page currentPage under the last tapped label; the type id is the
                    // same value held in typeId.
                    mGetCommonVideoImpl.loadCommonVideo(mTypeListBean.getTypeId(), currentPage, 12, labelId);
                }
            }
        });
        // Installs the AutoLoadDataControl as mCv's scroll listener, replacing any earlier one, so
        // that reaching the end of the grid calls loadMore().
        mCv.setOnScrollListener(mAutoLoadDataControl);
        return view;
    }

    private void initData() {
        // adapter is the tab strip's TablistAdapter, created in getTabSuccess, so this request
        // goes out only while no tab list has been shown.
        if (adapter == null)
            mGetCommonVideoImpl.getCommonVideo(mTypeListBean.getTypeId(), "1", 1, 12);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views become null here, which is why the result handlers check mCv and
        // mTvRefresh before using them.
        ButterKnife.unbind(this);
    }

    @Override
    public void getCommonVideoViewSuccess(String result) {
        // Each first-page result replaces the stored bean, which drops any pages appended by
        // earlier load-more calls.
        mQueryVideoBean = App.gson.fromJson(result, QueryVideoBean.class);
        // With no videos, any earlier adapter stays on mCv and has clieardata called on it before
        // the message appears.
        if (mQueryVideoBean.getVideosList().size() > 0) {
            mAdapter = new CommonAdapter(mQueryVideoBean, getContext(), mGlm);
            if (mCv != null) {
                if (mTvRefresh != null) {
                    mTvRefresh.setVisibility(View.GONE);
                }
                mCv.setAdapter(mAdapter);
                // Counted only when mCv exists; a result that arrives with no view still replaces
                // mQueryVideoBean and mAdapter but leaves currentPage as it was.
                currentPage++;
                mAdapter.setListener(new CommonAdapter.OnVideoItemClickListener() {
                    @Override
                    public void onItemClick(QueryVideoBean.VideosListBean videosListBean) {
                        Intent playIntent = new Intent(getContext(), SuperVideoDetailsActivity.class);
                        // The item reaches the detail screen as the "info2" extra, so
                        // VideosListBean must be Serializable or Parcelable for this putExtra call
                        // to compile.
                        playIntent.putExtra("info2", videosListBean);
                        startActivity(playIntent);
                    }
                });
            }
        } else {
            if (mTvRefresh != null) {
                if (mAdapter != null) {
                    mAdapter.clieardata();
                }
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvRefresh.setText("还没有视频敬请期待");
                // Shows the empty message as plain text. The failure path makes it tappable again
                // for a retry.
                mTvRefresh.setClickable(false);
            }
        }

    }

    @Override
    public void getCommonVideoViewFail() {
        if (mTvRefresh != null) {
            // The same view serves as the retry button through onClick(), also after an empty
            // response made it plain text.
            mTvRefresh.setText("加载失败，点击重新加载");
            mTvRefresh.setClickable(true);
            mTvRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadCommonVideoViewSuccess(String result) {
        if (mTvRefresh != null)
            mTvRefresh.setVisibility(View.GONE);
        QueryVideoBean loadBean = App.gson.fromJson(result, QueryVideoBean.class);
        // A non-empty page is appended and moves the counter on: with currentPage 2, a page of
        // items is added and the next request asks for page 3. An empty page instead ends paging
        // for this label.
        if (loadBean.getVideosList().size() >= 1) {
            mQueryVideoBean.getVideosList().addAll(loadBean.getVideosList());
            currentPage++;
        } else {
            Toast.makeText(getContext(), "没有更多了视频了", Toast.LENGTH_SHORT).show();
            isMore = false;
        }
        // Cleared whether or not items came back, so the next scroll to the end calls loadMore()
        // again, which sends nothing once isMore is false.
        mAutoLoadDataControl.setLoadDataStatus(false);
        mAdapter.removeLoadState();
    }

    @Override
    public void getTabSuccess(final TabListBean tabListBean) {
        // The "all" entry is added only when at least one label arrived; an empty list gives a
        // strip with no tabs.
        if (tabListBean.getLabelList().size() > 0) {
            // prepend an "all" label with id 0
            List<TabListBean.LabelListBean> labelList = tabListBean.LabelList;
            TabListBean.LabelListBean addbean = new TabListBean.LabelListBean();
            addbean.setLabelId(0);
            addbean.setLabelName("全部");
            labelList.add(0, addbean);
        }
        adapter = new TablistAdapter(getActivity(), tabListBean);
        mRc_indicator.setAdapter(adapter);
        // Asks for the first page of label "0" as soon as the tabs are in place.
        mGetCommonVideoImpl.getCommonVideo(mTypeListBean.getTypeId(), "0", 1, 12);
        adapter.setListener(new TablistAdapter.TabClickListener() {
            @Override
            public void onClick(int position) {
                // The tapped label's own id is used for this request and for later load-more calls.
                labelId = "" + tabListBean.getLabelList().get(position).getLabelId();
                // Tapping the tab already selected only sets labelId; it sends no request and
                // keeps the current paging.
                if (positions != position) {
                    // A new first page restarts paging.
                    currentPage = 1;
                    isMore = true;
                    mGetCommonVideoImpl.getCommonVideo(mTypeListBean.getTypeId(), labelId, 1, 12);
                }
                positions = position;
            }
        });

    }

    @Override
    public void loadCommonVideoViewFail() {
        // A failed load-more releases only the loading state; currentPage and isMore are
        // unchanged, so the next scroll to the end asks for the same page again.
        mAutoLoadDataControl.setLoadDataStatus(false);
        mAdapter.removeLoadState();
    }

    @OnClick(R.id.tv_refresh)
    public void onClick() {
        // Hidden first, so a retry that fails at once (offline) shows it again.
        if (mTvRefresh != null) {
            mTvRefresh.setVisibility(View.GONE);
        }
        // Retry after a failed first load: the tab list while none has arrived, else the first
        // page of the chosen label.
        initData();
        if (adapter != null)
            mGetCommonVideoImpl.getCommonVideo(mTypeListBean.getTypeId(), labelId, 1, 12);
    }
}
