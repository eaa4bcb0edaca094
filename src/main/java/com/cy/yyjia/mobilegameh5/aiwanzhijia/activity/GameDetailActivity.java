/*
 * Shows one game's detail page: a header with icon, name, score, play count, size and a blurred
 * background, a four-tab pager, and one action button whose text also records the download state.
 * onCreate reads any saved download record for the game to get its task id and status, builds the
 * tabs, sets up the collapsing toolbar, then requests the detail from the server. The reply fills
 * the header and the first tab, and decides whether the button drives a download, install and open
 * flow ("gameapp") or opens a play page. Download events arrive through EventBus on the main
 * thread, are filtered by task id and drawn into the button text, which click handling later reads
 * back to choose an action.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog.NetWorkTipDialog;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog.ShareGameDialog;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.download.DownloadInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.download.TasksManager;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.GameDetailFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.GameDetailGiftsFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.GameDetailNewsFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment.GameDetailServerFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeMsgResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.LogUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideBlurformation;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 游戏详情页
 */
public class GameDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_download_count)
    TextView tvDownloadCount;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.separate_line)
    View separateLine;

    /**
     * Tab titles, kept in the same order as fragments; the pager adapter indexes both lists by the
     * same position, so they must stay the same length.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private String gameId;
    private GameInfo gameInfo;
    /**
     * Holds the server's favorite flag after checkEmpty, then "yes" or "no" once addFavorite
     * succeeds; null until the detail arrives.
     */
    private String favoriteType;
    /**
     * Kept apart from the list so the detail reply can hand its GameInfo to the first tab.
     */
    private GameDetailFragment gameDetailFragment;
    /**
     * Id of the one download task whose events this page draws; 0 until a saved record is found in
     * onCreate or startTask creates a task. The pause branch of onDownloadClick also acts on it.
     */
    private int taskId;
    private BaseDownloadTask task;
    /**
     * Status of the saved task captured in onCreate and replayed by setGameDetail; 0 when there is
     * no record, which matches no case in updateDownloadStatus and so shows the download label.
     */
    private int downloadStatus = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    /**
     * Passed to ShareGameDialog: success and error each show a toast, error also logs the
     * throwable's message, start and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity, "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            if (t != null) {
                LogUtils.E("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onDownloadEvent receive events for the whole life of the page;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.transparent);
        setAndroidNativeLightStatusBar(mActivity, false);
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
        }

        //如果此游戏在数据库里有下载记录 就取出taskid并查询其下载状态
        List<DownloadInfo> downloadInfos = LitePal.where("appId = ? ", gameId).find(DownloadInfo.class);
        // Only the first matching record is used; its saved path goes to getStatus with the task
        // id.
        if (downloadInfos != null && downloadInfos.size() > 0) {
            this.taskId = downloadInfos.get(0).getTaskId(); // 第一步 获取下载时存的id
            downloadStatus = TasksManager.getInstance().getStatus(this.taskId, downloadInfos.get(0).getPath()); //第二步 查询该id当前的下载状态
        }


        // Order matters: fragments and titles must exist before initData builds the adapter that
        // reads them, and gameDetailFragment must exist before the reply from requestData calls
        // setGameInfo on it.
        initFragments();
        initTitles();
        initToolBar();
        initData();
        requestData();
    }

    /**
     * 动态设置沉浸式状态栏
     */
    protected void initToolBar() {
        try {
            // Pads the toolbar by the status bar height so its content sits below the transparent
            // status bar. The height becomes status bar plus 50dp, e.g. 72px + 150px = 222px at
            // density 3.
            if (toolbar != null) { //增加沉浸式状态栏
                int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 版本4.4以下不支持状态栏变色
                    toolbar.setPadding(0, statusBarHeight, 0, 0);
                    toolbar.getLayoutParams().height = statusBarHeight + ScreenUtils.dp2px(mActivity, 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final int alphaMaxOffset = ScreenUtils.dp2px(mActivity, 150);
        // The background is white but starts fully transparent, so only the header image shows
        // until the app bar is scrolled up.
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.getBackground().setAlpha(0);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and negative while collapsing. Alpha
                // scales linearly to 255 over 150dp: with alphaMaxOffset 450px and an offset of
                // -225, alpha is 127. Past that point the toolbar is held opaque.
                if (verticalOffset > -alphaMaxOffset) {
                    toolbar.getBackground().setAlpha((-verticalOffset * 255) / alphaMaxOffset);
                    ivBack.setAlpha((-verticalOffset * 255) / alphaMaxOffset);
                } else {
                    toolbar.getBackground().setAlpha(255);
                }
            }
        });
    }

    /**
     * Computes a colour between opaque white at fraction 0 and opaque black at fraction 1, and
     * tints a wrapped copy of the drawable for resId with it.
     */
    private void initToolBar(int resId, float fraction) {
        int color = (int) new ArgbEvaluator().evaluate(fraction, 0xffffffff, 0xff000000);
        Drawable drawable = getResources().getDrawable(resId);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
    }

    private void initData() {
        // getItem, getCount and getPageTitle read fragments and titles by the same position, so
        // both lists set the page count together.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager makes one tab per page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * Builds the tabs in the order detail, servers, news, gifts. The last three get gameId through
     * their constructors, while the detail tab waits for setGameInfo.
     */
    private List<Fragment> initFragments() {
        fragments = new ArrayList<>();
        gameDetailFragment = new GameDetailFragment();
        fragments.add(gameDetailFragment);
        fragments.add(new GameDetailServerFragment(gameId));
        fragments.add(new GameDetailNewsFragment(gameId));
        fragments.add(new GameDetailGiftsFragment(gameId));
        return fragments;
    }

    /**
     * Must match the order of initFragments; a tab added to one list needs a matching entry in the
     * other.
     */
    private List<String> initTitles() {
        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.game_detail));
        titles.add(getResources().getString(R.string.open_server));
        titles.add(getResources().getString(R.string.news));
        titles.add(getResources().getString(R.string.gifts));
        return titles;
    }


    /**
     * Butter Knife binds this one handler to the four views and it dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_download, R.id.iv_share, R.id.iv_collection})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_download:
                // gameInfo stays null until the detail reply, and onDownloadClick then returns at
                // once; shareGame does the same.
                onDownloadClick(gameInfo);
                break;
            case R.id.iv_share:
                shareGame();
                break;
            case R.id.iv_collection:
                // Favoriting needs a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (SPModel.getLoginStatus(mActivity)) {
                    // Only "yes" sends a delete. Any other value, or none before the detail has
                    // arrived, sends an add, as setGameDetail draws only "yes" as favorited.
                    if ("yes".equals(favoriteType)) {
                        addFavorite("delete");
                    } else {
                        addFavorite("add");
                    }
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Fetches the detail for gameId as JSON. Errors are ignored, so the header stays empty and
        // the button keeps its layout text.
        HttpModel.getGameDetail(mActivity, gameId, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // A reply that comes after the screen has gone finds its views unbound, so it is dropped.
                if (isDestroyed()) {
                    return;
                }
                // The local shadows the field; setGameDetail stores it in the field.
                GameInfo gameInfo = JsonUtils.GsonToBean(result, GameInfo.class);
                if (gameInfo != null) {
                    setGameDetail(gameInfo);
                    gameDetailFragment.setGameInfo(gameInfo);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    /**
     * Draws a status snapshot into the button: setGameDetail calls it with the status captured in
     * onCreate and the downloader's byte counts for taskId. A completed file whose app is
     * installed may be deleted through deletePackage. gameInfo must be set, since its package name
     * is read.
     */
    public void updateDownloadStatus(int status, long sofar, long total) {
        switch (status) {
            case FileDownloadStatus.progress: //下载中
                if (sofar > 0 && total > 0) {
                    // The float division keeps the fraction from truncating to 0: sofar 3 MB of
                    // total 12 MB gives 0.25 and then "25%". When either count is 0 the text set
                    // just before by setGameDetail stays.
                    int percent = (int) ((sofar / (float) total) * 100);
                    tvDownload.setText(percent + "%");
                }
                break;
            case FileDownloadStatus.paused: //暂停了
                tvDownload.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.error: //下载出错
                tvDownload.setText(R.string.status_error);
                break;
            case FileDownloadStatus.completed: //下载完成
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    deletePackage(gameInfo);
                    tvDownload.setText(R.string.status_open);
                } else {
                    tvDownload.setText(R.string.status_install);
                }
                break;
            default:
                tvDownload.setText(R.string.status_download);
                break;
        }
        // An installed package shows the open label whatever the status.
        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            tvDownload.setText(R.string.status_open);
        }
    }


    /**
     * 设置数据
     */

    private void setGameDetail(GameInfo gameInfo) {
        // Stored before the null check, so a null argument also clears the field.
        this.gameInfo = gameInfo;
        if (this.gameInfo == null) {
            return;
        }
        GlideTool.getInstance().loadImage(mActivity, this.gameInfo.getIcon(), ivGameIcon, 16);
        tvGameName.setText(gameInfo.getName());
        tvScore.setText(gameInfo.getScore());
        tvDownloadCount.setText(gameInfo.getPlayNum() + "人玩过");

        // Only "gameapp" games show their size and the line beside it; other types hide both.
        if ("gameapp".equals(this.gameInfo.getType())) {
            separateLine.setVisibility(View.VISIBLE);
            tvSize.setVisibility(View.VISIBLE);
            tvSize.setText(Utils.formatSize(gameInfo.getAndroidSize()));

        } else {
            separateLine.setVisibility(View.GONE);
            tvSize.setVisibility(View.GONE);
        }


        // The background is the same icon, blurred through GlideBlurformation.
        Glide.with(mActivity).load(gameInfo.getIcon()).apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity))).into(ivBg);
        // Whether the game is a favorite comes from the server. Only "yes" is drawn as favorited,
        // the value the click sends a delete for.
        favoriteType = Utils.checkEmpty(gameInfo.getFavorite());
        if (favoriteType.equals("yes")) {
            ivCollection.setImageResource(R.drawable.icon_collection_press);
        } else {
            ivCollection.setImageResource(R.drawable.icon_collection);
        }
        // A "gameapp" starts at the download label, which updateDownloadStatus then replaces from
        // the saved status. Any other type, empty included, shows the start label and opens a play
        // page on click.
        if (!TextUtils.isEmpty(this.gameInfo.getType()) && this.gameInfo.getType().equals("gameapp")) {
            tvDownload.setText(R.string.status_download);
            updateDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
        } else {
            tvDownload.setText(R.string.status_start);
        }

    }

    /**
     * 下载按钮点击
     */
    private void onDownloadClick(final GameInfo gameInfo) {
        // Taps before the detail arrives do nothing.
        if (gameInfo == null) {
            return;
        }
        // Games that are not "gameapp" open PlayActivity with the download URL as play_url, and
        // need login first.
        if (TextUtils.isEmpty(gameInfo.getType()) || !gameInfo.getType().equals("gameapp")) {
            if (SPModel.getLoginStatus(mActivity)) {
                Bundle bundle = new Bundle();
                bundle.putString("play_url", gameInfo.getDownload());
                JumpUtils.Jump2OtherActivity(mActivity, PlayActivity.class, bundle);
            } else {
                JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
            }
        } else { //下载的点击
            // The button text is the state: the error, paused and download labels start the task;
            // text holding "%" is a running download; the install and open labels act on the
            // finished file or the installed app. Other text, such as the pending label, does
            // nothing.
            String s = tvDownload.getText().toString();
            if (s.equals(getResources().getString(R.string.status_error))
                    || s.equals(getResources().getString(R.string.status_pause))
                    || s.equals(getResources().getString(R.string.status_download))) {
                // On Wi-Fi the task starts at once. On mobile data it starts only if the user has
                // allowed that before; otherwise a dialog asks, and confirming saves the
                // permission so later taps skip it.
                if (Utils.isWifi(mActivity)) {
                    startTask(gameInfo);
                } else {
                    //状态为false  弹出对话框
                    if (SPModel.isCanUseMobileNetWork(mActivity)) {
                        startTask(gameInfo);
                    } else {
                        //显示流量对话框
                        new NetWorkTipDialog(mActivity, new NetWorkTipDialog.OnSelectClickListener() {
                            @Override
                            public void sure() {
                                SPModel.setCanUseMobileNetWork(mActivity, true);
                                startTask(gameInfo);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                    }
                }
            } else {
                if (s.contains("%")) {
                    // The label changes right away rather than waiting for a paused event.
                    FileDownloader.getImpl().pause(taskId);
                    tvDownload.setText(R.string.status_pause);
                } else if (s.equals(mActivity.getResources().getString(R.string.status_install))) {
                    // The file path is rebuilt from the game name through createPath, as startTask
                    // saved it.
                    String filePath = TasksManager.getInstance().createPath(gameInfo.getName());
                    Utils.installApk(mActivity, filePath);
                } else if (s.equals(mActivity.getResources().getString(R.string.status_open))) {
                    Utils.openApp(mActivity, gameInfo.getAndroidPackage());
                }
            }
        }
    }

    /**
     * 开始任务
     */
    private void startTask(GameInfo info) {
        // Creates a FileDownloader task for the download URL, saved at the path createPath gives
        // for the game name, with up to 100 progress callbacks and the listener shared through
        // TasksManager.
        BaseDownloadTask task = FileDownloader.getImpl().create(info.getDownload())
                .setPath(TasksManager.getInstance().createPath(info.getName())).setCallbackProgressTimes(100) //设置下载文件的存储路径
                .setListener(TasksManager.getInstance().getTaskDownloadListener());
        // The record is saved and the task started only when the game info reports a size above
        // 0 (a new task knows no total until it runs). Otherwise the user is told the game is being
        // upgraded.
        if (!TextUtils.isEmpty(info.getAndroidSize()) && Float.parseFloat(info.getAndroidSize()) > 0) {  //文件总大小大于0则走下载
            // The record's path field holds only the game name; this page rebuilds the full path
            // from the name through createPath.
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setTaskId(task.getId());
            downloadInfo.setAppId(info.getId());
            downloadInfo.setName(info.getName());
            downloadInfo.setUrl(info.getDownload());
            downloadInfo.setPath(info.getName());
            downloadInfo.setPkgname(info.getAndroidPackage());
            // Kept before the first event is posted: a tap on the running "N%" pauses this task,
            // and updateDownload draws only this task's events.
            taskId = task.getId();
            TasksManager.getInstance().setDownloadInfo(downloadInfo);
            TasksManager.getInstance().addTask(task);
            TasksManager.getInstance().updateTask(task.getId());
            task.start();
        } else {
            ToastUtils.showLongToast(mActivity, "游戏升级中,敬请期待");
        }
    }


    /**
     * 收藏游戏
     */
    private void addFavorite(final String type) {
        // Sends "add" or "delete" for gameId with the "favorite" action. Success flips the icon
        // and favoriteType, so the next tap sends the opposite request; failure only shows a toast
        // and changes no state.
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "favorite", type, gameId, "", Constants.PER_PAGE, new CodeMsgResult() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the page is destroyed is dropped, as in requestData.
                if (isDestroyed()) {
                    return;
                }
                if (type.equals("add")) {
                    ToastUtils.showShortToast(mActivity, R.string.add_favorite_successful);
                    ivCollection.setImageResource(R.drawable.icon_collection_press);
                    favoriteType = "yes";
                } else {
                    ToastUtils.showShortToast(mActivity, R.string.delete_favorite_successful);
                    ivCollection.setImageResource(R.drawable.icon_collection);
                    favoriteType = "no";
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (type.equals("add")) {
                    ToastUtils.showShortToast(mActivity, R.string.add_favorite_failure);
                } else {
                    ToastUtils.showShortToast(mActivity, R.string.delete_favorite_failure);
                }
            }
        });
    }


    /**
     * Runs on the main thread because updateDownload sets view text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        if (event != null) {

            updateDownload(event);
        }
    }

    public void updateDownload(DownloadEvent event) {
        // Events of another game's task are not this page's, and none is drawn before the detail
        // has arrived. Package events carry no task id and always apply.
        if (gameInfo == null || (event.getTaskId() != 0 && event.getTaskId() != taskId)) {
            return;
        }
        int status = event.getStatus();
        switch (status) {
            // These statuses leave the button text as it is.
            case FileDownloadStatus.warn:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                break;
            case FileDownloadStatus.pending:
                tvDownload.setText(R.string.status_pending);
                break;
            case FileDownloadStatus.progress:
                // The event's progress is a fraction scaled to a whole percent and truncated, e.g.
                // 0.374 gives "37 %"; the text still holds "%", so a tap pauses.
                tvDownload.setText((int) (event.getProgress() * 100) + " %");
                break;
            case FileDownloadStatus.completed:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    tvDownload.setText(R.string.status_open);
                } else {
                    tvDownload.setText(R.string.status_install);
                }
                break;
            case FileDownloadStatus.paused:
                tvDownload.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.error:
                tvDownload.setText(R.string.status_error);
                break;
            case 1001:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    tvDownload.setText(R.string.status_open);
                }
                break;
            case 1002:
                tvDownload.setText(R.string.status_download);
                break;
            default:
                tvDownload.setText(R.string.status_download);
                break;
        }
        // As in updateDownloadStatus, an installed package shows the open label whatever branch
        // ran.
        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            tvDownload.setText(R.string.status_open);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; after this no events reach the page.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享游戏
     */
    private void shareGame() {
        // Sharing needs the detail; taps before it arrives do nothing.
        if (gameInfo == null) {
            return;
        }
        String download = gameInfo.getDownload();
        String name = gameInfo.getName();
        String icon = gameInfo.getIcon();
        UMImage image = new UMImage(mActivity, icon);
        // The shared link is the game's download URL, titled with its name, with the icon as
        // thumbnail.
        UMWeb web = new UMWeb(download);
        web.setTitle(name);//标题
        web.setDescription(Utils.checkEmpty("好游戏一起玩\r\n我正在玩[" + name + "]"));//描述
        web.setThumb(image);

        // The dialog performs the share and reports through umShareListener.
        ShareGameDialog dialog = new ShareGameDialog(mActivity);
        dialog.share(web, umShareListener);
        dialog.show();
    }


    /**
     * Acts only when the user's setting allows deleting apks. It removes the file at the
     * createPath for the name and every DownloadInfo row for the game id, so a later visit finds
     * no record and starts at status 0.
     */
    public void deletePackage(GameInfo gameInfo) {
        if (SPModel.isDeleteApk(mActivity)) {
            File apkFile = new File(TasksManager.getInstance().createPath(gameInfo.getName()));
            apkFile.delete();
            LitePal.deleteAll(DownloadInfo.class, "appId = ?", gameInfo.getId());
        }
    }

}
