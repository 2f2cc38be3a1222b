/*
 * Subclasses supply the three hooks, and onCreate runs them once, after super.onCreate. The layout
 * is set before either init hook, so both can look up views.
 */
package com.valtevex.aimanager.assist.picclean;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the clean screens that may switch to a splash ad: contract getLayoutId / initPresenter /
 * initView. onCreate sets the layout, then calls initPresenter before initView, because initView
 * already uses what the presenter set up. No ad is fetched or shown: refresh has no ad to reload,
 * and isCanShowSplash only tells whether the screen would allow one.
 */
public abstract class BaseSwitchAdActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initPresenter();
        initView();
    }

    /**
     * Has no body, so a call has no effect unless a subclass overrides it.
     */
    public void refresh() {
    }

    /**
     * Always false here, so a caller that asks never shows a splash unless a subclass overrides
     * this.
     */
    public boolean isCanShowSplash() {
        return false;
    }
}
