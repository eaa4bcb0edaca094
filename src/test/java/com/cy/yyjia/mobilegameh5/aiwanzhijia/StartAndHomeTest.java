/*
 * Robolectric tests cover the start of the app: the splash stores values from the server's init
 * reply, handles permission answers and opens the main screen after two seconds, with an update
 * offer when the server says so. Further tests check the bottom tabs, the home banner, search box,
 * shortcuts and paged tabs, the games tab's sections and paging, and search. Each test runs
 * against the stub API server. It edits server.data under its lock to shape the replies, or stops
 * the server and restarts it on the same port to make loads fail and then retry.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MainActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewsActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.OpenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.RankActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SearchActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SplashActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SubjectActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Globals;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.GameFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.MobileGameFragment5144;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.NewsFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.UserCenterFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import stubserver.ApiServer;
import stubserver.SeedData;

/**
 * Start (SplashActivity → MainActivity), the main screen's tabs, the home page (banner, search box,
 * shortcuts, its four paged tabs) and search.
 */
@Config(qualifiers = "zh-rCN-w400dp-h760dp")
public class StartAndHomeTest extends AppTestBase {
    /**
     * These are the permissions the splash asks for. They are granted through the shadow
     * application in tests that must get past the request, and index 0 is checked as the first one
     * requested.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * MainActivity starts with an intent that has no extras, so no update is offered.
     */
    private static MainActivity home() {
        return start(MainActivity.class, new Intent());
    }

    /**
     * isShown also requires every ancestor to be visible, so both checks must hold for the page to
     * count as empty.
     */
    private static boolean showsEmpty(View page) {
        EmptyLayout empty = page.findViewById(R.id.empty_view);
        return empty.getVisibility() == View.VISIBLE && page.findViewById(R.id.tv_empty_message).isShown();
    }

    // ---- 1. start ----

    @Test
    public void startStoresInitValuesShowsAdAndOpensMainWithoutUpdate() {
        // The globals are blanked first, so the assertions below prove that the splash set them.
        // CHANNEL_ID "0" must become "official".
        synchronized (server.data) {
            server.data.authentication = "yes";
        }
        Globals.IS_AUTHEN = null;
        Globals.DOWNLOAD_APP_QR = "";
        Globals.API_URL = "";
        Globals.CHANNEL_ID = "0";
        shadowOf(app).grantPermissions(PERMS);
        final SplashActivity splash = start(SplashActivity.class, null);
        // These two are checked right after start without waiting, so they are set before any
        // reply arrives.
        assertEquals(server.baseUrl(), Globals.API_URL);
        assertEquals("official", Globals.CHANNEL_ID);
        waitUntil("the ad picture", () -> ((ImageView) splash.findViewById(R.id.ad)).getDrawable() != null);
        assertEquals(server.baseUrl() + "img/qr.png", Globals.DOWNLOAD_APP_QR);
        // The server's "yes" authentication becomes Boolean.TRUE.
        assertEquals(Boolean.TRUE, Globals.IS_AUTHEN);
        // At 1900 ms nothing has started. After another 100 ms, 2000 ms in total, MainActivity is
        // started.
        idle(1900);
        assertNull("MainActivity opens only after 2 s", shadowOf(splash).peekNextStartedActivity());
        idle(100);
        Intent intent = shadowOf(splash).peekNextStartedActivity();
        // The default of true means that only an explicit false extra passes.
        assertFalse(intent.getBooleanExtra("isUpdate", true));
        assertNull(intent.getStringExtra("updateUrl"));
        MainActivity main = next(splash, MainActivity.class);
        assertNull("no update offered", ShadowDialog.getLatestDialog());
        assertTrue(main.findViewById(R.id.banner).isShown());
    }

