/*
 * Lists games in a RecyclerView, one row per GameInfo, with an optional strip of screenshot tiles
 * and a button whose label follows the game's download state. onBindViewHolder fills a row and
 * reads any DownloadInfo stored in LitePal for the game. It passes the FileDownloader status to
 * ItemHolder.updateDownloadStatus, which turns it into a label. onDownloadClick later reads that
 * label back from the button to choose between starting, pausing, installing or opening. startTask
 * registers a new task and the row's holder with TasksManager, and addData, clearData and
 * updateDownload all redraw every row.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.AppScreenActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.GameDetailActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.LoginActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.PlayActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.DownloadEvent;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.dialog.NetWorkTipDialog;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.download.DownloadInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.download.TasksManager;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.ScreenShot;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NewGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GameInfo> list;
    /**
     * Size of the last screenshot bitmap Glide delivered. It is shared by every row and tile,
     * reset per tile in onBindViewHolder and written from Glide callbacks.
     */
    private float imageHeight;
    private float imageWidth;
    /**
     * Compared in onBindViewHolder to decide whether screenshot tiles may show at all.
     */
    private String layoutName;

    /**
     * A null list becomes a new empty list. Otherwise the caller's list object is kept, so addData
     * and clearData change that same list.
     */
    public NewGameAdapter(Context context, List<GameInfo> list) {
        mContext = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game_with_pic, parent, false);
        // ButterKnife.bind in the holder's constructor fills its view fields from this inflated
        // row.
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewGameAdapter.ItemHolder) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            // Starts from the item's own task id; a stored download record replaces it further
            // down.
            itemHolder.update(list.get(position).getTaskId(), position);
            // The holder rides on the button so onDownloadClick can get it back from the clicked
            // view.
            itemHolder.btnDownload.setTag(holder);

            // setLayoutName must be called before the first bind, since equals is called on
            // layoutName here. Screenshots appear only outside that layout and only at positions 0
            // to 2.
            if (!layoutName.equals("MainPageModuleFragment5144")) {
                if (position < 3) {
                    itemHolder.picView.setVisibility(View.VISIBLE);
                    // A recycled holder still carries the tiles of the row it showed before, so
                    // they are dropped first, also for a game without pictures.
                    itemHolder.llScreen.removeAllViews();
                    if (list.get(position).getGamePic() != null
                            && list.get(position).getGamePic().size() > 0) {
                        // Tile sizes below are derived from this width in pixels.
                        final int screenWidth = ScreenUtils.getScreenWidth(mContext);

                        final List<String> gamePic = list.get(position).getGamePic();
                        // One ScreenShot holds every URL of the row; each tile's click only sets
                        // which index to open at.
                        final ScreenShot screenShot = new ScreenShot();
                        screenShot.setPhotoUrls(gamePic);
                        for (int i = 0; i < gamePic.size(); i++) {
                            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_imageview_recommend_screen, itemHolder.llScreen, false);

                            // Remember the picture's size to choose portrait or landscape layout. A
                            // size from another picture is not used for this one.
                            imageWidth = imageHeight = 0;
                            // Loads the bitmap only to learn its size. This callback may run after
                            // the loop has moved on, so the tile keeps the size chosen below until
                            // then.
                            Glide.with(mContext).asBitmap().load(gamePic.get(i)).into(new CustomTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    imageHeight = resource.getHeight();
                                    imageWidth = resource.getWidth();
                                    // A picture that arrives after the sizing below gets its own
                                    // shape here.
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    // With screenWidth 1080, a portrait or square picture gets
                                    // (1080-90)/3 = 330 wide and (1040/3 = 346 in integer
                                    // division) * 1.7 = 588 high. A wider picture gets 1040 wide
                                    // and 1040/1.7 = 611 high.
                                    params.width = imageHeight >= imageWidth ? (screenWidth - 90) / 3 : screenWidth - 40;
                                    params.height = imageHeight >= imageWidth ? (int) ((screenWidth - 40) / 3 * 1.7) : (int) ((screenWidth - 40) / 1.7);
                                    view.setLayoutParams(params);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });

                            LinearLayout.LayoutParams layoutParams;
                            // Both sizes are still 0 from the reset unless Glide delivered the
                            // bitmap during into(). In that case 0 >= 0 picks the portrait size,
                            // and the callback resizes later.
                            if (imageHeight >= imageWidth) {
                                layoutParams = new LinearLayout.LayoutParams((screenWidth - 90) / 3, (int) ((screenWidth - 40) / 3 * 1.7));
                            } else {
                                layoutParams = new LinearLayout.LayoutParams(screenWidth - 40, (int) ((screenWidth - 40) / 1.7));
                            }
                            // A 20 px gap to the right of each tile.
                            layoutParams.setMargins(0, 0, 20, 0);
                            view.setLayoutParams(layoutParams);
                            // This second load is the one that shows the picture in the tile.
                            Glide.with(mContext).load(gamePic.get(i)).into((ImageView) view);
                            // A copy of i that the click listener can capture.
                            int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The shared ScreenShot is opened at the tapped tile's index.
                                    screenShot.setPosition(finalI);
                                    mContext.startActivity(new Intent(mContext, AppScreenActivity.class).
                                            putExtra("phone", screenShot));
                                }
                            });
                            itemHolder.llScreen.addView(view);
                        }

                    }
                } else {
                    itemHolder.picView.setVisibility(View.GONE);
                }
            } else {
                itemHolder.picView.setVisibility(View.GONE);
            }


            GlideTool.getInstance().loadImage(mContext, list.get(position).getIcon(), itemHolder.ivIcon, 16);
            itemHolder.tvName.setText(list.get(position).getName());
            // The play count is formatted by Utils.parseDownCount and a fixed suffix is appended.
            itemHolder.tvDownloadCount.setText(Utils.parseDownCount(list.get(position).getPlayNum()) + "人");
            // The size string is parsed as a float. An empty string, or a value of 0 or less such
            // as "0", hides the size; text that is not a number throws NumberFormatException.
            if (!TextUtils.isEmpty(list.get(position).getAndroidSize()) && Float.parseFloat(list.get(position).getAndroidSize()) > 0) {
                itemHolder.tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(list.get(position).getAndroidSize())));
                itemHolder.tvAppSize.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvAppSize.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(list.get(position).getCatagoryName())) {
                itemHolder.tvAppSort.setVisibility(View.GONE);
            } else {
                itemHolder.tvAppSort.setText(Utils.checkEmpty(list.get(position).getCatagoryName()));
                itemHolder.tvAppSort.setVisibility(View.VISIBLE);
            }
            itemHolder.tvCompany.setText(list.get(position).getShortDesc());
            // Only type "gameapp" gets the download label; any other type, or none, gets the start
            // label, matching the split in onDownloadClick.
            if (!TextUtils.isEmpty(list.get(position).getType()) && list.get(position).getType().equals("gameapp")) {
                itemHolder.btnDownload.setText(R.string.status_download);
            } else {
                itemHolder.btnDownload.setText(R.string.status_start);
            }


            //点击条目跳转
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one fixed at bind time. mContext must be an Activity, or the
                    // cast throws ClassCastException.
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", list.get(position).getId());
                    JumpUtils.Jump2OtherActivity((Activity) mContext, GameDetailActivity.class, bundle);
                }
            });
            //下载点击事件
            itemHolder.btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position, like the row click.
                    onDownloadClick(v, position);
                }
            });

            // Only the first stored record for this game id is used.
            List<DownloadInfo> downloadInfos = LitePal.where("appId = ? ",
                    list.get(position).getId()).find(DownloadInfo.class);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                int taskId = downloadInfos.get(0).getTaskId();
                // The stored id, not the item's, is the one a tap on "N%" pauses.
                itemHolder.update(taskId, position);
                // The status comes from TasksManager with the stored path; the byte counts come
                // from FileDownloader for the same task id.
                itemHolder.updateDownloadStatus(TasksManager.getInstance().getStatus(taskId, downloadInfos.get(0).getPath()),
                        FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
            } else {
                // With no stored download, an installed package still turns the label into open.
                if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                    itemHolder.btnDownload.setText(R.string.status_open);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends and redraws every row; a null data list makes addAll throw NullPointerException.
     */
    public void addData(List<GameInfo> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The view is told at once, so it never lays out rows that are gone.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    /**
     * The event is not read. Every row is rebound instead, which re-reads each stored download and
     * its status.
     */
    public void updateDownload(DownloadEvent event) {
        notifyDataSetChanged();
    }

    /**
     * Row holder. Besides its views, it keeps the task id and position that the button's pause and
     * status handling need.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.btn_download)
        Button btnDownload;
        @BindView(R.id.ll_screen)
        LinearLayout llScreen;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_download_count)
        TextView tvDownloadCount;
        @BindView(R.id.tv_app_size)
        TextView tvAppSize;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_app_sort)
        TextView tvAppSort;
        @BindView(R.id.pic_view)
        LinearLayout picView;
        /**
         * Task id that a tap on a percentage label pauses.
         */
        private int taskId;
        /**
         * Position that updateDownloadStatus uses to find the row's package.
         */
        private int position;

        /**
         * Called on each bind, so the holder takes the values of the row it now shows.
         */
        public void update(int taskId, int position) {
            this.taskId = taskId;
            this.position = position;
        }

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Turns a download status into the button label. For example, 1,500,000 of 6,000,000 bytes
         * gives 1500000/6000000*100 = 25, shown as 25%; if either count is 0 the label is left as
         * it was. started, connected and warn leave the label unchanged, and codes 1001 and 1002
         * are handled alongside the FileDownloadStatus values.
         */
        public void updateDownloadStatus(int status, long soFarBytes, long totalBytes) {
            switch (status) {
                case FileDownloadStatus.pending:
                    btnDownload.setText(R.string.status_pending);
                    break;
                case FileDownloadStatus.started:

                    break;
                case FileDownloadStatus.connected:

                    break;
                case FileDownloadStatus.progress:
                    if (soFarBytes > 0 && totalBytes > 0) {
                        int percent = (int) ((float) soFarBytes / totalBytes * 100);
                        btnDownload.setText(percent + "%");
                    }
                    break;
                case FileDownloadStatus.error:
                    btnDownload.setText(R.string.status_error);
                    break;
                case FileDownloadStatus.paused:
                    btnDownload.setText(R.string.status_pause);
                    break;
                case FileDownloadStatus.completed:
                    // A finished download whose package is already installed has its file and
                    // record removed through deletePackage before the label becomes open.
                    if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                        NewGameAdapter.this.deletePackage(position);
                        btnDownload.setText(R.string.status_open);
                    } else {
                        btnDownload.setText(R.string.status_install);
                    }
                    break;
                case FileDownloadStatus.warn:

                    break;
                case 1001:
                    if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                        btnDownload.setText(R.string.status_open);
                    }
                    break;
                case 1002:
                    btnDownload.setText(R.string.status_download);

                    break;
                default:
                    btnDownload.setText(R.string.status_download);
                    break;
            }
            // Whatever the status, an installed package ends with the open label.
            if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                btnDownload.setText(R.string.status_open);
            }

        }
    }

    /**
     * Chooses the action by comparing the button's current text with the label strings, so it
     * depends on the labels set in onBindViewHolder and updateDownloadStatus. The error, pause and
     * download labels start a task at once on Wi-Fi or if mobile data was allowed before;
     * otherwise a dialog asks first. A label with % pauses the holder's task, while install and
     * open act on the game's file and package. Types other than gameapp open PlayActivity with the
     * play URL when logged in, or LoginActivity otherwise.
     */
    private void onDownloadClick(View v, int position) {
        if (!TextUtils.isEmpty(list.get(position).getType()) && list.get(position).getType().equals("gameapp")) {
            // Without the holder tag set in onBindViewHolder, the click does nothing.
            if (v.getTag() == null) {
                return;
            }
            ItemHolder itemHolder = (ItemHolder) v.getTag();
            String s = ((Button) v).getText().toString();
            if (s.equals(mContext.getResources().getString(R.string.status_error)) ||
                    s.equals(mContext.getResources().getString(R.string.status_pause)) ||
                    s.equals(mContext.getResources().getString(R.string.status_download))) {
                if (Utils.isWifi(mContext)) {
                    startTask(position, itemHolder);
                } else {
                    if (SPModel.isCanUseMobileNetWork(mContext)) {
                        startTask(position, itemHolder);
                    } else {
                        new NetWorkTipDialog((Activity) mContext, new NetWorkTipDialog.OnSelectClickListener() {
                            @Override
                            public void sure() {
                                // Saved first, so later taps start at once without the dialog.
                                SPModel.setCanUseMobileNetWork(mContext, true);
                                startTask(position, itemHolder);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                    }
                }

            } else if (s.contains("%")) {
                FileDownloader.getImpl().pause(itemHolder.taskId);
                // The label is set at once rather than waiting for a paused callback.
                itemHolder.btnDownload.setText(R.string.status_pause);
            } else if (s.equals(mContext.getResources().getString(R.string.status_install))) {
                // The file is expected at the path built from the game name, the same path
                // startTask downloads to.
                Utils.installApk(mContext, TasksManager.getInstance().createPath(list.get(position).getName()));
            } else if (s.equals(mContext.getResources().getString(R.string.status_open))) {
                Utils.openApp(mContext, list.get(position).getAndroidPackage());
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("play_url", list.get(position).getDownload());
            if (SPModel.getLoginStatus(mContext)) {
                JumpUtils.Jump2OtherActivity((Activity) mContext, PlayActivity.class, bundle);
            } else {
                JumpUtils.Jump2OtherActivity((Activity) mContext, LoginActivity.class);
            }
        }
    }

    /**
     * Builds a download task to the path made from the game name, asking for up to 100 progress
     * callbacks and using TasksManager's listener. The DownloadInfo record and the task are handed
     * to TasksManager, and the holder is linked to the task id so progress reaches this row. The
     * item's task id is updated so later binds start from it, and start comes last, after all of
     * this is registered.
     */
    private void startTask(int position, ItemHolder itemHolder) {
        final BaseDownloadTask task = FileDownloader.getImpl().create(list.get(position).getDownload())
                .setPath(TasksManager.getInstance().createPath(list.get(position).getName()))
                .setCallbackProgressTimes(100)
                .setListener(TasksManager.getInstance().getTaskDownloadListener());

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setTaskId(task.getId());
        downloadInfo.setAppId(list.get(position).getId());
        downloadInfo.setName(list.get(position).getName());
        downloadInfo.setUrl(list.get(position).getDownload());
        // The game name is stored as the path; onBindViewHolder passes this value to
        // TasksManager.getStatus.
        downloadInfo.setPath(list.get(position).getName());
        downloadInfo.setPkgname(list.get(position).getAndroidPackage());
        TasksManager.getInstance().setDownloadInfo(downloadInfo);
        TasksManager.getInstance().addTask(task);

        TasksManager.getInstance().updateViewHolder(task.getId(), itemHolder);

        list.get(position).setTaskId(task.getId());

        task.start();
    }

    /**
     * Runs only when the delete-package setting is on. It deletes the file at the name-based path
     * and every DownloadInfo row for the game id, so the next bind finds no record and falls back
     * to the installed-package check.
     */
    public void deletePackage(int position) {
        if (SPModel.isDeleteApk(mContext)) {
            File file = new File(TasksManager.getInstance()
                    .createPath(list.get(position).getName()));
            file.delete();
            LitePal.deleteAll(DownloadInfo.class, "appId = ?", list.get(position).getId());
        }
    }
}
