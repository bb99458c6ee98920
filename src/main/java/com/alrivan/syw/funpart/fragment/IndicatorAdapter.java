/*
 * Feeds the indicator pager. Each entry of the HomeBean type list becomes one tab and one page.
 * All page fragments are built once in the constructor and kept in mFragments, so
 * getFragmentForPage returns the same instance for a position each time, and getCount equals the
 * list's size. The first page gets the home list, and each later page gets its own type entry.
 * Every tab, including the first, shows its type's name.
 */
package com.alrivan.syw.funpart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.alrivan.syw.R;
import com.alrivan.syw.bean.HomeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class IndicatorAdapter extends
        IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private LayoutInflater inflater;
    private Context mContext;
    private HomeBean mDatas;

    IndicatorAdapter(FragmentManager fragmentManager, HomeBean datas, Context context) {
        super(fragmentManager);
        mDatas = datas;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Runs after mDatas is set because initFragment reads the type list; an empty type list
        // gives zero pages and zero tabs.
        mFragments = initFragment(mDatas);
    }


    @Override
    public int getCount() {
        return mDatas.getTypeList().size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so tab_guide's root view must be a
            // TextView.
            convertView = inflater.inflate(R.layout.tab_guide, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(mDatas.getTypeList().get(position).getTypeName());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Log.e("fragmentPosition", "" + position);
        return mFragments.get(position);
    }

    // first page is the hot list, every other type gets a CommonFragment
    private List<Fragment> initFragment(HomeBean data) {
        List<Fragment> mFs = new ArrayList<>();
        for (int i = 0, len = data.getTypeList().size(); i < len; i++) {
            if (i == 0) {
                HotFragment hotFragment = new HotFragment();
                Bundle arg = new Bundle();
                // The cast passes the home list as a Serializable; a list type that does not
                // implement Serializable fails here with a ClassCastException.
                arg.putSerializable("home", (Serializable) data.getHomeList());
                hotFragment.setArguments(arg);
                mFs.add(hotFragment);
            } else {
                HomeBean.TypeListBean info = data.getTypeList().get(i);
                CommonFragment fragment = new CommonFragment();
                Bundle arg = new Bundle();
                arg.putSerializable("typebean", info);
                fragment.setArguments(arg);
                mFs.add(fragment);
            }
        }
        return mFs;
    }
}