    @Test
    public void newerServerVersionOffersTheUpdateUrl() {
        synchronized (server.data) {
            // A latest version code of 2 makes the init reply offer an update.
            server.data.latestVersionCode = 2;
        }
        shadowOf(app).grantPermissions(PERMS);
        Globals.DOWNLOAD_APP_QR = "";
        SplashActivity splash = start(SplashActivity.class, null);
        // the reply comes back inside the 2 s
        waitUntil("the init reply", () -> !Globals.DOWNLOAD_APP_QR.isEmpty());
        idle(2000);
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("isUpdate", false));
        String url = server.baseUrl() + "apk/update.apk";
        assertEquals(url, main.getIntent().getStringExtra("updateUrl"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens an ACTION_VIEW intent for the update URL.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void permissionAnswersAtStart() {
        // permanently denied (no rationale to show): the settings dialog, and the app stays here
        SplashActivity splash = start(SplashActivity.class, null);
        assertEquals(PERMS[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        int denied = PackageManager.PERMISSION_DENIED;
        // Both permissions are reported denied, as the platform would report them, and the splash
        // then starts the settings dialog holder.
        splash.onRequestPermissionsResult(10001, PERMS, new int[]{denied, denied});
        Intent settings = shadowOf(splash).getNextStartedActivity();
        // Starting the holder with the splash's intent shows the settings dialog whose text is
        // checked.
        start(AppSettingsDialogHolderActivity.class, settings);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("必需权限"));
        idle(3000);
        // Every intent the splash started is drained, and none may target MainActivity.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertFalse(splash.isFinishing());
        // This splash is kept so that the result from settings can be delivered to it at the end.
        SplashActivity waiting = splash;

        // both granted when asked: the app goes on to MainActivity
        splash = start(SplashActivity.class, null);
        shadowOf(app).grantPermissions(PERMS);
        int granted = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(10001, PERMS, new int[]{granted, granted});
        idle(2000);
        next(splash, MainActivity.class);

        // granted in the app's settings: back from them, the waiting start goes on too
        shadowOf(waiting).receiveResult(settings, Activity.RESULT_OK, null);
        idle(2000);
        next(waiting, MainActivity.class);
    }

    @Test
    public void initReplyAfterTheSplashHasGoneLoadsNoPicture() {
        shadowOf(app).grantPermissions(PERMS);
        Globals.DOWNLOAD_APP_QR = null;
        ActivityController<SplashActivity> splash;
        // The server cannot answer while the lock is held, so the init reply arrives only after
        // the splash is destroyed.
        synchronized (server.data) { // the server answers only once the splash has gone
            splash = Robolectric.buildActivity(SplashActivity.class).setup();
            idle(2000);
            next(splash.get(), MainActivity.class);
            splash.pause().stop().destroy();
        }
        // DOWNLOAD_APP_QR leaves null once the late reply is handled, so the test waits for the
        // reply itself.
        waitUntil("the init reply", () -> Globals.DOWNLOAD_APP_QR != null);
    }

    // ---- 2. main screen ----

    @Test
    public void bottomTabsShowHomeGamesNewsAndMine() {
        MainActivity main = home();
        int[] tabs = {R.id.tab_home, R.id.tab_game, R.id.tab_news, R.id.tab_mine};
        Class<?>[] shown = {MobileGameFragment5144.class, GameFragment.class,
                NewsFragment.class, UserCenterFragment.class};
        // The tabs are tapped in reverse, so home, selected at start, is tapped last after the
        // others.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            idle(100);
            assertEquals(main.getColor(R.color.base_color),
                    ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
            for (int j = 0; j < tabs.length; j++) {
                // All four fragments exist under tags "main_tab0" to "main_tab3", and only the
                // tapped tab's view is shown.
                Fragment f = main.getSupportFragmentManager().findFragmentByTag("main_tab" + j);
                assertEquals(shown[j], f.getClass());
                assertEquals(i == j, f.getView().isShown());
            }
        }
    }

    // ---- 3. home ----

    @Test
    public void homeBannerTurnsAndSearchBoxOpensSearch() {
        MainActivity main = home();
        ViewGroup banner = main.findViewById(R.id.banner);
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner has four pages and turns from page 0 to page 1 after 3000 ms idle.
        waitUntil("the banner pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals(0, pager.getCurrentItem());
        idle(3000);
        assertEquals(1, pager.getCurrentItem());

        // With an empty box, the search icon opens SearchActivity without a "keyword" extra. Once
        // text is typed, the text is passed as the keyword.
        main.findViewById(R.id.iv_right).performClick();
        Intent plain = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), plain.getComponent().getClassName());
        assertFalse(plain.hasExtra("keyword"));
        idle(100);
        ((EditText) main.findViewById(R.id.edt_keyword)).setText("三国");
        main.findViewById(R.id.iv_right).performClick();
        assertEquals("三国", next(main, SearchActivity.class).getIntent().getStringExtra("keyword"));
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        MainActivity main = home();
        int[] ids = {R.id.ll_rank, R.id.ll_open_server, R.id.ll_special_topic, R.id.ll_news, R.id.ll_gift};
        Class<?>[] opens = {RankActivity.class, OpenActivity.class, SubjectActivity.class, NewsActivity.class, GiftActivity.class};
        // Only the open-server and news shortcuts carry an "open_sort" extra, "server" and "test"
        // respectively.
        String[] sort = {null, "server", null, "test", null};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            idle(100);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            assertEquals(sort[i], intent.getStringExtra("open_sort"));
        }
    }

    @Test
    public void homeTabsShowTheirRows() {
        // An added category with no news becomes item 4 of the five 资讯 rows, and it is rebound
        // below.
        SeedData.NewsCategory none = new SeedData.NewsCategory();
        none.id = "99";
        none.name = "暂无新闻";
        synchronized (server.data) {
            server.data.newsCategories.add(none);
        }
        MainActivity main = home();
        // recommended games of the "yunying" operation: 3, 1, 16, 7, 11, 24 (20 is "daili")
        assertTrue(texts(rows(homeTab(main, "热推"), 6)).contains("消消乐园"));
        RecyclerView news = rows(homeTab(main, "资讯"), 5);
        assertTrue(texts(news).contains("游戏资讯"));
        // bound again, a row keeps one spacing; a recycled row given the category without news shows none
        news.getAdapter().notifyDataSetChanged();
        idle(100);
        assertEquals(1, ((RecyclerView) row(news, 0).findViewById(R.id.recyclerView)).getItemDecorationCount());
        // A holder rebound to the category without news gets no nested adapter.
        assertNull(((RecyclerView) rebind(news, 0, 4).findViewById(R.id.recyclerView)).getAdapter());
        // the 新开服 tab's rows: homeTabPagingRefreshEmptyAndRetry
    }

    @Test
    public void homeTabPagingRefreshEmptyAndRetry() throws Exception {
        MainActivity main = home();
        // 21 "yunying" games: page 1 holds 20, page 2 one, page 3 none
        final View page = homeTab(main, "新游戏");
        RecyclerView rows = rows(page, 20);
        assertEquals(rows.getWidth(), row(rows, 0).getWidth());
        loadMore(page);
        rows(page, 21);
        // Toasts are reset so the wait sees the no-more-data toast from this load only.
        ShadowToast.reset();
        loadMore(page);
        waitToast(main.getString(R.string.no_more_data));
        assertEquals(21, rows.getAdapter().getItemCount());
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        // A refresh resets the list to page one, 20 rows, and the spinner must stop.
        pullToRefresh(swipe);
        rows(page, 20);
        assertFalse(swipe.isRefreshing());
        retryAfterFailedLoadMore(page, 20);

        // no servers: the empty view; servers back, a tap on it brings the rows
        List<SeedData.OpenServer> saved;
        // The open servers are saved and cleared so that the 新开服 tab loads empty. Restoring them
        // and tapping the empty view then brings eight rows.
        synchronized (server.data) {
            saved = new ArrayList<>(server.data.openServers);
            server.data.openServers.clear();
        }
        final View open = homeTab(main, "新开服");
        waitUntil("the empty view", () -> showsEmpty(open));
        synchronized (server.data) {
            server.data.openServers.addAll(saved);
        }
        open.findViewById(R.id.empty_view).performClick();
        rows(open, 8);
        assertFalse(showsEmpty(open));
    }

    @Test
    public void failedHomeBannerShowsRetryThatLoadsIt() {
        int port = server.port();
        server.stop();
        MainActivity main = home();
        // The banner's empty view is the last child of the frame two levels above the pager
        // R.id.vp.
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.vp).getParent().getParent();
        View empty = frame.getChildAt(frame.getChildCount() - 1);
        waitUntil("the failure", () -> empty.findViewById(R.id.tv_empty_message).isShown());
        // The server restarts on the same port, so the retry reaches the address the app already
        // uses.
        server = ApiServer.start(port);
        click(empty);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        assertFalse(empty.isShown());
    }

