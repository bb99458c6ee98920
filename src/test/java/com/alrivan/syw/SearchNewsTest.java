package com.alrivan.syw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.DbSearchBean;
import com.alrivan.syw.funpart.activity.SearchMovieActivity;
import com.alrivan.syw.funpart.activity.SuperVideoDetailsActivity;
import com.alrivan.syw.funpart.activity.WebviewActivity;
import com.alrivan.syw.loginpart.activity.SplashActivity;
import com.alrivan.syw.org.cybergarage.http.HTML;
import com.alrivan.syw.org.cybergarage.util.FileUtil;
import com.alrivan.syw.org.cybergarage.util.ListenerList;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;

/** Search, news tab, the org.cybergarage utilities. */
public class SearchNewsTest extends AppTest {

    @Test
    public void searchKeepsHistoryOpensResultsAndClears() throws Exception {
        MainActivity main = movieMain();
        SearchMovieActivity search = search(main, "长城");
        final View results = search.findViewById(R.id.rv_result);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(results).contains("长城守卫2");
            }
        });
        assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        tap(results.findViewById(R.id.layout_love));
        SuperVideoDetailsActivity details = follow(search, SuperVideoDetailsActivity.class);
        assertEquals("长城守卫", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        search = search(main, null);
        assertTrue(texts(search.findViewById(R.id.layout_history)).contains("长城"));
        tap(search.findViewById(R.id.tv_clear));
        assertFalse(texts(search.findViewById(R.id.rv_history)).contains("长城"));
        assertEquals(0, App.mDb.findAll(DbSearchBean.class).size());
    }

    @Test
    public void searchWithoutResultSearchesTheWeb() throws Exception {
        final SearchMovieActivity search = search(movieMain(), "不存在的片");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.isFinishing();
            }
        });
        WebviewActivity web = follow(search, WebviewActivity.class);
        assertEquals("不存在的片", web.getIntent().getStringExtra("search"));
        assertEquals("http://www.baidu.com/s?wd=%E4%B8%8D%E5%AD%98%E5%9C%A8%E7%9A%84%E7%89%87",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void newsTabRetriesTheListAndBackWalksTheWebHistory() throws Exception {
        MainActivity main = signIn("13900000002");
        setWifi(null); // the first news load fails: offline
        tap(main.findViewById(R.id.tv_money));
        WebView web = (WebView) main.findViewById(R.id.webView);
        View news = (View) web.getParent();
        assertEquals("点击重新加载", texts(news.findViewById(R.id.tv_control)).get(0));
        setWifi("examplenet");
        tap(news.findViewById(R.id.tv_control));
        final View list = news.findViewById(R.id.rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list).contains("上云网全面提速");
            }
        });
        assertEquals(View.GONE, news.findViewById(R.id.tv_control).getVisibility());
        assertTrue(list.getMeasuredHeight() > 0 && web.getMeasuredHeight() > 0); // the list and the page share the screen
        assertEquals("http://m.portal.example", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://m.portal.example"); // the web engine keeps each page shown
        tap(main.findViewById(R.id.re_fh));
        assertEquals("http://wap.ifeng.com", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://wap.ifeng.com");
        main.onBackPressed();
        assertEquals("http://m.portal.example", web.getUrl());
        main.onBackPressed();
        tap(find(dialogWith("确定要退出吗？"), "退出"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void cybergarageUtilitiesServeTheirCaller() throws Exception {
        File xml = File.createTempFile("device", ".XML");
        xml.deleteOnExit();
        Files.write(xml.toPath(), "<root/>".getBytes("UTF-8"));
        assertTrue(FileUtil.isXMLFileName(xml.getName()));
        assertFalse(FileUtil.isXMLFileName("index.html") || FileUtil.isXMLFileName(null));
        assertArrayEquals("<root/>".getBytes("UTF-8"), FileUtil.load(xml.getPath()));
        assertEquals(0, FileUtil.load(new File(xml.getPath() + ".gone")).length);
        ListenerList listeners = new ListenerList();
        assertTrue(listeners.add(HTML.CONTENT_TYPE));
        assertFalse(listeners.add(HTML.CONTENT_TYPE));
        assertEquals(1, listeners.size());
    }

    private static MainActivity movieMain() throws Exception {
        App.isMarkrt = false;
        return follow(launch(SplashActivity.class), MainActivity.class);
    }

    /** Opens search from the movie tab and, given a query, types it and taps search. */
    private static SearchMovieActivity search(MainActivity main, String query) throws Exception {
        tap(main.findViewById(R.id.iv_seacrh));
        SearchMovieActivity search = follow(main, SearchMovieActivity.class);
        if (query != null) {
            type(search.getWindow().getDecorView(), R.id.et_name, query);
            tap(search.findViewById(R.id.iv_to_search));
        }
        return search;
    }
}
