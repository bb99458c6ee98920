/*
 * Exercises the movie tab of MainActivity and the screens it leads to: type and label pages with
 * paged grids, the video details player, watch history, the guest time limit and the episode grid.
 * The helpers at the end wait for asynchronous loads instead of sleeping. guestMain and userMain
 * reach a loaded Main, and page taps a type tab and returns the matching CommonFragment's view.
 * waitCount waits on a grid's title count, and open builds the details screen from the intent the
 * previous screen started. Most tests set App.isMarkrt to false before Main starts, and setWifi
 * toggles connectivity to drive the failure and retry paths.
 */
package com.alrivan.syw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrivan.syw.base.App;
import com.alrivan.syw.bean.HomeBean;
import com.alrivan.syw.funpart.activity.CountListActivity;
import com.alrivan.syw.funpart.activity.SuperVideoDetailsActivity;
import com.alrivan.syw.funpart.fragment.CommonFragment;
import com.alrivan.syw.loginpart.activity.LoginActivity;
import com.alrivan.syw.loginpart.activity.SplashActivity;
import com.alrivan.syw.mypart.activity.WatchHistoryActivity;
import com.superplayer.library.SuperPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Movies home, video details, watch history, episode grid screen. */
public class MovieTest extends AppTest {

    @Test
    public void moviesHomeShowsHotRowsAndTypePages() throws Exception {
        MainActivity main = guestMain();
        assertTrue(main.findViewById(R.id.tv_movie).isSelected());
        // The indicator lists 推荐 first, then the three video types that page taps by name.
        assertEquals("[推荐, 电影, 电视剧, 综艺]", texts(main.findViewById(R.id.indicator)).toString());
        // The rv inside the view pager is the 推荐 page; its text holds the type heading 电影 and the
        // titles checked below.
        View hot = main.findViewById(R.id.vp).findViewById(R.id.rv);
        assertTrue(texts(hot).containsAll(Arrays.asList("电影", "长城守卫", "欢乐一家人")));
        assertEquals("[全部, 动作, 喜剧, 爱情]", texts(page(main, "电影").findViewById(R.id.rc_indicator)).toString());
        View page = page(main, "电视剧");
        assertEquals("[全部, 古装, 都市]", texts(page.findViewById(R.id.rc_indicator)).toString());
        // The TV page fills a three-column grid with its first page of 12 titles.
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.cv);
        waitCount(grid, 12);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping a hot title starts SuperVideoDetailsActivity; open builds it from that intent so
        // its title can be read.
        tap(find(hot, "极速追击"));
        assertEquals("极速追击", texts(open(main).get().findViewById(R.id.tv_title)).get(0));
    }

    @Test
    public void labelTabAsksForItsOwnLabelAndRestartsPaging() throws Exception {
        View page = page(guestMain(), "电视剧");
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.cv);
        waitCount(grid, 12);
        setWifi(null); // the label's first page fails: offline
        tap(find(page, "古装")); // position 1, label id 4: 都市人生 (label 5) goes
        tap(page, R.id.tv_refresh); // still offline: the retry fails again and stays
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_refresh).getVisibility());
        setWifi("examplenet");
        tap(page, R.id.tv_refresh); // the retry asks for the label again
        // Once online, the grid must hold the new label's titles and none of the old one's, which
        // shows paging restarted for the label.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(grid).contains("长安十二时") && !texts(grid).contains("都市人生");
            }
        });
        grid.scrollBy(0, 100000); // load more: page 2 of label 4 holds its 13th title
        waitCount(grid, 13);
        grid.scrollBy(0, 100000);
        assertEquals(14, grid.getAdapter().getItemCount()); // page 3 is asked for: the loading row shows
        waitCount(grid, 13); // page 3 is empty: the row goes, nothing is added
        // The toast confirms the empty page ended paging.
        assertEquals("没有更多了视频了", ShadowToast.getTextOfLatestToast());
        tap(find(page, "全部")); // a new tab pages again: 12 of 14, then the other 2
        waitCount(grid, 12);
        grid.scrollBy(0, 100000);
        // 14 means the second page of 全部 was appended after the first 12.
        waitCount(grid, 14);
    }

    @Test
    public void moviesLeftBeforeTheirHomeArrivesOpenAgain() throws Exception {
        App.isMarkrt = false;
        setWifi(null); // the movie home fails at once: offline
        // Main is built from the intent the splash screen started, so its controller can be driven
        // to destroy while the request is still pending.
        ActivityController<MainActivity> main = build(MainActivity.class,
                shadowOf(launch(SplashActivity.class)).getNextStartedActivity()).setup();
        setWifi("examplenet");
        assertTrue(main.get().findViewById(R.id.tv_refresh).performClick()); // asks again, and the user leaves
        // Destroying Main now leaves the refresh answer to reach a destroyed screen.
        main.pause().stop().destroy();
        // Nothing more is asserted: reaching a loaded guest Main without an exception is the
        // check.
        guestMain(); // the answer reaches the left screen before the new one loads
    }

    @Test
    public void detailsPlayEpisodesAndSaveTheRecordOnExit() throws Exception {
        App.isMarkrt = false;
        MainActivity main = signIn("13900000001"); // offline, with money: details first offer a plan
        // Closing the first plan dialog lets the TV page load; the details screen raises the plan
        // dialog again.
        tap(dialogWith("选择上网套餐").findViewById(R.id.delete));
        View page = page(main, "电视剧");
        waitCount((RecyclerView) page.findViewById(R.id.cv), 12);
        tap(find(page, "大唐风华"));
        ActivityController<SuperVideoDetailsActivity> details = open(main);
        tap(dialogWith("选择上网套餐").findViewById(R.id.tv_combo4));
        final View root = details.get().getWindow().getDecorView();
        // The details have loaded once the episode count 共3集 and a related title in rv are shown.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(root).contains("共3集") && texts(root.findViewById(R.id.rv)).contains("都市人生");
            }
        });
        assertEquals(Arrays.asList("大唐风华", "林一", "沈导", "内容简介:唐朝宫廷故事"), Arrays.asList(text(root, R.id.tv_title),
                text(root, R.id.tv_actor), text(root, R.id.tv_director), text(root, R.id.summary)));
        SuperPlayer player = (SuperPlayer) root.findViewById(R.id.view_super_player);
        // The player's first text is its title line: video name plus episode number.
        assertEquals("大唐风华 第1集", texts(player).get(0));
        // Tapping 2 in rv_count switches the player to episode 2, the episode the record must
        // keep.
        tap(find(root.findViewById(R.id.rv_count), "2"));
        assertEquals("大唐风华 第2集", texts(player).get(0));
        // 150000 ms is the position the saved record must carry and the reopened player must
        // restore.
        player.setCurrentPosition(150000);
        details.pause().stop().destroy();
        // Destroying the details screen saves the record, so queryWatchRecord is polled until user
        // 1's list appears.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ask("videos?method=queryWatchRecord", "userId=1").has("watchRecordList");
            }
        });
        tap(find(page, "大唐风华"));
        // Opening the same title again must resume episode 2 at 150000 ms.
        assertResumed(open(main).get(), 150000);
    }

    @Test
    public void historyListsRecordsAndOpensThem() throws Exception {
        MainActivity main = userMain();
        tap(main.findViewById(R.id.iv_history));
        follow(main, WatchHistoryActivity.class);
        // With no records yet, the history screen reports 没有播放记录 in a toast.
        waitForToast("没有播放记录");
        // Adds a record for user 2 with ids 201 and 20102 at 150000 ms, so the reopened history
        // has one entry.
        ask("videos?method=insertWatchRecord", "userId=2&vsId=201&videoId=20102&watchLong=150000");
        tap(main.findViewById(R.id.iv_history));
        WatchHistoryActivity history = follow(main, WatchHistoryActivity.class);
        final View list = history.findViewById(R.id.rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list).contains("大唐风华");
            }
        });
        // 150000 ms, 2.5 minutes, is shown as 观看至3分钟.
        assertTrue(texts(list).contains("观看至3分钟"));
        tap(find(list, "大唐风华"));
        // Opening the entry must resume the same episode and position as a record saved on exit.
        assertResumed(follow(history, SuperVideoDetailsActivity.class), 150000);
    }

    @Test
    public void guestIsStoppedAfterFiveMinutes() throws Exception {
        MainActivity main = guestMain();
        tap(find(main.findViewById(R.id.vp).findViewById(R.id.rv), "长城守卫"));
        SuperVideoDetailsActivity details = open(main).get();
        SuperPlayer player = (SuperPlayer) details.findViewById(R.id.view_super_player);
        waitFor(new Callable<Boolean>() { // the title has loaded: related titles are listed
            public Boolean call() {
                return texts(details.findViewById(R.id.rv)).size() > 0;
            }
        });
        // At 299999 ms, one short of five minutes, a minute of looper time must bring no login
        // prompt.
        player.setCurrentPosition(299999);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Every dialog shown so far is checked, not only the latest.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(texts(d.getWindow().getDecorView()).contains("游客请先登录"));
        // At 300000 ms the prompt appears; 去登录 starts LoginActivity and finishes the details
        // screen.
        player.setCurrentPosition(300000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        tap(find(dialogWith("游客请先登录"), "去登录"));
        follow(details, LoginActivity.class);
        assertTrue(details.isFinishing());
    }

    @Test
    public void unusedTimeIsStartedFromTheDetailsBalanceDialog() throws Exception {
        for (int i = 0; i < 5; i++) ask("user?method=startNet", "userId=2&struts=1"); // spends the 10 yuan
        ask("user?method=downnet", "userId=2");
        App.isMarkrt = false;
        LoginActivity login = login("13900000002");
        App.CanNet = false; // as MainTabsTest: a plan not in use
        MainActivity main = follow(login, MainActivity.class);
        View page = page(main, "电视剧");
        waitCount((RecyclerView) page.findViewById(R.id.cv), 12);
        tap(find(page, "大唐风华"));
        final SuperVideoDetailsActivity details = open(main).get();
        // The details screen raises the unused-balance dialog on open, so it is the latest dialog.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("还有未使用余额"));
        tap(find(dialog, "立即使用"));
        // Using the time closes the dialog and finishes the details screen; the status then reads
        // 23.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !dialog.isShowing() && details.isFinishing();
            }
        });
        assertEquals("23", ask("user?method=queryUserDate", "userId=2").getString("userStatus"));
    }

    @Test
    public void episodeGridToastsTheTappedNumber() throws Exception {
        // CountListActivity is launched alone and shows a fixed 100 numbers in five columns.
        CountListActivity count = launch(CountListActivity.class);
        RecyclerView grid = (RecyclerView) count.findViewById(R.id.rv_count);
        assertEquals(100, grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        tap(find(grid, "3"));
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        tap(count.findViewById(R.id.iv_back));
        assertTrue(count.isFinishing());
    }

    /**
     * Waits for the player to show 大唐风华 第2集, then checks its position and that 2 is selected in
     * rv_count; both callers leave the record at episode 2.
     */
    private static void assertResumed(final Activity details, int position) throws Exception {
        final SuperPlayer player = (SuperPlayer) details.findViewById(R.id.view_super_player);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(player).contains("大唐风华 第2集");
            }
        });
        assertEquals(position, player.getCurrentPosition());
        assertTrue(textView(details.findViewById(R.id.rv_count), "2").isSelected());
    }

    /** A guest on the movie tab, once the hot page has loaded. */
    private static MainActivity guestMain() throws Exception {
        App.isMarkrt = false;
        final MainActivity main = follow(launch(SplashActivity.class), MainActivity.class);
        // The hot page has loaded once 长城守卫 appears in the pager.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(main.findViewById(R.id.vp)).contains("长城守卫");
            }
        });
        return main;
    }

    /**
     * User 2 signed in on the movie tab; unlike guestMain, it does not wait for the hot page.
     */
    private static MainActivity userMain() throws Exception {
        App.isMarkrt = false;
        return signIn("13900000002");
    }

    /** The page of one video type, tapped once its tab is there, once its label tabs have arrived. */
    private static View page(final MainActivity main, final String typeName) throws Exception {
        // The type tabs arrive with the movie home, so the tab is waited for before it is tapped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return textView(main.findViewById(R.id.indicator), typeName) != null;
            }
        });
        tap(find(main.findViewById(R.id.indicator), typeName));
        // A one-slot array lets the anonymous Callable hand the found view back.
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Picks the CommonFragment whose typebean argument names this type and whose view
                // exists; if several match, the last one wins.
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof CommonFragment && f.getView() != null
                            && ((HomeBean.TypeListBean) f.getArguments().getSerializable("typebean")).getTypeName().equals(typeName)) {
                        found[0] = f.getView();
                    }
                }
                // The page counts as ready only once its label indicator shows at least one tab.
                return found[0] != null && texts(found[0].findViewById(R.id.rc_indicator)).size() > 0;
            }
        });
        return found[0];
    }

    /** Waits until the grid holds n titles (the loading row, view type 0, is not one). */
    private static void waitCount(final RecyclerView grid, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The last item must be of type 1, so a count that includes the loading row keeps
                // waiting: while page 3 loads, the count is 14 with the row last, and
                // waitCount(13) waits until the row goes.
                return grid.getAdapter() != null && grid.getAdapter().getItemCount() == n && grid.getAdapter().getItemViewType(n - 1) == 1;
            }
        });
    }

    /** Starts the details screen the given screen asked for, keeping its controller. */
    private static ActivityController<SuperVideoDetailsActivity> open(Activity from) {
        // Fails unless the next started intent targets the details screen; the controller is
        // returned so tests can pause, stop and destroy it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SuperVideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        return build(SuperVideoDetailsActivity.class, next).setup();
    }
}
