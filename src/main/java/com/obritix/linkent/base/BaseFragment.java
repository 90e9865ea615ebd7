/*
 * Inflates the fragment's layout without attaching it to the container and binds its views with
 * ButterKnife. It then calls initView, initListener and initData in that order, before handing the
 * view back. onDestroyView releases the bindings, so bound fields are not to be used once the view
 * is gone.
 */
package com.obritix.linkent.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Listeners are set up here before initData runs, the reverse of BaseActivity's order.
        initListener();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
