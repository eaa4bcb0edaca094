package com.cy.yyjia.mobilegameh5.aiwanzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.Glide;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MainActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Globals;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.MainPageModuleFragment5144;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/**
 * Runs each test against a fresh server stand-in on the port of the manifest's BASE_HOST_NAME,
 * with Globals.API_URL read from the manifest as SplashActivity does. The activities a test
 * starts are destroyed after it, as the sandbox (and EventBus, Glide, timers) lives on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();
    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        Globals.API_URL = meta.getString("BASE_HOST_NAME");
        server = ApiServer.start(java.net.URI.create(Globals.API_URL).getPort());
    }

    @After
    public void stopServer() throws Exception {
        try {
            // the app's replies come first: one to a destroyed page would fail, or run in a later test
            waitForReplies();
            for (ActivityController<?> c : CONTROLLERS) c.close();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            CONTROLLERS.clear();
            server.stop();
            Glide.tearDown(); // a singleton: the next test has another cache directory
        }
    }

    /** Waits until the app's requests have ended and their replies have run on the main looper. */
    protected static void waitForReplies() throws Exception {
        Field field = HttpModel.class.getDeclaredField("POOL");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        waitUntil("the app's requests", () -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Idles the main looper until the condition holds (replies arrive from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates, resumes and shows the activity; it is destroyed after the test. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        CONTROLLERS.add(controller);
        return controller.setup().visible();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** Builds the activity the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to be started, got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }

    /** The texts of all shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String clipboard() {
        ClipData clip = app.getSystemService(ClipboardManager.class).getPrimaryClip();
        return clip == null ? null : clip.getItemAt(0).getText().toString();
    }

    /** The list under root once it holds exactly n rows. */
    protected static RecyclerView rows(View root, int n) {
        waitUntil(n + " rows", () -> {
            RecyclerView list = root.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
        return root.findViewById(R.id.recyclerView);
    }

    /** The row at position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager's page at index, after paging there. */
    protected static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        idle(100);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** The home page's tab with this title, after tapping its label. */
    protected static View homeTab(MainActivity main, String title) {
        ViewGroup labels = (ViewGroup) ((ViewGroup) main.findViewById(R.id.slidtab)).getChildAt(0);
        String[] titles = {"热推", "新游戏", "资讯", "新开服"};
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(title)) labels.getChildAt(i).performClick();
        }
        idle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainPageModuleFragment5144 && title.equals(f.getArguments().getString("title"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab " + title);
    }

    /**
     * Pull to refresh: the spinner shows and its listener runs (a drag starts it too, but the
     * spinner's animation, whose end calls the listener, does not step under Robolectric).
     */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the holder showing row `from` to the item at `to`, as the list does when it recycles it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View rebind(RecyclerView list, int from, int to) {
        row(list, from);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, to);
        return holder.itemView;
    }

    /**
     * The next page fails with the server down; with it back, a tap on the failure view loads
     * page 1 again in place of the n rows shown, not after them.
     */
    protected void retryAfterFailedLoadMore(View root, int n) {
        int port = server.port();
        server.stop();
        loadMore(root);
        waitUntil("the failure", () -> root.findViewById(R.id.tv_empty_message).isShown());
        server = ApiServer.start(port);
        root.findViewById(R.id.empty_view).performClick();
        waitUntil("page 1", () -> !root.findViewById(R.id.empty_view).isShown());
        rows(root, n);
    }

    /** Pulls the list under root up for the next page, as a user's swipe at the bottom does. */
    protected static void loadMore(View root) {
        idle(1000);
        assertTrue("load-more is on", ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore());
        idle(3000);
    }
}
