/*
 * Hosts a header showing the user's days, flow and balance along with action buttons, above a tab
 * indicator on a pager whose pages come from the home data. onCreateView picks the login or the
 * top-up entry from App.Tourist, sends the home request through GetHomeVideoImpl and links the
 * indicator to the pager. getHomeViewSuccess then builds an IndicatorAdapter from the parsed
 * HomeBean. For signed-in users, each onResume requests the profile, and getUserInfoSuccess fills
 * the three header texts.
 */
package com.alrivan.syw.funpart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.alrivan.syw.R;
import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.HomeBean;
import com.alrivan.syw.bean.UserInfoBean;
import com.alrivan.syw.funpart.activity.SearchMovieActivity;
import com.alrivan.syw.funpart.impl.GetHomeVideoImpl;
import com.alrivan.syw.funpart.view.GetHomeView;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.mypart.activity.CardMoneyActivity;
import com.alrivan.syw.mypart.activity.WatchHistoryActivity;
import com.alrivan.syw.mypart.impl.GetUserInfoImpl;
import com.alrivan.syw.mypart.view.GetUserInfoView;

public class MovieFragment extends Fragment implements GetHomeView, GetUserInfoView {
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.tv_refresh)
    TextView mTvRefresh;
    @Bind(R.id.iv_toAdd)
    TextView mIvToAdd;
    @Bind(R.id.iv_toLogin)
    TextView mIvToLogin;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_flow)
    TextView mTvFlow;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.iv_seacrh)
    ImageView mIvSeacrh;
    @Bind(R.id.iv_history)
    ImageView mIvHistory;
    private IndicatorViewPager mIndicatorViewPager;

    private GetHomeVideoImpl mHomeImpl;

    public MovieFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        ButterKnife.bind(this, view);
        // guests get a login entry instead of the top-up entry
        if (App.Tourist) {
            mIvToLogin.setVisibility(View.VISIBLE);
            mIvToAdd.setVisibility(View.GONE);
        } else {
            mIvToAdd.setVisibility(View.VISIBLE);
            mIvToLogin.setVisibility(View.GONE);
        }
        mHomeImpl = new GetHomeVideoImpl(getContext(), this);
        // The retry in onClick sends this same "1", "6" pair again.
        mHomeImpl.getHomeVideo("1", "6");
        // The IndicatorViewPager has no adapter until getHomeViewSuccess supplies one.
        mIndicatorViewPager = new IndicatorViewPager(this.mIndicator, this.mVp);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is refreshed whenever the fragment comes back to the
        // front; tourists never send the request, so their header texts keep the layout's values.
        if (!App.Tourist) {
            GetUserInfoImpl getUserInfo = new GetUserInfoImpl(getContext(), this);
            getUserInfo.getInfo(App.USER_ID);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void getHomeViewSuccess(String data) {
        // The answer can arrive after onDestroyView, when the bound views are already null.
        if (mTvRefresh == null) return;
        mTvRefresh.setVisibility(View.GONE);
        HomeBean home = App.gson.fromJson(data, HomeBean.class);
        // The page fragments are handed to the activity's fragment manager, not to this fragment's
        // child manager.
        IndicatorAdapter adapter = new IndicatorAdapter(getActivity().getSupportFragmentManager(), home, getContext());
        mIndicatorViewPager.setAdapter(adapter);
    }

    @Override
    public void getHomeViewFail() {
        if (mTvRefresh == null) return;
        // Only the retry text is shown; any adapter set by an earlier success stays on the pager.
        mTvRefresh.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.tv_refresh, R.id.iv_toAdd, R.id.iv_toLogin, R.id.iv_history, R.id.iv_seacrh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Sends the home request again; on success the pager gets a fresh IndicatorAdapter
                // with new page fragments.
                mHomeImpl.getHomeVideo("1", "6");
                break;
            case R.id.iv_toAdd:
                startActivity(new Intent(getContext(), CardMoneyActivity.class));
                break;
            case R.id.iv_toLogin:
                // Clears the online flag before opening login, and finishing the host activity
                // means Back from the login screen does not return here.
                App.isOnline = false;
                startActivity(new Intent(getContext(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.iv_history:
                startActivity(new Intent(getContext(), WatchHistoryActivity.class));
                break;
            case R.id.iv_seacrh:
                startActivity(new Intent(getContext(), SearchMovieActivity.class));
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        // bind() and unbind() set and clear all three texts together, so checking mTvTime covers
        // mTvFlow and mTvMoney as well.
        if (mTvTime == null) return;
        UserInfoBean.PurseBean purse = data.getPurse();
        String userWhenLong = data.getUserWhenLong();
        // Example: "30" days, flow 100 and balance 5 show as "30天", "100M" and "5元".
        mTvTime.setText(userWhenLong+"天");
        mTvFlow.setText(purse.getFlow()+"M");
        mTvMoney.setText(purse.getBalance()+"元");
    }
}
