/*
 * Abstract screen base that registers each instance with AppManager and lets subclasses supply
 * layout, views and data through four abstract hooks, each called once from onCreate.
 */
package com.valtevex.aimanager.manager.mainmanager.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.base.module.clean.manager.AppManager;

/**
 * Base of the fragment-hosting screens. onCreate runs the template in this order:
 * doSomeThingBeforeSetContentView, setContentView(getContentViewId()), initView, initData, so
 * initData can use the views initView found. The screen is kept in the AppManager stack from
 * onCreate to onDestroy.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    public abstract void doSomeThingBeforeSetContentView();

    public abstract int getContentViewId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // Runs before setContentView, so window features that must be requested before the layout
        // is set belong here.
        doSomeThingBeforeSetContentView();
        setContentView(getContentViewId());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // A subclass that overrides onDestroy must call super, or the screen stays registered.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
