/*
 * Runs a movie search screen. It loads saved search terms from App.mDb into a two-column history
 * grid, checks the typed name, and hands it to SearchVideoImpl, which reports back through success
 * or fail. On a non-empty result it fills mRvResult through MabyLoveAdapter, hides the history and
 * saves the term; on an empty result it forwards the term to WebviewActivity and closes. The
 * keyboard's search action and the search icon both go through chechInfo.
 */
package com.alrivan.syw.funpart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.adapter.MabyLoveAdapter;
import com.alrivan.syw.adapter.SearchHistoryAdapter;
import com.alrivan.syw.base.App;
import com.alrivan.syw.base.BaseActivity;
import com.alrivan.syw.bean.DbSearchBean;
import com.alrivan.syw.bean.GetPlayInfoBean;
import com.alrivan.syw.bean.SearchVideoBean;
import com.alrivan.syw.funpart.impl.SearchVideoImpl;
import com.alrivan.syw.funpart.view.SearchVideoView;
import com.alrivan.syw.utils.NetUtil;

import java.util.List;

import org.xutils.ex.DbException;

public class SearchMovieActivity extends BaseActivity implements SearchVideoView {

    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_clear)
    TextView mTvClear;
    @Bind(R.id.rv_history)
    RecyclerView mRvHistory;
    @Bind(R.id.layout_history)
    LinearLayout mLayoutHistory;
    @Bind(R.id.activity_search_movie)
    LinearLayout mActivitySearchMovie;
    @Bind(R.id.iv_to_search)
    ImageView mIvToSearch;
    private SearchVideoImpl mSearchVideo;
    @Bind(R.id.rv_result)
    RecyclerView mRvResult;
    private MabyLoveAdapter mAdapter;
    private SearchHistoryAdapter mSAdapter;
    /**
     * Loaded once in onCreate and only cleared afterwards; terms saved by later searches go to the
     * database but are not added to this list.
     */
    private List<DbSearchBean> mAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_movie);
        ButterKnife.bind(this);
        mRvResult.setHasFixedSize(true);
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mSearchVideo = new SearchVideoImpl(this, this);

        try {
            // findAll may give null or an empty list. The history adapter and section are set up
            // only when at least one term exists; otherwise mSAdapter stays null and the section
            // keeps the visibility set in the layout.
            mAll = App.mDb.findAll(DbSearchBean.class);
            if (mAll != null && mAll.size() > 0) {
                mSAdapter = new SearchHistoryAdapter(mAll, this);
                mRvHistory.setAdapter(mSAdapter);
                mLayoutHistory.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        mEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. It returns true even when chechInfo rejects
                // the input, so the keyboard takes no further action on it, and any other action
                // returns false and gets default handling.
                boolean check = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (chechInfo()) {
                        mSearchVideo.searchVideos(mEtName.getText().toString().trim());
                    }
                    check = true;
                }
                return check;
            }
        });

    }

    @OnClick({R.id.tv_cancel, R.id.tv_clear, R.id.iv_to_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:
                try {
                    if (mAll != null) {
                        // Deletes every row of the searchHistory table, then empties the in-memory
                        // list and tells the history adapter to redraw.
                        App.mDb.delete(DbSearchBean.class);
                        mAll.clear();
                        mSAdapter.notifyDataSetChanged();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_to_search:
                if (chechInfo()) {
                    mSearchVideo.searchVideos(mEtName.getText().toString().trim());
                }
            default:
                break;
        }
    }

    /**
     * Returns true only when the trimmed text is non-empty and NetUtil reports a network.
     * Otherwise it shows one toast for the first check that fails and returns false; for example,
     * "   " trims to empty and gives the name prompt.
     */
    private boolean chechInfo() {
        String string = mEtName.getText().toString().trim();
        boolean flag = false;
        if (TextUtils.isEmpty(string) || string.length() == 0) {
            Toast.makeText(this, "请输入电影名", Toast.LENGTH_SHORT).show();
        } else {
            if (!NetUtil.isNetworkAvailable(SearchMovieActivity.this)) {
                Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
            } else {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void success(String resultString) {
        // The reply string is parsed into SearchVideoBean, and only its video list is used; Result
        // is not read.
        SearchVideoBean searchVideoBean = App.gson.fromJson(resultString, SearchVideoBean.class);
        List<GetPlayInfoBean.LikeListBean> listBeen = searchVideoBean.getVideoList();

        // An empty result list opens WebviewActivity with the query as extra "search" and closes
        // this screen, with no list and nothing kept in the history.
        if (listBeen.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("search", mEtName.getText().toString().trim());
            intent.setClass(this, WebviewActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        mAdapter = new MabyLoveAdapter(this, listBeen);
        mRvResult.setAdapter(mAdapter);
        mAdapter.setListener(new MabyLoveAdapter.OnLoveClickListener() {
            @Override
            public void onItemClick(GetPlayInfoBean.LikeListBean data) {
                Intent intent = new Intent(SearchMovieActivity.this, SuperVideoDetailsActivity.class);
                // Each tap starts SuperVideoDetailsActivity with the tapped item as the extra
                // "searchInfo"; this screen stays open underneath.
                intent.putExtra("searchInfo", data);
                startActivity(intent);
            }
        });
        mLayoutHistory.setVisibility(View.GONE);
        try {
            // A new DbSearchBean holding only the trimmed text is saved after each non-empty
            // result; nothing here checks whether that name is already stored.
            DbSearchBean dbSearchBean = new DbSearchBean();
            App.mDb.save(dbSearchBean.setName(mEtName.getText().toString().trim()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail() {

    }
}
