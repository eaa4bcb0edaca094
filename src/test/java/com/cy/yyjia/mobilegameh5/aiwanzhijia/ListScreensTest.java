/*
 * Robolectric tests open each list screen the way a user reaches it, from a home shortcut, a
 * games-tab section or the news tab, and check the rows against the stub API server's seed data.
 * Each test first reads or edits server.data under its lock, to work out the expected order or to
 * shape the replies. It then drives the screen and compares rows, pages, toasts, dialogs and the
 * clipboard. Some tests stop the server and restart it on the same port to cover failed loads and
 * retries. The helpers at the end find each screen's lists by walking the view tree for
 * refreshLayout views.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GiftDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.LoginActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MainActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewGamesActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.NewsActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.OpenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.RankActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SubjectActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog.GiftCodeDialog;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.DateUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;
import stubserver.SeedData;

/**
 * Rank, new games, gifts, news, open servers and topics, each reached from the
 * home shortcuts, the games tab or the news tab as a user reaches it.
 */
@Config(qualifiers = "zh-rCN-w400dp-h1600dp")
public class ListScreensTest extends AppTestBase {
    /** Paged list screens of each kind: a BaseListActivity, SubjectActivity, OpenActivity (one list per tab). */
    private static final List<Class<? extends Activity>> LISTS = List.of(RankActivity.class,
            SubjectActivity.class, OpenActivity.class);

    /**
     * The expected order is derived from the same seed list the server pages through, so rows 0–2
     * and 20–25 must match it slot for slot.
     */
    @Test
    public void rankListsHottestGamesFirstAndPages() {
        List<String> hottest = new ArrayList<>();
        SeedData.Game second;
        // The server reads server.data under this lock, so copying and editing inside it keeps the
        // expectation and the served data in step.
        synchronized (server.data) {
            List<SeedData.Game> games = new ArrayList<>(server.data.games);
            // Negating playNum sorts in descending order: play counts 500 and 300 give keys -500
            // and -300, so 500 comes first.
            games.sort(Comparator.comparingInt((SeedData.Game g) -> -g.playNum));
            for (SeedData.Game g : games) hottest.add(g.name);
            // The second hottest game loses its screenshots here, before the screen loads, so that
            // later rebinding row 0 to item 1 shows a row with no pictures.
            second = games.get(1);
            second.shots = 0;
        }
        RankActivity rank = shortcut(R.id.ll_rank, RankActivity.class);
        View root = rank.getWindow().getDecorView();
        RecyclerView list = rows(root, 20);
        assertEquals(hottest.subList(0, 3), names(list, 0, 3));
        // each tile takes its own picture's shape: the second screenshot is landscape
        int width = ScreenUtils.getScreenWidth(app);
        ViewGroup strip = row(list, 0).findViewById(R.id.ll_screen);
        // Pictures load asynchronously, so the test polls. A landscape tile takes the screen width
        // minus 40 and a portrait tile takes (width − 90) / 3. With a width of 400 these are 360
        // and 103 (integer division).
        waitUntil("the landscape tile", () -> strip.getChildAt(1).getLayoutParams().width == width - 40);
        assertEquals((width - 90) / 3, strip.getChildAt(0).getLayoutParams().width);
        // a recycled row given the game without screenshots shows that game alone
        View recycled = rebind(list, 0, 1);
        assertEquals(0, strip.getChildCount());
        assertEquals(Utils.parseDownCount(String.valueOf(second.playNum)) + "人", text(recycled, R.id.tv_download_count));
        // After one load-more the list grows from 20 to 26. Rows 20–25 continue the same
        // descending playNum order, which shows that page two appends to page one.
        loadMore(root);
        rows(root, 26);
        assertEquals(hottest.subList(20, 26), names(list, 20, 26));
    }

