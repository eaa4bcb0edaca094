/*
 * Robolectric tests that drive the game detail screen and the home list's download buttons against
 * the ApiServer stub, covering favourites, sharing, tabs, APK downloads through FileDownloader,
 * install and removal broadcasts, H5 play and the screenshot viewer. Download tests share the
 * `bytes` semaphore: once gateDownloads has swapped in the gated connection, each read of the APK
 * stream waits for one permit, so a test can hold a task at a known progress. The setup points
 * external storage at the APK folder's parent and empties that folder. After a tap that starts a
 * download, connectDownloader must run the service that tap started. The teardown releases every
 * held read, waits for the tasks to end and resets the process-wide downloader.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.AppScreenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.LoginActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MainActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.PlayActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.broadcast.PackageBroadCastReceiver;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Globals;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.download.DownloadInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.download.TasksManager;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.ApiServer;
import org.robolectric.shadows.ShadowToast;

/** Game detail, APK download through FileDownloader, playing and screenshots. */
public class GameDetailAndDownloadTest extends AppTestBase {

    /** Permits for the gated connection: each lets up to 100 bytes of an APK through. */
    private final Semaphore bytes = new Semaphore(0);

    @Before
    public void freshDownloads() {
        // Globals.ROOT_DIR is fixed when the class loads; keep external storage (FileProvider's root) there, with free space
        File external = new File(Globals.ROOT_DIR).getParentFile();
        // Registered block counts for this path make storage queries on it report room, so a
        // download is not refused for lack of space.
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        ShadowStatFs.registerStats(external, 100000, 100000, 100000);
        // The folder outlives a single test, so it is emptied here; file existence and length
        // checks then refer only to this test's download.
        clearApks();
        // FileDownloader is process-wide: callbacks batched on a delayed message would be dropped with
        // the main looper's queue at the end of a test and leave its message station stuck; hand them over at once
        FileDownloader.setGlobalPost2UIInterval(0);
    }

    @After
    public void dropDownloader() {
        // Release permits first: a read still parked in acquireUninterruptibly would otherwise
        // keep its task alive, and the wait below would never end. Ten thousand permits let
        // through up to 1,000,000 bytes.
        bytes.release(10000);
        waitUntil("the downloads to end", () -> {
            // A task counts as ended once its id, taken from each stored DownloadInfo record, is
            // no longer in FileDownloadList.
            for (DownloadInfo info : LitePal.where().find(DownloadInfo.class)) {
                if (FileDownloadList.getImpl().get(info.getTaskId()) != null) return false;
            }
            return true;
        });
        // Setting the downloader up again without a connection creator drops the gated connection,
        // so the next test starts ungated.
        FileDownloader.setupOnApplicationOnCreate(app);
        FileDownloader.getImpl().unBindService();
        FileDownloader.setGlobalPost2UIInterval(FileDownloadMessageStation.DEFAULT_INTERVAL);
        clearApks();
    }