    // ---- 4. games tab ----

    @Test
    public void gamesTabListsMobileGamesWithHeaderAndH5Games() {
        // The sort and filter run on a copy, but shots = 0 changes the shared seed game, so the
        // second newest "yunying" game serves no screenshots.
        synchronized (server.data) {
            List<SeedData.Game> games = new ArrayList<>(server.data.games);
            games.sort(Comparator.comparingLong((SeedData.Game g) -> -g.dateline));
            games.removeIf(g -> !g.operation.equals("yunying"));
            games.get(1).shots = 0; // the second newest shows no screenshots
        }
        MainActivity main = home();
        main.findViewById(R.id.tab_game).performClick();
        idle(500);
        final ViewPager pager = main.findViewById(R.id.vp_game);
        assertEquals("手游", pager.getAdapter().getPageTitle(0));
        assertEquals("H5游戏", pager.getAdapter().getPageTitle(1));
        // header + 6 recommended + 20 newest
        RecyclerView mobile = rows(pager.getChildAt(0), 27);
        final RecyclerView sections = mobile.findViewById(R.id.ll_topic_module);
        waitUntil("the header's five sections",
                () -> texts(sections).containsAll(Arrays.asList("精品推荐", "最新上架", "手游礼包", "新闻资讯", "热门专题")));
        final ViewPager banner = (ViewPager) ((ViewGroup) mobile.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the header's banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        // bound once per reply, each section keeps its own spacing
        for (int i = 0; i < 5; i++) {
            // Section 0 has two item decorations and the other four have one each.
            assertEquals(i == 0 ? 2 : 1, ((RecyclerView) row(sections, i).findViewById(R.id.recyclerView)).getItemDecorationCount());
        }
        RecyclerView picks = row(sections, 0).findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> shown = picks.getAdapter();
        // Tapping section 0's image loads a new pick, which replaces the adapter while keeping two
        // decorations.
        click(row(sections, 0).findViewById(R.id.mainsencond_iamge));
        waitUntil("a new pick", () -> picks.getAdapter() != shown);
        assertEquals(2, picks.getItemDecorationCount());
        // 最新上架: a recycled row given the game without screenshots shows none
        RecyclerView newest = row(sections, 1).findViewById(R.id.recyclerView);
        ViewGroup strip = row(newest, 0).findViewById(R.id.ll_screen);
        waitUntil("the screenshots", () -> strip.getChildCount() > 0);
        // Rebinding row 0 of the newest section to the game without screenshots empties the same
        // strip.
        rebind(newest, 0, 1);
        assertEquals(0, strip.getChildCount());
        retryAfterFailedLoadMore(pager.getChildAt(0), 27);
        mobile.findViewById(R.id.ll_gift).performClick();
        next(main, GiftActivity.class);

        // The H5 page shows a banner header plus the 11 H5 games, 12 items in all.
        final RecyclerView h5 = (RecyclerView) page(pager, 1);
        // banner header + the 11 H5 games
        waitUntil("h5 rows", () -> h5.getAdapter() != null && h5.getAdapter().getItemCount() == 12);
    }

    @Test
    public void gamesTabLoadsMoreAgainOnceARefreshBringsRows() throws Exception {
        synchronized (server.data) {
            // With no games the mobile list loads empty, and after an idle its auto load-more is
            // off.
            server.data.games.clear();
        }
        MainActivity main = home();
        main.findViewById(R.id.tab_game).performClick();
        idle(500);
        View mobile = ((ViewPager) main.findViewById(R.id.vp_game)).getChildAt(0);
        waitUntil("the empty list", () -> mobile.findViewById(R.id.tv_empty_message).isShown());
        idle(1000);
        assertFalse(((SmartRefreshLayout) mobile.findViewById(R.id.refreshLayout)).autoLoadMore());
        int port = server.port();
        // The cleared data belonged to the old server. After a restart on the same port, a refresh
        // brings the full 27 rows and load-more works again, giving 28.
        server.stop();
        server = ApiServer.start(port);
        pullToRefresh(mobile.findViewById(R.id.swipeRefreshLayout));
        rows(mobile, 27);
        loadMore(mobile);
        rows(mobile, 28);
    }

    // ---- 5. search ----

    @Test
    public void searchFindsByKeywordAndSearchesAgainFromTheBox() {
        // A "keyword" extra searches at once, and two games match "三国".
        Intent intent = new Intent().putExtra("keyword", "三国");
        SearchActivity search = start(SearchActivity.class, intent);
        View root = search.getWindow().getDecorView();
        RecyclerView rows = rows(root, 2);
        assertTrue(texts(rows).containsAll(Arrays.asList("三国霸业", "塔防三国")));

        ((EditText) search.findViewById(R.id.edt_keyword)).setText("西瓜");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(texts(rows(root, 1)).contains("合成大西瓜"));

        // an empty keyword searches nothing: the list stays
        ((EditText) search.findViewById(R.id.edt_keyword)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        idle(500);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
