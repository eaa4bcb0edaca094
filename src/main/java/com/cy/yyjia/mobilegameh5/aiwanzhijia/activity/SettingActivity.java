/*
 * Runs the settings screen. onCreate fills the bound views from SPModel and wires the two switches
 * to write straight back to it, and click() routes each tap by view id. Update checks and the help
 * pages are network calls whose callbacks show a dialog or a toast, while cache clearing and
 * logout act locally. The view fields are used right after super.onCreate, so they must already be
 * bound by then.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.AppInitInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpResultModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.ItemMenuView;

/**
 * 设置: check update, clear the image cache, the mobile-data and delete-APK switches, the site
 * help pages and logout. Views come from SettingActivity_ViewBinding.
 */
public class SettingActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvExit;
    ItemMenuView imvCheckUpdate;
    ItemMenuView imvClearCache;
    Switch swNetTip;
    Switch swClearApk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.setting);
        // Shows the installed version name with a "v" in front.
        imvCheckUpdate.setValue("v" + Utils.getVersionName(mActivity));
        // The exit button is shown only while SPModel reports a login.
        tvExit.setVisibility(SPModel.getLoginStatus(mActivity) ? View.VISIBLE : View.GONE);
        // Both switches get their stored state before their listeners are attached, so setting it
        // here writes nothing back.
        swNetTip.setChecked(SPModel.isCanUseMobileNetWork(mActivity));
        swClearApk.setChecked(SPModel.isDeleteApk(mActivity));
        swNetTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                SPModel.setCanUseMobileNetWork(mActivity, isChecked);
            }
        });
        swClearApk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPModel.setDeleteApk(mActivity, isChecked);
            }
        });
    }

    /**
     * Dispatches by view id; ids not listed fall to default and do nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.imv_check_update:
                checkUpdate();
                break;
            case R.id.imv_clear_cache:
                clearCache();
                break;
            case R.id.imv_about_us:
                showSiteHelp(Constants.SITE_HELP_ABOUT_US);
                break;
            case R.id.imv_service_agreement:
                showSiteHelp(Constants.SITE_HELP_AGREEMENT);
                break;
            case R.id.imv_privacy_policy:
                showSiteHelp(Constants.SITE_HELP_PRIVACYPOLICY);
                break;
            case R.id.tv_exit:
                // Logout clears the stored login and closes this screen, so the exit button's
                // visibility is worked out again the next time the screen opens.
                SPModel.logout(mActivity);
                ToastUtils.showShortToast(mActivity, "已退出登录");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 检查更新: the same init request as the splash screen.
     */
    private void checkUpdate() {
        HttpModel.initAPP(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                AppInitInfo initInfo = HttpResultModel.parseSdkInitResult(data);
                // The dialog opens only when parsing gave a result and isUpdate is exactly "yes".
                // A null result or any other value, such as "no", is reported as already up to
                // date.
                if (initInfo != null && "yes".equals(initInfo.getIsUpdate())) {
                    MainActivity.showUpdateDialog(mActivity, initInfo.getUpdateUrl());
                } else {
                    ToastUtils.showShortToast(mActivity, "已是最新版本");
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    /**
     * 清除图片缓存: memory on the main thread, disk on a background thread.
     */
    private void clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split here.
        Glide.get(mActivity).clearMemory();
        // The thread uses the application context so it does not hold on to the activity.
        final Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
        // The toast shows at once, before the disk clear on the background thread has finished.
        ToastUtils.showShortToast(mActivity, "缓存已清除");
    }

    /**
     * 关于我们 / 用户协议 / 隐私政策 in a dialog.
     */
    private void showSiteHelp(String type) {
        HttpModel.getSiteHelp(mActivity, type, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the screen is closing, and a dialog on a finishing
                // activity would fail, so the reply is dropped.
                if (isFinishing()) {
                    return;
                }
                // The title is used as plain text, while the content arrives as HTML and is
                // rendered with Html.fromHtml; the dialog has only a confirm button with no
                // action.
                new AlertDialog.Builder(mActivity)
                        .setTitle(JsonUtils.getObjectJson(data, "title"))
                        .setMessage(Html.fromHtml(JsonUtils.getObjectJson(data, "content")))
                        .setPositiveButton(R.string.sure, null)
                        .show();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }
}
