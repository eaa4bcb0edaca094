/*
 * Reads the user name and password from two text fields, checks that neither is blank and sends
 * them with HttpModel.login. On success, the uid and userName from the reply are stored through
 * SPModel and the screen closes. On error, only the server's message is shown.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.SPModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;

/**
 * 登录页: sends the user name and password, keeps the user id in SPModel and goes back to the
 * screen that opened it.
 */
public class LoginActivity extends BaseActivity {
    private EditText edtUserName;
    private EditText edtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.main_login));
        edtUserName = findViewById(R.id.edt_user_name);
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Both inputs are trimmed, so a value made only of spaces counts as empty.
        String userName = edtUserName.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        // The user name is checked first, so only one prompt shows even when both fields are
        // empty.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortToast(mActivity, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(mActivity, "请输入密码");
            return;
        }
        // The reply arrives in this callback, so the checks above are the only guard before the
        // request goes out.
        HttpModel.login(mActivity, userName, password, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // Reads the "uid" and "userName" fields from the reply's data JSON.
                SPModel.login(mActivity, JsonUtils.getObjectJson(data, "uid"), JsonUtils.getObjectJson(data, "userName"));
                ToastUtils.showShortToast(mActivity, "登录成功");
                finish();
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // The fields are kept as typed, so the user can correct them and tap login again.
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }
}
