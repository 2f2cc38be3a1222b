/*
 * Abstract screen base like BaseFragmentActivity, with one extra overridable step for the status
 * bar between setting the layout and finding the views.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.base.module.clean.manager.AppManager;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the fragment-hosting screens with an immersive status bar. onCreate runs the template in
 * this order: doSomeThingBeforeSetContentView, setContentView(getContentViewId()),
 * initImmersionBar, initView, initData. The screen is kept in the AppManager stack from onCreate
 * to onDestroy, so AppManager.finishAllActivity closes it.
 */
public abstract class BaseFragmentActivityImmersionBar extends AppCompatActivity {

    public abstract int getContentViewId();

    public abstract void doSomeThingBeforeSetContentView();

    public abstract void initView();

    public abstract void initData();

    /**
     * Sets up the status bar with ImmersionBar's defaults; subclasses add their colours after
     * calling this.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        doSomeThingBeforeSetContentView();
        setContentView(getContentViewId());
        // Overridable; whatever an override sets up here is in place before initView runs.
        initImmersionBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here, before super.onDestroy, mirrors the registration in onCreate; a
        // subclass that overrides onDestroy must call super to leave the stack.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
