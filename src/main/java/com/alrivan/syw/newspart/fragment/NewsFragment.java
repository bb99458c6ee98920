/*
 * Shows a news list fetched through GetNewsImpl beside an embedded WebView that two tabs switch
 * between two mobile sites. onCreateView binds the views, shows a loading dialog, sets up and
 * loads the WebView, then asks GetNewsImpl for news. GetNewsImpl reports back through success or
 * fail, which fill the RecyclerView or show mTvControl as an empty notice or a retry prompt.
 * goBack and CanBack expose the WebView's back history.
 */
package com.alrivan.syw.newspart.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.NewsListAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.NewsBean;
import com.alrivan.syw.newspart.impl.GetNewsImpl;
import com.alrivan.syw.newspart.view.NewsView;

import java.util.List;

public class NewsFragment extends Fragment implements NewsView {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.tv_control)
    TextView mTvControl;
    @Bind(R.id.re_me)
    RelativeLayout reMe;
    @Bind(R.id.re_fh)
    RelativeLayout reFh;
    @Bind(R.id.webView)
    WebView wb;
    private SweetAlertDialog mLoadDialog;
    private GetNewsImpl mGetNews;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        //关联ButterKnife
        ButterKnife.bind(this, view);


        // The dialog is cancelable, so the user can dismiss it before the page loads or before the
        // 3-second timer fires.
        mLoadDialog = new SweetAlertDialog(getContext());
        mLoadDialog.setCancelable(true);
        mLoadDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mLoadDialog.setTitleText("正在加载");
        mLoadDialog.show();
        //3秒后关闭加载对话框
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both this timer and onPageFinished dismiss mLoadDialog, whichever comes first.
                // Any exception from dismiss is logged here rather than thrown.
                try {
                    mLoadDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Message msg = handler.obtainMessage();
        msg.what = 1;
        // 3000 ms: if no page finishes, the dialog still closes about 3 seconds after it opened.
        handler.sendMessageDelayed(msg, 3000);

        // The tab coloured bcg is the selected one. re_me starts selected to match the first URL
        // that LoadWebview loads.
        reMe.setBackgroundColor(getResources().getColor(R.color.bcg));
        reFh.setBackgroundColor(getResources().getColor(R.color.bcg_qian));
        LoadWebview();
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this as the NewsView means the results come back to success or fail.
        mGetNews = new GetNewsImpl(getContext(), this);
        mGetNews.getNews();
        return view;
    }
    //销毁时解绑ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Runs getNews again, which re-checks the network and shows its own dialog.
     */
    @OnClick(R.id.tv_control)
    public void onClick() {
        // Retries the news list after a failed load.
        mGetNews.getNews();
    }

    @Override
    public void success(String news) {
        //解析新闻JSON
        NewsBean newsBean = App.gson.fromJson(news, NewsBean.class);
        List<NewsBean.NewsListBean> newsList = newsBean.getNewsList();
        // Empty list: mTvControl becomes a non-clickable notice instead of a retry button.
        // Otherwise it is hidden.
        if (newsList.size() == 0) {
            //没有新闻的时候
            mTvControl.setClickable(false);
            mTvControl.setVisibility(View.VISIBLE);
            mTvControl.setText("没有东西可以看了");

        } else {
            //有新闻就创建适配器
            NewsListAdapter adapter = new NewsListAdapter(getContext(), newsList);
            mRv.setAdapter(adapter);
            mTvControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail() {
        // Shows mTvControl as the retry prompt; tapping it calls the no-argument onClick.
        mTvControl.setVisibility(View.VISIBLE);
        mTvControl.setText("点击重新加载");
    }

    /**
     * Tab switch: the clicked tab gets bcg and the other gets bcg_qian. The WebView then loads
     * that tab's site, replacing the current page.
     */
    @OnClick({R.id.re_me, R.id.re_fh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_me:
                reMe.setBackgroundColor(getResources().getColor(R.color.bcg));
                reFh.setBackgroundColor(getResources().getColor(R.color.bcg_qian));
                wb.loadUrl("http://m.portal.example");
                break;
            case R.id.re_fh:
                reMe.setBackgroundColor(getResources().getColor(R.color.bcg_qian));
                reFh.setBackgroundColor(getResources().getColor(R.color.bcg));
                wb.loadUrl("http://wap.ifeng.com");
                break;
        }
    }

    /**
     * Turns on JavaScript and DOM storage, turns zoom off, and fits pages to the screen width in a
     * single column. It then loads the first tab's site.
     */
    private void LoadWebview() {
        WebSettings ws = wb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Every page finish, including those after later tab switches, dismisses the
                // shared loading dialog.
                mLoadDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                super.onReceivedSslError(view, handler, error);
            }


        });
        wb.loadUrl("http://m.portal.example");
    }

    /**
     * Steps the WebView back one page, then stores in App.news_canback whether any back history is
     * left after that step.
     */
    public void goBack() {
        wb.goBack();
        App.news_canback = wb.canGoBack();

    }

    /**
     * Reports the WebView's back history without changing it or App.news_canback.
     */
    public boolean CanBack() {
        return wb.canGoBack();
    }
}
