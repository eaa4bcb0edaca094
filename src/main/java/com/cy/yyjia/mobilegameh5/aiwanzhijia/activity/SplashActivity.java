/*
 * Launch screen: reads the API host from manifest metadata and the channel id, makes sure two
 * runtime permissions are held, then fetches start-up info and moves on to MainActivity after two
 * seconds. On API 23 and above the path runs through checkPerm, which either goes on at once or
 * asks for the permissions. A grant of both, or a return from app settings that passes the
 * recheck, reaches toMain. toMain starts the init request and the two-second timer together, so
 * the update flag and URL only reach MainActivity if the reply lands first. The reply also sets
 * global values and loads an ad picture into this screen.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.AppInitInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Globals;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpResultModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ad)
    ImageView ad;
    private String adUrl;//广告图
    private String updateUrl;//更新地址
    /**
     * Written by the init reply and read by the timer; if the reply is late or fails, MainActivity
     * receives false and a null URL.
     */
    private boolean isUpdate;//是否更新
    //运行时权限
    private String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取manifest中接口地址和渠道id
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // Runs before any request in this class, so toMain's init request already uses the
            // host from the <meta-data> entry BASE_HOST_NAME.
            Globals.API_URL = appInfo.metaData.getString("BASE_HOST_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Globals.CHANNEL_ID = Utils.getChannelId(this, "CHANNEL");
        // Runtime permissions start at API 23; on older systems they are granted at install, so
        // the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPerm();
        } else {
            toMain();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted and
        // onPermissionsDenied on this activity for the granted and denied parts.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void checkPerm() {
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            //已获取权限
            toMain();
        } else {
            //未获取权限，主动请求
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 10001, requiredPermissions)
                    .setRationale(R.string.need_these_permissions)
                    .setPositiveButtonText(R.string.sure)
                    .setNegativeButtonText(R.string.cancel)
                    .build());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Proceeds only when both permissions are in this grant; after a partial grant,
        // onPermissionsDenied decides for the denied one.
        if (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            toMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings that the dialog below opened: check the permissions again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // If the user still has not granted both permissions, checkPerm asks for them again
            // instead of going on.
            checkPerm();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the settings dialog is shown. toMain runs once the user comes
        // back from the settings with the permissions granted.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        } else if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
            //拒绝授权权限则直接退出
            System.exit(0);
        }
    }

    /**
     * Each call starts its own init request and its own timer, and the timer fires whether or not
     * the reply has come.
     */
    private void toMain() {
        //初始化信息
        HttpModel.initAPP(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                AppInitInfo initInfo = HttpResultModel.parseSdkInitResult(result);
                if (initInfo != null) {
                    // Only the exact string "yes" sets the flag; the reply's value is read with
                    // equals, so it must be present.
                    if (initInfo.getIsUpdate().equals("yes")) {
                        isUpdate = true;
                        updateUrl = initInfo.getUpdateUrl();
                    }
                    // 保存下载二维码
                    Globals.DOWNLOAD_APP_QR = initInfo.getBaseInfo().getDownload_qr();
                    // 保存认证信息
                    if (initInfo.getBaseInfo().getAuthentication().equals("yes")) {
                        Globals.IS_AUTHEN = true;
                    } else {
                        Globals.IS_AUTHEN = false;
                    }

                    adUrl = initInfo.getBaseInfo().getPic();
                    // A reply that comes after the timer has finished this screen loads no picture.
                    if (adUrl != null && !TextUtils.isEmpty(adUrl) && !isDestroyed()) {
                        Glide.with(mActivity).load(adUrl)
                                .placeholder(0)
                                //设置错误图片
                                .error(0)
                                .into(ad);
                    }
                }

            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // A failure only shows the server message; the timer still opens MainActivity with
                // the update flag unset.
                ToastUtils.showLongToast(SplashActivity.this, msg);
            }
        });

        // A Handler created here posts to the thread that called toMain; every caller in this
        // class runs from activity callbacks on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isUpdate", isUpdate);
                bundle.putString("updateUrl", updateUrl);
                JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                // Finishing the splash keeps Back in MainActivity from returning to it.
                finish();
            }
        }, 2000);
    }


}
