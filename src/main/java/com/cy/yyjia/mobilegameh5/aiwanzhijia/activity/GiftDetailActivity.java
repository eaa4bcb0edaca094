/*
 * Shows one gift's details and lets a logged-in user claim its code or copy a code already held.
 * All three server calls go through HttpModel.getGiftList and differ only in the action string
 * ("detail", "gift", "list") and the arguments filled in. onCreate reads the gift id from the
 * intent, sets up the related-gift list and toolbar, then requests the detail. A successful detail
 * reply fills the views and starts the related-gift request for the gift's game. The detail reply,
 * receiveGift and the button click share isReceive and giftCode: once a code is known, a tap
 * copies it instead of claiming again.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GiftDetailAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GiftInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.DateUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideBlurformation;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailActivity extends BaseActivity {
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_gift_instr)
    TextView tvInstr;
    @BindView(R.id.tv_gift_useage)
    TextView tvGiftUsage;
    @BindView(R.id.tv_gift_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_gift_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_catagory_name)
    TextView tvGameName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gift_detail_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.relate_gift)
    RelativeLayout relateGift;
    @BindView(R.id.data_to_data)
    TextView dataToData;
    @BindView(R.id.above_recycle)
    TextView aboveRecycle;
    private GiftDetailAdapter mAdapter;
    private List<GiftInfo> list =new ArrayList<>();
    /**
     * Read from the "gift_id" extra and passed unchanged to the detail and claim requests, so it
     * stays null if the extra is missing.
     */
    private String giftId;
    /**
     * False until a claim succeeds or the detail reply carries a code; click uses it to choose
     * between copying and claiming.
     */
    private boolean isReceive;
    /**
     * The code put on the clipboard; it is always set together with isReceive, so it is non-null
     * whenever isReceive is true.
     */
    private String giftCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setAndroidNativeLightStatusBar(mActivity, false);
        if (getIntent() != null) {
            giftId = getIntent().getStringExtra("gift_id");
        }
        // initAdapter runs before requestData because the related-gift reply, started from the
        // detail reply, adds rows to mAdapter.
        initAdapter();
        initToolBar();
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    private void initAdapter() {
        // Starts with no data; getGiftRelate appends the related gifts once its reply arrives.
        mAdapter = new GiftDetailAdapter(mActivity, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
    }

    private void requestData() {
        // Only the user id and gift id are filled for the detail action; the other arguments are
        // passed as empty strings.
        HttpModel.getGiftList(mActivity, "detail", SPModel.getUserId(mActivity), "", giftId, "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // A reply that comes after the screen has gone finds its views unbound, so it is dropped.
                if (isDestroyed()) {
                    return;
                }
                GiftInfo giftInfo = JsonUtils.GsonToBean(data, GiftInfo.class);
                if (giftInfo != null) {
                    // The related request uses the game id from this reply, so it can only start
                    // after the detail has arrived.
                    getGiftRelate(giftInfo.getGameId());
                    setDetailInfo(giftInfo);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, Exception e) {
                // A failed detail request shows the server's message and leaves every view as laid
                // out.
                ToastUtils.showShortToast(mActivity, errorMessage);
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_receive})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_receive:
                // A user who is not logged in is sent to the login screen, and claim state stays
                // unchanged.
                if (SPModel.getLoginStatus(mActivity)) {
                    // isReceive is set by a successful receiveGift on this screen or by a code in
                    // the detail reply, so a tap then copies the code instead of requesting again.
                    if (isReceive) {
                        tvReceive.setText("已领取");
                        // The claimed styling is applied again here, so the button matches the
                        // copied state even if it was changed elsewhere.
                        tvReceive.setTextColor(getResources().getColor(R.color.white));
                        tvReceive.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the stored code as plain text with the clip label "Label".
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", giftCode));
                        ToastUtils.showShortToast(mActivity, "复制成功");
                    } else {
                        receiveGift();
                    }
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
        }
    }

    private void receiveGift() {
        // The "gift" action claims the gift; a successful reply body is the code itself, not JSON.
        HttpModel.getGiftList(mActivity, "gift", SPModel.getUserId(mActivity), "", giftId, "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (isDestroyed()) {
                    return;
                }
                // Any non-null body counts as the code; a null body shows failure and leaves
                // isReceive false, so the next tap tries to claim again.
                if (data != null) {
                    isReceive = true;
                    giftCode = data;
                    tvReceive.setText("已领取");
                    tvReceive.setTextColor(getResources().getColor(R.color.white));
                    tvReceive.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));
                    ToastUtils.showShortToast(mActivity, R.string.receive_successful);
                } else {
                    ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, Exception e) {
                ToastUtils.showShortToast(mActivity, R.string.receive_failure);
            }
        });
    }

    private void setDetailInfo(GiftInfo info) {
        tvName.setText(info.getName());
        tvGameName.setText(info.getGameName());
        // Content and usage come as HTML and are rendered as styled text rather than shown as raw
        // tags.
        tvInstr.setText(Html.fromHtml(info.getContent()));
        tvGiftUsage.setText(Html.fromHtml(info.getHowToUser()));
        // Start and end both "0" mean no expiry: the end view shows the permanent label and the
        // start date and its separator are hidden.
        if (info.getStartTime().equals("0") && info.getEndTime().equals("0")) {
            tvEndDate.setText("永久有效");
            tvStartDate.setVisibility(View.GONE);
            dataToData.setVisibility(View.GONE);
        } else {
            // Times arrive as seconds and are converted to milliseconds, e.g. "1600000000" becomes
            // 1600000000000L before formatting.
            String start = DateUtils.formatTime(Long.parseLong(info.getStartTime()) * 1000L);
            String end = DateUtils.formatTime(Long.parseLong(info.getEndTime()) * 1000L);
            tvEndDate.setText(end);
            tvStartDate.setText(start);
        }
        // The percent string sets both the bar and the label, e.g. "35" gives progress 35 and the
        // text "35%".
        progressBar.setProgress(Integer.parseInt(info.getPercent()));
        tvPercent.setText(info.getPercent() + "%");
        // The same icon is loaded twice: with rounded corners of 16 for the icon and blurred as
        // the header background.
        GlideTool.getInstance().loadImage(mActivity, info.getIcon(), ivIcon, 16);
        Glide.with(mActivity).load(info.getIcon()).apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity))).into(ivBg);
        // A code that is non-empty and not the literal text "null" means the gift was already
        // taken: the button shows it and a tap copies that code.
        if (!TextUtils.isEmpty(info.getCode()) && !info.getCode().equals("null")) {
            isReceive = true;
            giftCode = info.getCode();
            tvReceive.setText("已领取");
            tvReceive.setTextColor(getResources().getColor(R.color.white));
            tvReceive.setBackground(getResources().getDrawable(R.drawable.shape_round_gray));
        }
    }

    protected void initToolBar() {
        try {
            if (toolbar != null) {
                int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
                // On KitKat and later the toolbar is pushed under the status bar: top padding
                // equals the status bar height and the height grows by it, e.g. 150px for 50dp at
                // density 3 plus 72px gives 222px.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    toolbar.setPadding(0, statusBarHeight, 0, 0);
                    toolbar.getLayoutParams().height = ScreenUtils.dp2px(mActivity, 50.0F) + statusBarHeight;
                }
            }
        } catch (Exception e) {
            // Any failure while sizing is logged and the toolbar keeps its layout size.
            e.printStackTrace();
        }
    }

    private void getGiftRelate(String gameId) {
        // The "list" action filters by the game id and also passes "1" and "8".
        HttpModel.getGiftList(mActivity, "list", SPModel.getUserId(mActivity), gameId, "", "", "1", "8", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                String objectJson = JsonUtils.getObjectJson(data, "list");
                // When the "list" field is missing or empty nothing changes; a present but empty
                // list hides the related section.
                if (!TextUtils.isEmpty(objectJson)) {
                    List<GiftInfo> giftInfoList = JsonUtils.jsonToList(objectJson, GiftInfo.class);
                    if (giftInfoList != null && giftInfoList.size() > 0) {
                        mAdapter.addData(giftInfoList);
                    } else {
                        relateGift.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, Exception e) {

            }
        });
    }
}