    @Test
    public void newGamesOpenFromTheGamesTabSectionArrow() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView sections = gamesTabHeader(main).findViewById(R.id.ll_topic_module);
        // The section list binds after its reply, so each poll idles 50 ms and then checks that
        // adapter position 1 is bound and titled "最新上架".
        waitUntil("the 最新上架 section", () -> {
            idle(50);
            RecyclerView.ViewHolder h = sections.findViewHolderForAdapterPosition(1);
            return h != null && "最新上架".equals(text(h.itemView, R.id.mainsencond_titile));
        });
        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainsencond_iamge).performClick();
        NewGamesActivity newGames = next(main, NewGamesActivity.class);
        View root = newGames.getWindow().getDecorView();
        List<String> newest = new ArrayList<>();
        synchronized (server.data) {
            List<SeedData.Game> games = new ArrayList<>(server.data.games);
            // Newest first, keeping only games whose operation is OPERATION_YUNYING. These are the
            // games the new-games screen is expected to list.
            games.sort(Comparator.comparingLong((SeedData.Game g) -> -g.dateline));
            for (SeedData.Game g : games) if (g.operation.equals(Constants.OPERATION_YUNYING)) newest.add(g.name);
        }
        // its paging is RankActivity's (BaseListActivity)
        assertEquals(newest.subList(0, 3), names(rows(root, 20), 0, 3));
    }

    @Test
    public void giftCodeIsHandedOutOnceThenCopied() {
        // The user logs in before the list opens, so the receive tap goes to the server instead of
        // opening login.
        SPModel.login(app, "1001", "player01");
        SeedData.Gift gift;
        synchronized (server.data) {
            // The gift with the largest dateline is expected in row 0. get() throws if the seed
            // holds no gifts.
            gift = server.data.gifts.stream().max(Comparator.comparingLong((SeedData.Gift g) -> g.dateline)).get();
        }
        GiftActivity gifts = shortcut(R.id.ll_gift, GiftActivity.class);
        View row = row(rows(gifts.getWindow().getDecorView(), 12), 0);
        assertEquals(gift.name, text(row, R.id.tv_name));
        assertEquals("100%", text(row, R.id.tv_surplus));
        row.findViewById(R.id.btn_receive).performClick();
        // The receive request is asynchronous, so the test waits until the latest dialog is a
        // GiftCodeDialog before reading it.
        waitUntil("the code dialog", () -> ShadowDialog.getLatestDialog() instanceof GiftCodeDialog);
        String code;
        synchronized (server.data) {
            // The server records each handed-out code under the user id, so this is the code the
            // dialog must show.
            code = gift.claimed.get("1001");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(code, text(dialog.getWindow().getDecorView(), R.id.tv_code));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("复制", text(row, R.id.btn_receive));
        dialog.findViewById(R.id.btn_copy_code).performClick();
        assertEquals(code, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // tapped again, the button copies the code just received
        clip("");
        row.findViewById(R.id.btn_receive).performClick();
        assertEquals(code, clipboard());
        // the row's holder given a gift without a code offers receiving it
        assertEquals("领取", text(rebind((RecyclerView) row.getParent(), 0, 1), R.id.btn_receive));

        // opened again, the row holds the code: the button copies it without asking the server
        clip("");
        // A fresh MainActivity and gift list load the row from the server, which now carries the
        // user's code.
        gifts = shortcut(R.id.ll_gift, GiftActivity.class);
        row = row(rows(gifts.getWindow().getDecorView(), 12), 0);
        assertEquals("80%", text(row, R.id.tv_surplus));
        assertEquals("复制", text(row, R.id.btn_receive));
        row.findViewById(R.id.btn_receive).performClick();
        assertEquals(code, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.data) {
            // Four codes are left after one was handed out, which agrees with the drop of the
            // surplus from 100% to 80% shown on reopening.
            assertEquals(4, gift.codes.size());
        }
        row.performClick();
        // Tapping the row body, not its button, starts the gift detail with the gift id in the
        // "gift_id" extra.
        assertEquals(gift.id, shadowOf(gifts).getNextStartedActivity().getStringExtra("gift_id"));
    }

    @Test
    public void giftReceiveWithoutLoginOpensLoginAndRefusalsShowTheServerMessage() {
        // No login is done before this tap, so receiving must open LoginActivity instead of asking
        // the server.
        GiftActivity gifts = start(GiftActivity.class, null);
        RecyclerView list = rows(gifts.getWindow().getDecorView(), 12);
        row(list, 0).findViewById(R.id.btn_receive).performClick();
        // The start can land after the click returns, so the test waits for it before taking the
        // intent.
        waitUntil("login", () -> shadowOf(gifts).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());

        SPModel.login(app, "1001", "player01");
        // This gift is found by name because its position depends on seed order. position fails
        // with an AssertionError if no row has the name.
        int usedUp = position(list, "卡牌限定礼包");
        assertEquals("0%", text(row(list, usedUp), R.id.tv_surplus));
        row(list, usedUp).findViewById(R.id.btn_receive).performClick();
        waitToast("礼包已领完");
        // A refused receive shows the server's message as a toast and opens no code dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void giftDetailReceivesCopiesAndListsTheGamesOtherGifts() {
        GiftActivity gifts = start(GiftActivity.class, null);
        RecyclerView giftList = rows(gifts.getWindow().getDecorView(), 12);
        row(giftList, position(giftList, "新手礼包")).performClick();
        GiftDetailActivity detail = next(gifts, GiftDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The detail loads asynchronously, so the test waits until the name field holds the
        // requested gift's name.
        waitUntil("the detail", () -> text(root, R.id.tv_name).equals("新手礼包"));
        assertEquals("仙域传说", text(root, R.id.tv_catagory_name));
        assertEquals("100%", text(root, R.id.tv_percent));
        SeedData.Gift gift;
        synchronized (server.data) {
            gift = server.data.gift("1");
        }
        // endTime is in seconds and formatTime takes milliseconds, so 1 s becomes 1000 ms.
        assertEquals(DateUtils.formatTime(gift.endTime * 1000), text(root, R.id.tv_gift_end_date));
        RecyclerView related = root.findViewById(R.id.gift_detail_recycle);
        // The related list holds this game's two gifts. Row 1 is "VIP专属礼包", whose id "2" is
        // checked at the end.
        waitUntil("related gifts", () -> related.getAdapter().getItemCount() == 2);
        assertEquals("VIP专属礼包", text(row(related, 1), R.id.tv_name));

        root.findViewById(R.id.tv_receive).performClick();
        // Before login the receive tap only starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        SPModel.login(app, "1001", "player01");
        // The test idles after logging in and after receiving, so each later tap is handled on its
        // own.
        idle(100);
        root.findViewById(R.id.tv_receive).performClick();
        waitToast("领取成功");
        // After a successful receive the label reads "已领取", and from then on a tap copies the
        // stored code.
        assertEquals("已领取", text(root, R.id.tv_receive));
        String code;
        synchronized (server.data) {
            code = gift.claimed.get("1001");
        }
        idle(100);
        root.findViewById(R.id.tv_receive).performClick();
        assertEquals(code, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        row(related, 1).performClick();
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("gift_id"));
    }

    @Test
    public void giftDetailOfPermanentHeldOrRefusedGifts() {
        SPModel.login(app, "1001", "player01");
        String code;
        synchronized (server.data) {
            // Gift 2's first code is moved into its claimed map for user 1001, so the detail opens
            // with a code already held.
            code = server.data.gift("2").codes.remove(0);
            server.data.gift("2").claimed.put("1001", code);
        }
        View root = giftDetail("2");
        waitUntil("the detail", () -> text(root, R.id.tv_name).equals("VIP专属礼包"));
        // Gift 2's end-date field reads "永久有效" and its start-date field is hidden.
        assertEquals("永久有效", text(root, R.id.tv_gift_end_date));
        assertFalse(root.findViewById(R.id.tv_gift_start_date).isShown());
        assertEquals("已领取", text(root, R.id.tv_receive));
        click(root.findViewById(R.id.tv_receive)); // copies the held code, no second request
        assertEquals(code, clipboard());

        View usedUp = giftDetail("7");
        waitUntil("the detail", () -> text(usedUp, R.id.tv_name).equals("卡牌限定礼包"));
        usedUp.findViewById(R.id.tv_receive).performClick();
        // Gift 7 has no codes left, so the receive fails with a toast and the label does not
        // change to "已领取".
        waitToast("领取失败");
        assertFalse("已领取".equals(text(usedUp, R.id.tv_receive)));
    }

    @Test
    public void newsTabShowsAllThenOneTabPerCategory() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_news).performClick();
        // fragment(main, 2) is the fragment tagged "main_tab2", the news tab. Its back arrow is
        // hidden, unlike in NewsActivity below.
        View news = fragment(main, 2);
        assertFalse(news.findViewById(R.id.iv_left).isShown());
        SlidingTabLayout tabs = news.findViewById(R.id.new_slide);
        // Five tabs: "全部" first, then one for each category.
        waitUntil("the tabs", () -> tabs.getTabCount() == 5);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("游戏资讯", tabs.getTitleView(1).getText().toString());
        ViewPager pager = news.findViewById(R.id.new_vp);
        // Each row of the "全部" page nests its own list of news items, and the first item's
        // category label is checked.
        RecyclerView all = rows(page(pager, 0), 4);
        View firstNews = row(row(all, 0).findViewById(R.id.recyclerView), 0);
        assertEquals("游戏资讯", text(firstNews, R.id.tv_category));

        ((View) tabs.getTitleView(1).getParent()).performClick();
        idle(100);
        RecyclerView single = rows(page(pager, 1), 5);
        List<String> titles = new ArrayList<>();
        synchronized (server.data) {
            List<SeedData.News> l = new ArrayList<>(server.data.news);
            l.sort(Comparator.comparingLong((SeedData.News n) -> -n.dateline));
            // Tab 1 is expected to show category "10" only, newest first.
            for (SeedData.News n : l) if (n.catagoryId.equals("10")) titles.add(n.title);
        }
        assertEquals(titles.get(0), text(row(single, 0), R.id.tv_title));
        // refreshed with the server down: the spinner stops and the failure shows
        int port = server.port();
        server.stop();
        View category = page(pager, 1);
        SwipeRefreshLayout swipe = category.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(swipe);
        // With the server down, a pull-to-refresh must end with the failure message shown and the
        // spinner stopped.
        waitUntil("the failure", () -> category.findViewById(R.id.tv_empty_message).isShown());
        assertFalse(swipe.isRefreshing());
        server = ApiServer.start(port);

        NewsActivity activity = shortcut(R.id.ll_news, NewsActivity.class);
        View back = activity.findViewById(R.id.iv_left);
        assertTrue(back.isShown());
        waitUntil("the tabs", () -> ((SlidingTabLayout) activity.findViewById(R.id.new_slide)).getTabCount() == 5);
        back.performClick();
        // The back arrow closes NewsActivity, so it is finishing after the tap.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openServersSplitIntoSoonAndAlreadyOpen() {
        // from the games tab's header this time
        MainActivity main = start(MainActivity.class, null);
        gamesTabHeader(main).findViewById(R.id.ll_open_server).performClick();
        OpenActivity open = next(main, OpenActivity.class);
        assertEquals("开服", text(open.getWindow().getDecorView(), R.id.tv_title));
        SlidingTabLayout tabs = open.findViewById(R.id.new_slide);
        assertEquals("即将开服", tabs.getTitleView(0).getText().toString());
        assertEquals("已经开服", tabs.getTitleView(1).getText().toString());
        ViewPager pager = open.findViewById(R.id.new_vp);
        RecyclerView soon = rows(page(pager, 0), 8);
        RecyclerView already = rows(page(pager, 1), 8);
        // Row 7, the last of the "soon" page's eight rows, is still "即将开启". Row 0 of the other
        // page is "已开启".
        assertEquals("即将开启", text(row(soon, 7), R.id.tv_status));
        assertEquals("已开启", text(row(already, 0), R.id.tv_status));
        String first;
        synchronized (server.data) {
            // The first "soon" row is the READY server with the earliest time. get() throws if
            // there is none.
            first = server.data.openServers.stream().filter(o -> o.status.equals(Constants.READY))
                    .min(Comparator.comparingLong((SeedData.OpenServer o) -> o.time)).get().server;
        }
        assertEquals(first, text(row(soon, 0), R.id.tv_server));
        // built again by the system, as after a rotation: the lists load as before
        ActivityController<OpenActivity> again = launch(OpenActivity.class, open.getIntent());
        rows(lists(again.get()).get(1), 8);
        again.recreate();
        rows(lists(again.get()).get(1), 8);

        // An "open_sort" extra of "test" switches the title and both tab titles to the test
        // wording.
        Intent test = new Intent(app, OpenActivity.class).putExtra("open_sort", "test");
        OpenActivity openTest = start(OpenActivity.class, test);
        tabs = openTest.findViewById(R.id.new_slide);
        assertEquals("开测", text(openTest.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("即将开测", tabs.getTitleView(0).getText().toString());
        assertEquals("已经开测", tabs.getTitleView(1).getText().toString());
    }

    @Test
    public void subjectPagesAppendUntilTheEnd() {
        synchronized (server.data) {
            // Twenty subjects with ids 7 to 26 are added, each dated ten days earlier than the one
            // before: s.dateline = BASE − i × 864000. Subject 26 is the oldest and is therefore
            // the last row. The 86400L literal keeps the product in long arithmetic.
            for (int i = 7; i <= 26; i++) {
                SeedData.Subject s = new SeedData.Subject();
                s.id = String.valueOf(i);
                s.title = "专题" + i;
                s.shortDesc = "";
                s.dateline = SeedData.BASE - i * 86400L * 10;
                server.data.subjects.add(s);
            }
        }
        SubjectActivity subjects = start(SubjectActivity.class, null);
        View root = subjects.getWindow().getDecorView();
        assertEquals("专题", text(root, R.id.tv_title));
        // Six seed subjects plus twenty added make 26, which gives a first page of 20 and a second
        // page of 6.
        RecyclerView list = rows(root, 20);
        loadMore(root);
        rows(root, 26);
        assertEquals("专题26", text(row(list, 25), R.id.tv_title));
        assertEquals("模拟经营佳作", text(row(list, 0), R.id.tv_title));
        loadMore(root);
        // A third load brings nothing, so the no-more-data toast shows and the count stays at 26.
        waitToast("没有更多数据了");
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void screensLeftBeforeTheirRepliesDropThem() throws Exception {
        // Holding the lock keeps the server from answering while each screen is built, stopped and
        // destroyed, so every first reply arrives after its screen is gone.
        synchronized (server.data) { // the server answers only once the screens have gone
            for (Class<? extends Activity> type : List.of(MainActivity.class, SubjectActivity.class, NewsActivity.class,
                    OpenActivity.class, GiftDetailActivity.class, GameDetailActivity.class)) {
                // Both id extras go on every intent, so each screen finds the id it reads,
                // whichever one that is.
                Intent intent = new Intent(app, type).putExtra("gift_id", "1").putExtra("game_id", "3");
                Robolectric.buildActivity(type, intent).setup().pause().stop().destroy();
            }
        }
        // The held-back replies then reach the destroyed screens, and the test passes only if they
        // are dropped without error.
        waitForReplies();
    }

    @Test
    public void failedLaterPagesRetryPageOneInPlace() {
        View subjects = start(SubjectActivity.class, null).getWindow().getDecorView();
        rows(subjects, 6);
        retryAfterFailedLoadMore(subjects, 6);
        // lists(...).get(0) is OpenActivity's first tab, the "soon" list of eight rows.
        View soon = lists(start(OpenActivity.class, null)).get(0);
        rows(soon, 8);
        retryAfterFailedLoadMore(soon, 8);
    }

    @Test
    public void emptyFirstPagesShowTheEmptyStateAndStopLoadMore() {
        synchronized (server.data) {
            // With these lists cleared, every paged screen's first page comes back empty.
            server.data.games.clear();
            server.data.subjects.clear();
            server.data.openServers.clear();
            server.data.news.clear();
        }
        for (Class<? extends Activity> type : LISTS) {
            // OpenActivity yields two lists, one per tab. RankActivity and SubjectActivity yield
            // one each.
            for (View list : lists(start(type, null))) {
                waitUntil(type.getSimpleName() + " empty", () -> list.findViewById(R.id.tv_empty_message).isShown());
                // The test idles before checking that load-more has been turned off for the empty
                // list.
                idle(1000);
                assertFalse(type.getSimpleName(), ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore());
            }
        }
        NewsActivity news = start(NewsActivity.class, null);
        ViewPager pager = news.findViewById(R.id.new_vp);
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        ((SlidingTabLayout) news.findViewById(R.id.new_slide)).setCurrentTab(1);
        View single = page(pager, 1);
        waitUntil("category empty", () -> single.findViewById(R.id.tv_empty_message).isShown());
        assertFalse(single.findViewById(R.id.refreshLayout).isShown());

        synchronized (server.data) {
            // With no categories at all, NewsActivity shows a toast and builds no tabs.
            server.data.newsCategories.clear();
        }
        news = start(NewsActivity.class, null);
        waitToast("无资讯");
        assertEquals(0, ((SlidingTabLayout) news.findViewById(R.id.new_slide)).getTabCount());
    }

    @Test
    public void failedFirstPagesShowTheEmptyStateAndRetryLoadsThem() {
        int port = server.port();
        server.stop();
        List<View> lists = new ArrayList<>();
        // The list order follows LISTS and then each screen's view order: Rank, Subject, Open
        // "soon" and Open "already". This order is why counts below is {20, 6, 8, 8}.
        for (Class<? extends Activity> type : LISTS) lists.addAll(lists(start(type, null)));
        for (View list : lists) {
            waitUntil("failure shown", () -> list.findViewById(R.id.tv_empty_message).isShown());
        }
        server = ApiServer.start(port);
        int[] counts = {20, 6, 8, 8};
        for (int i = 0; i < lists.size(); i++) {
            // A tap on each empty view retries page one, after which the empty view must be
            // hidden.
            lists.get(i).findViewById(R.id.empty_view).performClick();
            rows(lists.get(i), counts[i]);
            assertFalse(lists.get(i).findViewById(R.id.empty_view).isShown());
        }
    }

    // ---- helpers ----

    /** Starts MainActivity and taps a home shortcut; returns the screen it opens. */
    private <T extends Activity> T shortcut(int id, Class<T> type) {
        // Each call starts a new MainActivity. "main_tab0" is the home fragment that holds the
        // shortcuts.
        MainActivity main = start(MainActivity.class, null);
        View home = main.getSupportFragmentManager().findFragmentByTag("main_tab0").getView();
        home.findViewById(id).performClick();
        return next(main, type);
    }

    /** The games tab's first row: MobileGameAdapter1's header. */
    private static View gamesTabHeader(MainActivity main) {
        main.findViewById(R.id.tab_game).performClick();
        // The games tab's list holds 27 rows: a header, 6 recommended games and 20 newest. Row 0
        // is the header.
        return row(rows(fragment(main, 1), 27), 0);
    }

    private static View fragment(MainActivity main, int tab) {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab" + tab).getView();
    }

    private View giftDetail(String id) {
        return start(GiftDetailActivity.class, new Intent(app, GiftDetailActivity.class).putExtra("gift_id", id))
                .getWindow().getDecorView();
    }

    /** Each list of the screen: the parent of a refreshLayout, which also holds its empty_view. */
    private static List<View> lists(Activity activity) {
        // The idle lets pager pages and fragments create their views before the tree is walked.
        idle(100);
        List<View> out = new ArrayList<>();
        collectLists(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * The walk goes depth-first in child order and stops at a refreshLayout, adding its parent.
     * Lists nested inside a refreshLayout are therefore never collected twice.
     */
    private static void collectLists(View view, List<View> out) {
        if (view.getId() == R.id.refreshLayout) {
            out.add((View) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * This writes plain text with an empty label to the app's clipboard. Tests use it to clear the
     * clipboard before a copy.
     */
    private void clip(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * The range runs from from up to, but not including, to, so (0, 3) reads rows 0, 1 and 2.
     */
    private static List<String> names(RecyclerView list, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < to; i++) out.add(text(row(list, i), R.id.tv_name));
        return out;
    }

    /**
     * A linear scan over the adapter's rows that fails the test with the missing name instead of
     * returning -1.
     */
    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_name).equals(name)) return i;
        }
        throw new AssertionError("no row " + name);
    }
}