    /** Holds downloads mid-way: the server's bytes pass 100 at a time, one permit each. */
    private void gateDownloads() {
        // The connection must be installed before the tap that starts the download, or the task
        // reads ungated.
        FileDownloader.setupOnApplicationOnCreate(app).connectionCreator(url -> new FileDownloadUrlConnection(url) {
            @Override
            public InputStream getInputStream() throws IOException {
                return new FilterInputStream(super.getInputStream()) {
                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        // With no permits the downloader's reading thread blocks here. An
                        // interrupt does not end the wait; only a release does, so release(n) lets
                        // exactly n more reads through.
                        bytes.acquireUninterruptibly();
                        // Capping each read at 100 bytes ties progress to permit counts: in the
                        // detail test, one permit moves the label to "30 %".
                        return super.read(b, off, Math.min(len, 100));
                    }
                };
            }
        });
    }

    private static void clearApks() {
        // listFiles returns null when the folder does not exist or is a plain file, as in the
        // failed-download test; that case is treated as an empty folder.
        File[] files = new File(Globals.ROOT_DIR).listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    /** The in-process FileDownloadService is started, not bound; Robolectric only records the start, so run it. */
    private void connectDownloader() {
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // Polls until the tap that started the download has produced its service start, so this
        // must run after that tap.
        waitUntil("the download service start", () -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        // Creating the service and delivering the recorded start (flags 0, start id 1) connects it
        // to FileDownloader. Without this, queued tasks never run.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started[0]).create().startCommand(0, 1);
        assertTrue(FileDownloader.getImpl().isServiceConnected());
    }

    private void wifi() {
        // An active, connected Wi-Fi network keeps the app from asking about mobile data. The
        // mobile-data test leaves this out and gets the dialog.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Installs the package with a launcher activity, then tells the app as Android does. */
    private void install(String pkg) {
        // For "com.example.game1" this yields the component "com.example.game1.Main", which the
        // detail test expects the Open button to launch.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The MAIN/LAUNCHER filter below lets the app resolve a launch intent for the package once
        // it is installed.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, pkg);
    }

    /** Robolectric registers the manifest's receiver without its package: data scheme, so hand it the broadcast as Android would. */
    private void packageBroadcast(String action, String pkg) {
        // Exactly one matching PackageBroadCastReceiver must get the broadcast. Zero means the
        // manifest registration changed; two would apply the update twice.
        int delivered = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof PackageBroadCastReceiver && w.getIntentFilter().matchAction(action)) {
                w.getBroadcastReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + pkg)));
                delivered++;
            }
        }
        assertEquals(1, delivered);
        // Idling runs whatever the receiver posted to the main thread, so button labels are
        // already updated when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GameDetailActivity detail(String gameId) {
        GameDetailActivity a = start(GameDetailActivity.class, new Intent().putExtra("game_id", gameId));
        // A non-empty game name shows that the detail response has arrived and been bound.
        waitUntil("the game's detail", () -> ((TextView) a.findViewById(R.id.tv_game_name)).getText().length() > 0);
        return a;
    }

    private static TextView label(Activity a) {
        return a.findViewById(R.id.tv_download);
    }

    /** The home page's 新游戏 rows (page 1). */
    private static RecyclerView newGameRows() {
        return rows(homeTab(start(MainActivity.class, null), "新游戏"), 20);
    }

    private List<DownloadInfo> records(String gameId) {
        // Each download the app starts stores one DownloadInfo row keyed by appId. The tests count
        // these rows to see downloads created or removed.
        return LitePal.where("appId = ?", gameId).find(DownloadInfo.class);
    }

    // ---- detail ----

    @Test
    public void homeRowOpensDetailWithHeaderFadingToolbarDescriptionAndRecommendations() {
        RecyclerView rows = newGameRows();
        click(row(rows, 0));
        // The first New Games row is game "3"; the detail page is the activity the home screen
        // started.
        GameDetailActivity a = next((Activity) rows.getContext(), GameDetailActivity.class);
        waitUntil("the header", () -> ((TextView) a.findViewById(R.id.tv_game_name)).getText().length() > 0);
        assertEquals("3", a.getIntent().getStringExtra("game_id"));
        List<String> header = texts(a.findViewById(R.id.app_bar));
        assertTrue(header.toString(), header.containsAll(Arrays.asList("消消乐园", "9.1", "24757人玩过", "31.1M", "详情", "开服", "资讯", "礼包")));
        assertEquals("下载", label(a).getText().toString());
        waitUntil("the blurred background", () -> ((ImageView) a.findViewById(R.id.iv_bg)).getDrawable() != null);

        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // While the header is expanded the toolbar background is fully transparent.
        assertEquals(0, toolbar.getBackground().getAlpha());
        ((AppBarLayout) a.findViewById(R.id.app_bar)).setExpanded(false, false);
        // Collapsing without animation and idling the looper lets the offset listener run, which
        // makes the background fully opaque (255).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, toolbar.getBackground().getAlpha());

        View content = page(a.findViewById(R.id.view_pager), 0);
        waitUntil("the recommendations", () -> texts(content).contains("相关推荐")
                && ((RecyclerView) content.findViewById(R.id.tv_game_recommend)).getAdapter() != null);
        assertTrue(texts(content).toString(), texts(content).contains("轻松消除，上千关卡等你挑战。\n\n《消消乐园》是一款休闲益智类手机游戏，画面精美，玩法丰富。\n\n"));
        RecyclerView grid = content.findViewById(R.id.tv_game_recommend);
        // Six recommended games; the tile at position 1 opens the detail page of game "1".
        assertEquals(6, grid.getAdapter().getItemCount());
        click(row(grid, 1));
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("game_id"));
    }

    @Test
    public void favouriteAsksForLoginThenAddsAndDeletesOnTheServer() {
        GameDetailActivity a = detail("3");
        ImageView star = a.findViewById(R.id.iv_collection);
        // While logged out, the star opens LoginActivity instead of calling the server.
        click(star);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        SPModel.login(app, "1001", "player01");
        click(star);
        waitToast("收藏成功");
        assertEquals(R.drawable.icon_collection_press, shadowOf(star.getDrawable()).getCreatedFromResId());
        // The server thread writes these favourites, so they are read under its lock.
        synchronized (server.data) {
            assertEquals(Arrays.asList("3"), server.data.user("1001").favorites);
        }
        // A second detail page for the same game gets the pressed star from the server, not from
        // the first page.
        ImageView shown = detail("3").findViewById(R.id.iv_collection);
        assertEquals(R.drawable.icon_collection_press, shadowOf(shown.getDrawable()).getCreatedFromResId());
        // This taps the star on the first page again; it was pressed, so this deletes the
        // favourite.
        click(star);
        waitToast("已取消收藏");
        assertEquals(R.drawable.icon_collection, shadowOf(star.getDrawable()).getCreatedFromResId());
        synchronized (server.data) {
            assertTrue(server.data.user("1001").favorites.isEmpty());
        }
    }

    @Test
    public void favouriteBeforeTheDetailHasArrivedAsksToAdd() {
        SPModel.login(app, "1001", "player01");
        // The port is kept so the server comes back at the same base URL that the app and later
        // assertions use.
        int port = server.port();
        server.stop();
        GameDetailActivity a = start(GameDetailActivity.class, new Intent().putExtra("game_id", "3"));
        click(a.findViewById(R.id.iv_collection));
        // With the server down the detail never arrives, and a tap on the star ends in the failure
        // toast.
        waitToast("收藏失败");
        server = ApiServer.start(port);
    }

    @Test
    public void shareHandsTheDownloadLinkToTheChooser() {
        GameDetailActivity a = detail("3");
        click(a.findViewById(R.id.iv_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_share_wechat));
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the APK link built from the server's base URL, here "apk/3.apk".
        assertTrue(text, text.contains(server.baseUrl() + "apk/3.apk"));
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsListTheGamesOpeningServersNewsAndGifts() {
        // built again by the system, as after a rotation: the tabs keep the game
        ActivityController<GameDetailActivity> built = launch(GameDetailActivity.class, new Intent().putExtra("game_id", "26"));
        // Recreation rebuilds the activity from its saved intent; the tabs below must still load
        // game "26".
        built.recreate();
        GameDetailActivity a = built.get();
        waitUntil("the game's detail", () -> ((TextView) a.findViewById(R.id.tv_game_name)).getText().length() > 0);
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Pages 1, 2 and 3 of the pager are servers, news and gifts; each needs at least one row
        // before its texts are read.
        View servers = page(pager, 1);
        rows(servers, 1);
        assertTrue(texts(servers).toString(), texts(servers).containsAll(Arrays.asList("江湖群侠", "双线4服")));
        View news = page(pager, 2);
        rows(news, 1);
        assertTrue(texts(news).toString(), texts(news).contains("《江湖群侠》限时福利活动开启"));
        View gifts = page(pager, 3);
        rows(gifts, 1);
        assertTrue(texts(gifts).toString(), texts(gifts).contains("群侠礼包"));
    }

    // ---- download ----

    @Test
    public void detailButtonDownloadsInstallsAndOpensTheApk() {
        wifi();
        gateDownloads();
        GameDetailActivity a = detail("1");
        TextView button = label(a);
        click(button);
        connectDownloader();
        // One permit gives one read of at most 100 bytes, enough for the label to read "30 %".
        bytes.release();
        waitUntil("progress", () -> button.getText().toString().equals("30 %"));
        // Ten more permits are enough for the rest of the file, and the label turns to "安装".
        bytes.release(10);
        waitUntil("the download", () -> button.getText().toString().equals("安装"));
        // The APK file is named after the game, here "仙域传说.apk", inside ROOT_DIR.
        File apk = new File(Globals.ROOT_DIR + "仙域传说.apk");
        assertTrue(apk.length() > 0);
        assertEquals(1, records("1").size());

        // Tapping the button on a finished download opens the system installer on the APK with the
        // package-archive MIME type.
        click(button);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Once the install broadcast has arrived, the same button reads "打开" and launches the
        // package's launcher activity.
        install("com.example.game1");
        assertEquals("打开", button.getText().toString());
        click(button);
        Intent launch = shadowOf(a).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.game1", "com.example.game1.Main"), launch.getComponent());

        // the next visit finds the finished, installed download: the APK and its record go (setting on by default)
        assertEquals("打开", label(detail("1")).getText().toString());
        assertFalse(apk.exists());
        assertTrue(records("1").isEmpty());
    }

    @Test
    public void apkIsKeptAfterInstallWhenTheSettingIsOff() {
        wifi();
        // With the delete setting off, both the APK and its record survive the install.
        // gateDownloads is not called here, so no permits are needed.
        SPModel.setDeleteApk(app, false);
        GameDetailActivity a = detail("2");
        click(label(a));
        connectDownloader();
        waitUntil("the download", () -> label(a).getText().toString().equals("安装"));
        install("com.example.game2");
        assertEquals("打开", label(detail("2")).getText().toString());
        assertTrue(new File(Globals.ROOT_DIR + "三国霸业.apk").exists());
        assertEquals(1, records("2").size());
    }

    @Test
    public void mobileDataAsksBeforeDownloadingAndRemembersYes() {
        GameDetailActivity a = detail("1");
        // Without Wi-Fi, the first tap shows the mobile-data dialog. Cancelling creates no record
        // and leaves the mobile-data setting off.
        click(label(a));
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip.findViewById(R.id.btn_tip_cancel));
        assertFalse(tip.isShowing());
        assertTrue(records("1").isEmpty());
        assertFalse(SPModel.isCanUseMobileNetWork(app));

        click(label(a));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // Confirming stores the choice and starts the download at once, so a record exists before
        // the service has even run.
        click(again.findViewById(R.id.btn_tip_sure));
        assertTrue(SPModel.isCanUseMobileNetWork(app));
        assertEquals(1, records("1").size());
        connectDownloader();
        waitUntil("the download", () -> label(a).getText().toString().equals("安装"));
    }

    /**
     * Starts a held download with the button, runs beforeTap at 30%, taps the button and checks
     * that the task itself stopped.
     */
    private void pauseAt30(String gameId, Supplier<TextView> button, String percent, Runnable beforeTap) {
        // The percent text is passed in because the detail label shows "30 %" and a home row
        // button shows "30%".
        wifi();
        gateDownloads();
        click(button.get());
        connectDownloader();
        bytes.release();
        waitUntil("progress", () -> button.get().getText().toString().equals(percent));
        beforeTap.run();
        click(button.get());
        // The label changes to "继续" as soon as the tap is handled, before the task has stopped.
        assertEquals("继续", button.get().getText().toString());
        DownloadInfo record = records(gameId).get(0);
        // The task is parked waiting for a permit; extra permits let its read return so it can
        // notice the pause and leave FileDownloadList.
        bytes.release(10);
        waitUntil("the task to stop", () -> FileDownloadList.getImpl().get(record.getTaskId()) == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("继续", button.get().getText().toString());
        // The status is looked up by task id and by the path the tasks manager builds from the
        // record's path; it must be paused, not finished.
        assertEquals(FileDownloadStatus.paused, FileDownloader.getImpl().getStatus(record.getTaskId(),
                TasksManager.getInstance().createPath(record.getPath())));
    }

    @Test
    public void tapOnARunningDownloadPausesIt() {
        GameDetailActivity a = detail("4");
        pauseAt30("4", () -> label(a), "30 %", () -> { });
        // Updating a task id of another game must leave this page's label as it is.
        TasksManager.getInstance().updateTask(1); // another game's task: not this page's label
        assertEquals("继续", label(a).getText().toString());
    }

    @Test
    public void tapOnARunningRowPausesItAlsoAfterARefresh() {
        View tab = homeTab(start(MainActivity.class, null), "新游戏");
        RecyclerView rows = rows(tab, 20);
        // Home row 1 is game "8"; the row is looked up again on each call because a refresh can
        // rebind the list.
        pauseAt30("8", () -> row(rows, 1).findViewById(R.id.btn_download), "30%", () -> {
            try {
                pullToRefresh(tab.findViewById(R.id.swipeRefreshLayout));
            } catch (Exception e) {
                // Runnable cannot throw checked exceptions, so a refresh failure is rethrown as an
                // AssertionError to fail the test.
                throw new AssertionError(e);
            }
            rows(tab, 20);
            // After the refresh the rebound row must still show the running task's progress, so
            // the later tap pauses that same task.
            assertEquals("30%", text(row(rows, 1), R.id.btn_download));
        });
    }

    @Test
    public void failedDownloadShowsRetryAndRetries() throws Exception {
        wifi();
        File root = new File(Globals.ROOT_DIR);
        root.getParentFile().mkdirs();
        // Deleting the APK folder and creating a plain file at its path makes every write into the
        // folder fail.
        root.delete();
        try {
            // a plain file where the APK folder should be: the download cannot write
            assertTrue(root.createNewFile());
            GameDetailActivity a = detail("6");
            click(label(a));
            connectDownloader();
            waitUntil("the error", () -> label(a).getText().toString().equals("重试"));
            // With the file gone the retry can create the folder, and the same button goes from
            // "重试" to "安装".
            root.delete();
            click(label(a));
            waitUntil("the retry", () -> label(a).getText().toString().equals("安装"));
        } finally {
            // If the test failed early, the plain file is removed so later tests get a folder at
            // that path again.
            if (root.isFile()) {
                root.delete();
            }
        }
    }

    @Test
    public void homeNewGameRowDownloadsAndFollowsInstallAndRemoval() {
        wifi();
        RecyclerView rows = newGameRows();
        TextView button = row(rows, 0).findViewById(R.id.btn_download);
        assertEquals("下载", button.getText().toString());
        click(button);
        connectDownloader();
        waitUntil("the row's download", () -> text(row(rows, 0), R.id.btn_download).equals("安装"));
        File apk = new File(Globals.ROOT_DIR + "消消乐园.apk");
        assertTrue(apk.exists());

        // With the delete setting on by default, the install broadcast removes the APK and its
        // record, and the row button turns to "打开".
        install("com.example.game3");
        assertEquals("打开", text(row(rows, 0), R.id.btn_download));
        assertFalse(apk.exists());
        assertTrue(records("3").isEmpty());

        shadowOf(app.getPackageManager()).removePackage("com.example.game3");
        // After the package manager drops the package and the removal broadcast arrives, the row
        // is back to "下载".
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game3");
        assertEquals("下载", text(row(rows, 0), R.id.btn_download));
    }

    // ---- play and screenshots ----

    @Test
    public void h5GameNeedsLoginThenPlaysWithTheUid() {
        GameDetailActivity a = detail("18");
        // Game "18" is an H5 game: its button reads "开始", and while logged out it opens
        // LoginActivity, as does the home row at position 3.
        assertEquals("开始", label(a).getText().toString());
        click(label(a));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        RecyclerView rows = newGameRows();
        Activity main = (Activity) rows.getContext();
        TextView start = row(rows, 3).findViewById(R.id.btn_download);
        assertEquals("开始", start.getText().toString());
        click(start);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SPModel.login(app, "1001", "player01");
        click(label(a));
        // After login the detail page passes the play URL without a uid. The home row opens
        // PlayActivity, whose WebView loads the URL with "&uid=1001" appended.
        assertEquals(server.baseUrl() + "play.php?id=18", shadowOf(a).getNextStartedActivity().getStringExtra("play_url"));
        click(start);
        PlayActivity play = next(main, PlayActivity.class);
        assertEquals(server.baseUrl() + "play.php?id=18&uid=1001",
                shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void screenshotOpensTheViewerAtItsPositionAndPages() {
        GameDetailActivity a = detail("5");
        View content = page(a.findViewById(R.id.view_pager), 0);
        waitUntil("the screenshots", () -> content.findViewById(R.id.ll_screen) != null
                && ((LinearLayout) content.findViewById(R.id.ll_screen)).getChildCount() == 3);
        // each tile takes its own picture's shape: the second screenshot is landscape
        LinearLayout strip = content.findViewById(R.id.ll_screen);
        int width = ScreenUtils.getScreenWidth(app);
        // A landscape tile gets width minus 40, while the other tiles share width minus 90 in
        // thirds. On a 320-pixel-wide screen that is 280 and 76.
        waitUntil("the landscape tile", () -> strip.getChildAt(1).getLayoutParams().width == width - 40);
        assertEquals((width - 90) / 3, strip.getChildAt(2).getLayoutParams().width);
        // Tapping the second tile opens the viewer at item 1; the index text is one-based, so it
        // reads "2/3", and paging to item 2 gives "3/3".
        click(strip.getChildAt(1));
        AppScreenActivity viewer = next(a, AppScreenActivity.class);
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        TextView index = viewer.findViewById(R.id.tv_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }
}
