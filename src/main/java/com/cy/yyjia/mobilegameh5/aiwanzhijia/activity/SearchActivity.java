/*
 * Runs a game search from four sources: an intent keyword, the search button, the keyboard's
 * search action or a retry tap, all sent through search(). search() checks the text, remembers it
 * in lastKeyword, shows the loading state and fetches page 1. Its callback then replaces the
 * adapter's rows and sets the EmptyLayout to hidden or no-data. The retry tap reuses lastKeyword,
 * so it repeats whichever search ran last.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.adapter.GameAdapter;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.bean.GameInfo;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.constants.Constants;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.http.result.CodeDataResult;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.model.HttpModel;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JsonUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.JumpUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.utils.ToastUtils;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.EmptyLayout;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.decoration.SpacingItemDecoration;

import java.util.List;

/**
 * 搜索: searches games by the "keyword" extra (when given) and by what is typed in the box.
 * An empty keyword searches nothing.
 */
public class SearchActivity extends BaseActivity {
    private EditText edtKeyword;
    private EmptyLayout emptyLayout;
    private GameAdapter mAdapter;
    /** The keyword of the last search, asked again on a retry tap. */
    private String lastKeyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edtKeyword = findViewById(R.id.edt_keyword);
        emptyLayout = findViewById(R.id.empty_view);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new GameAdapter(mActivity, null, "search");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        recyclerView.setAdapter(mAdapter);
        // Hidden at first, so nothing covers the list until a search starts.
        emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(lastKeyword);
            }
        });
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.finish(mActivity);
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before searching, so "  abc " searches "abc" and a box holding only
                // spaces counts as empty.
                search(edtKeyword.getText().toString().trim());
            }
        });
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtKeyword.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            // The untrimmed extra goes into the box with the cursor placed after it, and only the
            // search itself uses the trimmed text. An extra of only spaces therefore fills the box
            // but then hits the empty-input toast.
            edtKeyword.setText(keyword);
            edtKeyword.setSelection(keyword.length());
            search(keyword.trim());
        }
    }

    /**
     * 搜索游戏: the first 20 results replace the list.
     */
    private void search(String keyword) {
        // Empty input stops here, before lastKeyword or the loading state change.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShortToast(mActivity, "请输入搜索内容");
            return;
        }
        lastKeyword = keyword;
        emptyLayout.setShowType(EmptyLayout.TYPE_LOADING);
        HttpModel.search(mActivity, keyword, "1", Constants.PER_PAGE, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // The old rows are cleared on every response, so each search replaces the list
                // rather than appending to it.
                mAdapter.clearData();
                // The games are read from the "list" field of the response data.
                List<GameInfo> list = JsonUtils.jsonToList(JsonUtils.getObjectJson(data, "list"), GameInfo.class);
                if (list.size() > 0) {
                    emptyLayout.setShowType(EmptyLayout.TYPE_HIDE);
                    mAdapter.addData(list);
                } else {
                    // No addData follows on this branch, so the explicit notify is what makes the
                    // view drop the cleared rows.
                    mAdapter.notifyDataSetChanged();
                    emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                    ToastUtils.showShortToast(mActivity, "没有找到相关游戏");
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // A failed request also empties the list and shows the no-data state, with the
                // server's message as a toast.
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                emptyLayout.setShowType(EmptyLayout.TYPE_NO_DATA);
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }
}
