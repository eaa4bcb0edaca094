/*
 * Hosts four bottom tabs, each tied to one fragment in a fixed container. In onCreate, all four
 * fragments are found by tag or created, added once, hidden in one synchronous transaction, and
 * then one is shown. selectTab hides the current fragment, shows the chosen one and recolours the
 * tab labels. The selected index is saved and restored across re-creation.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.GameFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.MobileGameFragment5144;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.NewsFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.UserCenterFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;

/**
 * 主页：首页、游戏、资讯、我的 四个底部标签。Fragments are added once and shown/hidden, so each
 * keeps its state.
 */
public class MainActivity extends BaseActivity {
    /**
     * The index into this array is also the fragment index in createFragment and the suffix of the
     * "main_tab" tag, so all three must keep the same order.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_game, R.id.tab_news, R.id.tab_mine};
    private Fragment[] fragments = new Fragment[4];
    private TextView[] tabs = new TextView[4];
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 4; i++) {
            // After a restore the manager has re-created them; find them by tag.
            fragments[i] = fm.findFragmentByTag("main_tab" + i);
            if (fragments[i] == null) {
                fragments[i] = createFragment(i);
                ft.add(R.id.fl_main_container, fragments[i], "main_tab" + i);
            }
            // Restored fragments may come back visible, so every fragment is hidden here and
            // selectTab then shows exactly one.
            ft.hide(fragments[i]);
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // Runs at once, so all fragments are added and hidden before selectTab commits its show
        // transaction.
        ft.commitNow();
        // Uses the index saved by onSaveInstanceState, or tab 0 on a fresh start.
        selectTab(savedInstanceState != null ? savedInstanceState.getInt("main_tab", 0) : 0);

        if (getIntent().getBooleanExtra("isUpdate", false)) {
            showUpdateDialog(mActivity, getIntent().getStringExtra("updateUrl"));
        }
    }

    /**
     * Index 0 is home, 1 is games and 2 is news. Every other value, 3 included, gives the
     * user-centre fragment.
     */
    private Fragment createFragment(int i) {
        switch (i) {
            case 0:
                return new MobileGameFragment5144();
            case 1:
                return new GameFragment();
            case 2:
                return new NewsFragment();
            default:
                return new UserCenterFragment();
        }
    }

    private void selectTab(int index) {
        // Tapping the tab already shown does nothing and commits no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        // Allowing state loss keeps the commit from throwing if it runs after the state has been
        // saved.
        ft.show(fragments[index]).commitAllowingStateLoss();
        current = index;
        for (int i = 0; i < 4; i++) {
            // The selected tab gets base_color and the other three get gray.
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.base_color) : Color.GRAY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("main_tab", current);
    }

    /**
     * 发现新版本时询问是否更新；立即更新 opens updateUrl in a browser. Also used by SettingActivity.
     */
    public static void showUpdateDialog(final Activity activity, final String updateUrl) {
        // Uses String.valueOf, so a null updateUrl becomes the text "null" instead of a null being
        // passed to Uri.parse. The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(updateUrl))));
                        } catch (ActivityNotFoundException e) {
                            // Thrown when no installed app can handle the VIEW intent for this
                            // URI.
                            ToastUtils.showShortToast(activity, "没有可打开下载地址的应用");
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
