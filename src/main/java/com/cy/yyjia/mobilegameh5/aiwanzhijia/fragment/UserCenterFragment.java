/*
 * Profile tab: a header showing the user name or a login button, and a menu built in code with one
 * tappable row per Constants.USER_CENTER_NAME entry. Each row passes its index to onMenuClick. For
 * logged-out users, every entry except 5 and 7 goes to LoginActivity. Otherwise a row opens a list
 * page, the wallet page, the account page, settings, a change-password dialog or a
 * customer-service dialog. The header is refreshed on each resume from the login state saved in
 * SPModel.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.AccountActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.LoginActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.MyListActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.PlayActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.activity.SettingActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseFragment;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.CustomerInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeMsgResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ScreenUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.Utils;

/**
 * 我的：header (user name or a 登录 button), then one row per Constants.USER_CENTER_NAME entry.
 * Entries 0-4 and 6 are the user's own and ask for login first.
 */
public class UserCenterFragment extends BaseFragment {
    /**
     * Indexed by menu position: rows 0, 1 and 2 open MyListActivity with gift, favorite and
     * played.
     */
    private static final String[] MY_LIST_TYPES = {"gift", "favorite", "played"};
    private TextView tvUserName;
    private Button btnLogin;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        tvUserName = view.findViewById(R.id.tv_user_name);
        btnLogin = view.findViewById(R.id.btn_login);
        LinearLayout llMenu = view.findViewById(R.id.ll_menu);
        // 16 dp converted to pixels for this screen, used on all four sides of each row.
        int padding = ScreenUtils.dp2px(getActivity(), 16);
        for (int i = 0; i < Constants.USER_CENTER_NAME.length; i++) {
            TextView row = new TextView(getActivity());
            row.setText(getString(Constants.USER_CENTER_NAME[i]));
            row.setTextSize(15);
            row.setTextColor(getResources().getColor(R.color.text_dark));
            row.setBackgroundResource(R.color.white);
            row.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 1 px bottom margin leaves a thin gap between rows.
            lp.bottomMargin = 1;
            // Copied into a final local so that each listener keeps its own row index rather than
            // the changing loop variable.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(index);
                }
            });
            llMenu.addView(row, lp);
        }
        return view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the login state on every resume keeps the header correct after returning from
        // another screen, such as LoginActivity.
        refreshHeader();
    }

    private void refreshHeader() {
        boolean login = SPModel.getLoginStatus(getActivity());
        tvUserName.setText(login ? SPModel.getUserName(getActivity()) : "未登录");
        btnLogin.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    private void onMenuClick(int index) {
        // 设置 (5) and 客服中心 (7) need no login.
        if (index != 5 && index != 7 && !SPModel.getLoginStatus(getActivity())) {
            JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
            return;
        }
        String uid = SPModel.getUserId(getActivity());
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
            case 1:
            case 2:
                // index is 0, 1 or 2 here, so it addresses MY_LIST_TYPES directly; for example,
                // tapping row 1 opens the favorite list.
                bundle.putString("type", MY_LIST_TYPES[index]);
                JumpUtils.Jump2OtherActivity(getActivity(), MyListActivity.class, bundle);
                break;
            case 3:
                // The wallet page is a web address carrying the uid, opened in PlayActivity.
                bundle.putString("play_url", HttpModel.getWalletUrl(uid));
                JumpUtils.Jump2OtherActivity(getActivity(), PlayActivity.class, bundle);
                break;
            case 4:
                JumpUtils.Jump2OtherActivity(getActivity(), AccountActivity.class);
                break;
            case 5:
                JumpUtils.Jump2OtherActivity(getActivity(), SettingActivity.class);
                break;
            case 6:
                showChangePasswordDialog(uid);
                break;
            // This branch covers 7 and any index from 8 up, so every such row opens the customer
            // info.
            default:
                showCustomerInfo();
                break;
        }
    }

    /**
     * 账户安全：旧密码、新密码、确认新密码. The dialog stays open until the input is valid.
     */
    private void showChangePasswordDialog(final String uid) {
        // Passing null as the parent works here because the view goes into the dialog through
        // setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_password, null);
        final EditText etOld = view.findViewById(R.id.et_old_password);
        final EditText etNew = view.findViewById(R.id.et_new_password);
        final EditText etConfirm = view.findViewById(R.id.et_confirm_password);
        // The positive button gets a null listener at build time, and its real listener is set
        // after show, because the button exists only once the dialog is shown. That later listener
        // does not dismiss the dialog by itself.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(Constants.USER_CENTER_NAME[6]))
                .setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = etOld.getText().toString().trim();
                String newPassword = etNew.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showShortToast(mContext, "请输入密码");
                    return;
                }
                // The confirmation is compared with the trimmed new password; for example, "abc "
                // and "abc" match.
                if (!newPassword.equals(etConfirm.getText().toString().trim())) {
                    ToastUtils.showShortToast(mContext, "两次输入的新密码不一致");
                    return;
                }
                HttpModel.resetPassword(mContext, uid, oldPassword, newPassword, new CodeMsgResult() {
                    @Override
                    public void onSuccess(String msg) {
                        // The success text is the server message, or a default when that message
                        // is empty. Only success closes the dialog, so an error leaves the input
                        // in place for another try.
                        ToastUtils.showShortToast(mContext, TextUtils.isEmpty(msg) ? "修改成功" : msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showShortToast(mContext, msg);
                    }
                });
            }
        });
    }

    /**
     * 客服中心：the CustomerInfo from the server, in a dialog.
     */
    private void showCustomerInfo() {
        HttpModel.getCustomerInfo(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                CustomerInfo info = JsonUtils.GsonToBean(data, CustomerInfo.class);
                // The reply may arrive after the fragment has left its activity. getActivity is
                // then null, and no dialog is built.
                if (info == null || getActivity() == null) {
                    return;
                }
                // Each field goes through Utils.checkEmpty before being joined into five lines.
                String message = "客服：" + Utils.checkEmpty(info.getChatname())
                        + "\n电话：" + Utils.checkEmpty(info.getTelphone())
                        + "\n商务QQ：" + Utils.checkEmpty(info.getCustomerqq())
                        + "\n商务微信：" + Utils.checkEmpty(info.getCustomerweixin())
                        + "\n玩家QQ群：" + Utils.checkEmpty(info.getPlayerqq());
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(Constants.USER_CENTER_NAME[7]))
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // For a network failure, msg is the fixed connection-failure text from HttpModel.
                ToastUtils.showShortToast(mContext, msg);
            }
        });
    }
}
