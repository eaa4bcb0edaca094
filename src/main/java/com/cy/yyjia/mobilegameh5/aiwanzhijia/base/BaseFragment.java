/*
 * Builds the fragment's view once through the subclass's createView, binds it with ButterKnife and
 * runs init, then returns that same cached view on every later onCreateView call. Bindings are
 * released only in onDestroy.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    Unbinder unbinder;
    public View contentView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext().getApplicationContext();
        // Only the first call builds, binds and initialises, so init sees only that first
        // savedInstanceState.
        if (contentView == null) {
            contentView = createView(inflater, container);
            unbinder = ButterKnife.bind(this, contentView);
            init(savedInstanceState);
        }

        // Detach the cached view from any earlier parent so the framework can attach it again
        // without throwing.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unbinder.unbind();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void init(Bundle savedInstanceState);
}
