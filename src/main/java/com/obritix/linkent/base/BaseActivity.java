/*
 * Gives every screen the same start and end. onCreate sets the layout from getLayoutId, binds the
 * annotated views with ButterKnife, registers the activity with AppManager, then runs initData and
 * initListener in that order. finish and onDestroy both take the activity off AppManager's stack,
 * and onDestroy also releases the view bindings.
 */
package com.obritix.linkent.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obritix.linkent.utils.AppManager;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set; the init methods can then use the bound fields.
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // initListener may use what initData made.
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * A finishing activity is no longer the current one, even before it is destroyed.
     */
    @Override
    public void finish() {
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }
}
