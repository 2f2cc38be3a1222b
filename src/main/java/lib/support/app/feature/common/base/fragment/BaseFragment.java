/*
 * Inflates the layout a subclass names and hands the root view to the subclass's setup hooks. It
 * also gives subclasses a back-press hook that hosts can query.
 */
package lib.support.app.feature.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the scan screens' fragments: contract getLayoutId / initPresenter / initView(View).
 * (The tab pages' contract getContentViewId / initView() / initData() is
 * cleaner.base.app.module.main.fragment.BaseFragment.)
 * onCreateView inflates the layout, then calls initPresenter before initView, because initView
 * already uses what the presenter set up.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The inflated layout, under both names the subclasses read.
     */
    protected View mRootView;
    /**
     * The same object as mRootView. It is null until onCreateView has run.
     */
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(View view);

    /**
     * Returns true when the fragment has handled the back press.
     */
    public boolean onBackPressed() {
        // The default lets the host handle the back press itself.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        rootView = mRootView;
        initPresenter();
        initView(mRootView);
        return mRootView;
    }
}
