/*
 * Drives login and logout, the user-centre rows and the settings screen through MainActivity's 我的
 * tab, with the app talking to the test server. Tests either log in through LoginActivity or set
 * the logged-in state directly with SPModel.login. They change the server's records inside
 * synchronized blocks on server.data, then reload the screen to see the change. The helpers depend
 * on openMine running first, because entry() and header() read from the controller it stores.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.AccountActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.LoginActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MainActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MyListActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.OrderDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.PlayActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SettingActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.OrderDisplayFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.PurchaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, the user centre (我的 tab) and the settings screen, driven from MainActivity.
 */
public class UserCenterTest extends AppTestBase {
    /**
     * Set by openMine(); entry() and header() read from it, so they fail with a
     * NullPointerException if openMine() has not run.
     */
    private ActivityController<MainActivity> main;

    /** MainActivity with the 我的 tab selected. */
    private void openMine() {
        // A null intent is passed, so MainActivity starts with no extras.
        main = launch(MainActivity.class, null);
        click(main.get().findViewById(R.id.tab_mine));
    }

    /** Taps the user centre row of Constants.USER_CENTER_NAME[index]. */
    private void entry(int index) {
        // The index is the child position inside ll_menu, so it depends on the menu rows being
        // added in order. In these tests: 0 gifts, 1 collection, 2 played, 3 wallet, 4 alt
        // accounts, 5 settings, 6 password dialog, 7 customer centre.
        click(((LinearLayout) main.get().findViewById(R.id.ll_menu)).getChildAt(index));
    }

    private String header() {
        return text(main.get().getWindow().getDecorView(), R.id.tv_user_name);
    }

    /**
     * Only an Activity or a Dialog may be passed; anything else fails the Dialog cast with a
     * ClassCastException.
     */
    private static void type(Object from, int id, String text) {
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
        ((EditText) v).setText(text);
    }

