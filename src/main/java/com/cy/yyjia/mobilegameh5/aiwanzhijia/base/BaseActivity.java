/*
 * Base for the app's screens. onCreate sets the content view from the layout id a subclass returns
 * and then binds ButterKnife to the activity; onDestroy unbinds it. Subclasses can then call
 * initTitleBar to fill the shared title bar. setStatusBarColor and setAndroidNativeLightStatusBar
 * colour the status bar and pick its text shade. mActivity holds the activity itself for use
 * inside listeners.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Des: Activity 基类，加载布局并绑定 ButterKnife
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be set before ButterKnife.bind, which finds the views it binds in that
        // layout.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreate; unbinding releases the view fields ButterKnife bound.
        unbinder.unbind();
    }

    /**
     * 标题栏(layout_title_bar): 标题文字, 返回键关闭页面
     */
    protected void initTitleBar(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // findViewById returns null when the layout lacks R.id.tv_title or R.id.iv_left. Call this
        // only after onCreate, and only on layouts that include the title bar.
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
    }

    /**
     * 设置状态栏颜色，内容延伸到状态栏下（页面自行留出状态栏高度）
     */
    protected void setStatusBarColor(int colorRes) {
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are what let
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all system UI flags, dropping a light-status-bar flag set earlier. Call
        // setAndroidNativeLightStatusBar after this method, not before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 状态栏文字颜色：dark 为深色文字
     */
    protected void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Below API 23 the light-status-bar flag doesn't exist, so the call does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags and flips only the light-status-bar bit, keeping the layout
            // flags that setStatusBarColor set.
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