    private static Dialog latestDialog(String what) {
        // Waits until the newest dialog is actually showing, not just created, before returning
        // it.
        waitUntil(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Expects `from` to have just started LoginActivity. It returns straight after the tap without
     * waiting for the answer, so each caller waits for its own outcome.
     */
    private LoginActivity loginWith(Activity from, String user, String password) {
        LoginActivity login = next(from, LoginActivity.class);
        type(login, R.id.edt_user_name, user);
        type(login, R.id.edt_password, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    // ---- login and logout ----

    @Test
    public void loginShowsUserInHeaderAndLogoutClearsIt() {
        openMine();
        assertEquals("未登录", header());
        click(main.get().findViewById(R.id.btn_login));
        LoginActivity login = loginWith(main.get(), "player01", "123456");
        // The login request goes to the server, so the test waits for the activity to finish
        // rather than asserting straight away.
        waitUntil("login to finish", login::isFinishing);
        // 1001 is the id the server gives player01; the later tests seed the same pair with
        // SPModel.login.
        assertEquals("1001", SPModel.getUserId(app));
        assertTrue(SPModel.getLoginStatus(app));
        // Pausing and resuming makes MainActivity redraw the header from the stored login state.
        main.pause().resume();
        assertEquals("player01", header());
        assertEquals(View.GONE, main.get().findViewById(R.id.btn_login).getVisibility());

        entry(5);
        SettingActivity setting = next(main.get(), SettingActivity.class);
        View exit = setting.findViewById(R.id.tv_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        click(exit);
        // Exit finishes the settings screen and clears the login at once, so these asserts need no
        // wait.
        assertTrue(setting.isFinishing());
        assertFalse(SPModel.getLoginStatus(app));
        assertEquals("", SPModel.getUserId(app));
        main.pause().resume();
        assertEquals("未登录", header());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void loginRefusesMissingFieldsAndWrongPassword() {
        openMine();
        click(main.get().findViewById(R.id.btn_login));
        // Missing fields are rejected locally, so the toast is already there when the button tap
        // returns.
        LoginActivity login = loginWith(main.get(), "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_user_name, "player01");
        // A password of a single space counts as missing.
        type(login, R.id.edt_password, " ");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password is only refused by the server, hence the wait for the toast, after
        // which the screen stays open.
        type(login, R.id.edt_password, "654321");
        click(login.findViewById(R.id.btn_login));
        waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SPModel.getLoginStatus(app));
    }

    // ---- the user centre ----

    @Test
    public void ownEntriesAskForLoginFirst() {
        openMine();
        // With no login, entry 5 (settings) still opens normally, and every other entry up to 6
        // sends the user to LoginActivity. Entry 7 is left out because it opens its dialog without
        // a login.
        for (int i = 0; i < 7; i++) {
            entry(i);
            Class<?> expected = i == 5 ? SettingActivity.class : LoginActivity.class;
            assertEquals("entry " + i, expected.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // Entry 6 goes to login rather than opening the password dialog, so no dialog exists at
        // all.
        assertNull("no password dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void myGiftsListTheReceivedCode() throws Exception {
        SPModel.login(app, "1001", "player01");
        openMine();
        entry(0);
        MyListActivity list = next(main.get(), MyListActivity.class);
        assertEquals("gift", list.getIntent().getStringExtra("type"));
        assertEquals("我的礼包", text(list.getWindow().getDecorView(), R.id.tv_title));
        View empty = list.findViewById(R.id.empty_view);
        // Gift 1 has not been claimed yet, so the first load shows the empty view with its
        // tap-to-retry text.
        waitUntil("the empty list", () -> empty.getVisibility() == View.VISIBLE
                && texts(empty).contains("暂无数据，点击重试"));

        String code;
        // Locked on server.data because the server reads these records on another thread. One code
        // moves from gift 1's pool into the user's claims.
        synchronized (server.data) {
            code = server.data.gift("1").codes.remove(0);
            server.data.gift("1").claimed.put("1001", code);
        }
        // Tapping the empty view reloads the list, which now returns the claimed code.
        click(empty);
        View row = row(rows(list.getWindow().getDecorView(), 1), 0);
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(texts(row).toString(), texts(row).contains(code));
        // The copy button puts the code on the clipboard.
        click(row.findViewById(R.id.tv_clip));
        assertEquals(code, clipboard());

        // with a permanent gift held too, a recycled row given the limited one shows its start date
        synchronized (server.data) {
            server.data.gift("2").claimed.put("1001", server.data.gift("2").codes.remove(0));
        }
        pullToRefresh(list.findViewById(R.id.swipeRefreshLayout));
        RecyclerView both = rows(list.getWindow().getDecorView(), 2);
        // The order of the two gifts is not fixed, so the row with 永久有效 is found first. For
        // example, if row 0 is the permanent gift, rebind(both, 0, 1) binds the limited gift into
        // row 0's view. The start date must then show, so binding has to reset what the permanent
        // gift hid.
        int permanent = texts(row(both, 0)).contains("永久有效") ? 0 : 1;
        assertTrue(rebind(both, permanent, 1 - permanent).findViewById(R.id.tv_start_date).isShown());
    }

    @Test
    public void myCollectionAndPlayedListTheUsersGames() {
        SPModel.login(app, "1001", "player01");
        String favName, playedName;
        synchronized (server.data) {
            // Games 3 and 16 are put first in the lists, so each appears as row 0. Their names are
            // read here to compare with the rows.
            server.data.user("1001").favorites.add(0, "3");
            server.data.user("1001").played.add(0, "16");
            favName = server.data.game("3").name;
            playedName = server.data.game("16").name;
        }
        openMine();
        entry(1);
        // The intent is taken rather than opened with next(), so the test holds a controller and
        // can drive the screen's lifecycle later.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("favorite", intent.getStringExtra("type"));
        ActivityController<MyListActivity> favorites = launch(MyListActivity.class, intent);
        RecyclerView rows = rows(favorites.get().getWindow().getDecorView(), 1);
        View row = row(rows, 0);
        assertTrue(texts(row).contains(favName));
        TextView check = row.findViewById(R.id.btn_download);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(app.getString(R.string.check), check.getText().toString());
        click(row);
        Intent detail = shadowOf(favorites.get()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("game_id"));

        // The favourite is removed elsewhere; coming back reloads the list.
        synchronized (server.data) {
            server.data.user("1001").favorites.clear();
        }
        // A full stop and restart brings the screen back to the front, and the list reloads from
        // the now-empty favourites.
        favorites.pause().stop().restart().start().resume();
        waitUntil("the emptied collection", () -> rows.getAdapter().getItemCount() == 0
                && favorites.get().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        // MainActivity's controller is still live, so its menu opens the played list directly.
        entry(2);
        MyListActivity played = next(main.get(), MyListActivity.class);
        assertEquals("我玩过的", text(played.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(texts(row(rows(played.getWindow().getDecorView(), 1), 0)).contains(playedName));
    }

    @Test
    public void myWalletShowsTheUsersWalletPage() {
        SPModel.login(app, "1001", "player01");
        openMine();
        entry(3);
        PlayActivity wallet = next(main.get(), PlayActivity.class);
        // The wallet is a web page in PlayActivity, loaded from HttpModel's URL for this user's
        // id.
        assertEquals(HttpModel.getWalletUrl("1001"), shadowOf((WebView) wallet.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void altAccountTabsSortPopupAndOrders() throws Exception {
        SPModel.login(app, "1001", "player01");
        openMine();
        entry(4);
        AccountActivity account = next(main.get(), AccountActivity.class);
        TabLayout tabs = account.findViewById(R.id.tl_account);
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("买号", "卖号", "交易记录"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        click(tabs.getTabAt(1).view); // the middle tab keeps all three pages

        PurchaseFragment purchase = null;
        RecyclerView sold = null, bought = null;
        // The two order lists are told apart by their "orderDisplayFragment" argument: 出售 gives
        // the sold list, anything else the bought list.
        for (Fragment f : account.getSupportFragmentManager().getFragments()) {
            if (f instanceof PurchaseFragment) {
                purchase = (PurchaseFragment) f;
            } else if (f instanceof OrderDisplayFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                if ("出售".equals(f.getArguments().getString("orderDisplayFragment"))) sold = list;
                else bought = list;
            }
        }
        // The PurchaseFragment instance is kept in `purchase` while its view is dropped; later the
        // test checks that the view it gets back works.
        click(tabs.getTabAt(2).view); // 交易记录 drops the 买号 page's view

        // 出售: every row shows the plain price; 购买: unpaid rows show the payment section.
        assertEquals(10, sold.getAdapter().getItemCount());
        assertEquals(View.GONE, row(sold, 0).findViewById(R.id.display_pay).getVisibility());
        assertEquals(View.VISIBLE, row(sold, 0).findViewById(R.id.pc_role_price).getVisibility());
        // In the seeded data, bought order 0 is unpaid, with a payment price of 300, and order 5
        // is paid.
        View paid = row(bought, 5), unpaid = row(bought, 0);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.display_pay).getVisibility());
        assertEquals("300", text(unpaid, R.id.pc_payment_price));
        assertEquals(View.GONE, unpaid.findViewById(R.id.pc_role_price).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.display_pay).getVisibility());
        // Pulling down rebuilds the same ten orders.
        pullToRefresh((SwipeRefreshLayout) sold.getParent());
        assertEquals(10, sold.getAdapter().getItemCount());
        // Tapping an unpaid bought order opens its detail screen.
        click(unpaid);
        OrderDetailActivity detail = next(account, OrderDetailActivity.class);
        assertEquals("订单详情", text(detail.getWindow().getDecorView(), R.id.tv_title));

        // Back on 买号, its kept view still answers taps.
        click(tabs.getTabAt(0).view);
        assertNotNull(purchase);
        // getView() is read only after the tab is reselected, so it returns the view the fragment
        // built again.
        click(purchase.getView().findViewById(R.id.ll_sort));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing a sort option closes the popup.
        click(popup.getContentView().findViewById(R.id.tv_price_low));
        assertFalse(popup.isShowing());
    }

    /**
     * Opens the dialog with entry 6, fills in the old, new and confirm fields, and presses OK. The
     * dialog is returned so callers can check whether it stayed open.
     */
    private AlertDialog passwordDialog(String old, String fresh, String confirm) {
        entry(6);
        AlertDialog dialog = (AlertDialog) latestDialog("the password dialog");
        type(dialog, R.id.et_old_password, old);
        type(dialog, R.id.et_new_password, fresh);
        type(dialog, R.id.et_confirm_password, confirm);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void passwordChangeReachesTheServer() {
        SPModel.login(app, "1001", "player01");
        openMine();
        // A valid change waits for the server's success toast. The dialog closes, and the new
        // password is stored on the server.
        AlertDialog dialog = passwordDialog("123456", "abcdef", "abcdef");
        waitToast("修改成功");
        assertFalse(dialog.isShowing());
        synchronized (server.data) {
            assertEquals("abcdef", server.data.user("1001").password);
        }
    }

    @Test
    public void passwordChangeErrorsKeepTheDialogOpen() {
        SPModel.login(app, "1001", "player01");
        openMine();
        // An empty old password is rejected locally, with the toast already shown.
        AlertDialog dialog = passwordDialog("", "abcdef", "abcdef");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.et_old_password, "123456");
        // The new and confirm fields differ ("abcdef" against "abcdeg"), which is also caught
        // locally.
        type(dialog, R.id.et_confirm_password, "abcdeg");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // A wrong old password is refused only by the server. The dialog stays open, and the
        // stored password keeps its old value.
        type(dialog, R.id.et_old_password, "111111");
        type(dialog, R.id.et_confirm_password, "abcdef");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("原密码错误");
        assertTrue(dialog.isShowing());
        synchronized (server.data) {
            assertEquals("123456", server.data.user("1001").password);
        }
    }

    @Test
    public void customerCentreShowsTheServiceInfoWithoutLogin() {
        openMine();
        // Entry 7 works without a login, and its dialog text must contain every part of the
        // service details.
        entry(7);
        List<String> shown = texts(latestDialog("the customer centre").getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("客服中心"));
        String message = String.join("\n", shown);
        for (String part : new String[] {"游戏中心客服", "400-800-1234", "800012345", "game_kefu", "123456789"}) {
            assertTrue(message, message.contains(part));
        }
    }

    // ---- settings ----

    private SettingActivity openSettings() {
        openMine();
        entry(5);
        return next(main.get(), SettingActivity.class);
    }

    @Test
    public void checkUpdateSaysLatestOrOffersTheUpdate() {
        SettingActivity setting = openSettings();
        View check = setting.findViewById(R.id.imv_check_update);
        // The installed version shows as v1.0, so the server's current version counts as up to
        // date.
        assertTrue(texts(check).contains("v1.0"));
        click(check);
        waitToast("已是最新版本");
        synchronized (server.data) {
            // Raising the server's version code to 2 makes the next check offer an update.
            // Accepting it opens the APK URL on the server with ACTION_VIEW.
            server.data.latestVersionCode = 2;
        }
        click(check);
        AlertDialog dialog = (AlertDialog) latestDialog("the update dialog");
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.baseUrl() + "apk/update.apk", open.getDataString());
    }

    @Test
    public void clearCacheEmptiesGlidesDiskCache() throws Exception {
        SettingActivity setting = openSettings();
        // image_manager_disk_cache is Glide's default disk cache folder inside the app's cache
        // directory.
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        File cached = new File(dir, "old.0");
        // The check passes if the folder already exists, so a folder left over from an earlier run
        // does no harm.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        assertTrue(cached.createNewFile());
        click(setting.findViewById(R.id.imv_clear_cache));
        // The toast appears at once, but the file is deleted later, hence the wait.
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        waitUntil("the disk cache to be cleared", () -> !cached.exists());
    }

    @Test
    public void switchesStoreTheirSettings() {
        SettingActivity setting = openSettings();
        Switch net = setting.findViewById(R.id.sw_net_tip), apk = setting.findViewById(R.id.sw_clear_apk);
        // Defaults: the mobile-network switch is off, APK deletion is on, and exit is hidden
        // because nobody is logged in.
        assertFalse(net.isChecked());
        assertTrue(apk.isChecked());
        assertEquals(View.GONE, setting.findViewById(R.id.tv_exit).getVisibility());
        net.performClick();
        apk.performClick();
        assertTrue(SPModel.isCanUseMobileNetWork(app));
        assertFalse(SPModel.isDeleteApk(app));
        // A fresh SettingActivity reads the stored values back into its switches.
        SettingActivity again = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertTrue(((Switch) again.findViewById(R.id.sw_net_tip)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.sw_clear_apk)).isChecked());
        again.findViewById(R.id.sw_net_tip).performClick();
        assertFalse(SPModel.isCanUseMobileNetWork(app));
    }

    @Test
    public void siteHelpShowsTheServersTextOfItsType() {
        // the three buttons differ only in the type sent; the privacy text shows that one arrived
        click(openSettings().findViewById(R.id.imv_privacy_policy));
        String shown = String.join("\n", texts(latestDialog("the privacy policy").getWindow().getDecorView()));
        assertTrue(shown, shown.contains("隐私政策") && shown.contains("不会向第三方出售"));
    }
}
