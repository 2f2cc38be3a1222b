/*
 * Caches the inflated root in mRootView and keeps visibleToUser in step with three sources:
 * creation of the view, the pager's setUserVisibleHint and show or hide through onHiddenChanged.
 * Each source calls onLazyLoad when the page becomes visible with its view built, so onLazyLoad
 * can run many times and must cope with repeats.
 */
package cleaner.base.app.module.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab and page fragments: contract getContentViewId / initView() / initData().
 * (The scan screens' contract getLayoutId / initView(View) / initPresenter is
 * lib.support.app.feature.common.base.fragment.BaseFragment.)
 * The view is built once per fragment, so initView and initData run once even when a pager
 * destroys and recreates the view. onLazyLoad runs whenever the page, with its view built,
 * becomes visible; visibleToUser tells whether it is shown now.
 */
public abstract class BaseFragment extends Fragment {
    private View mRootView;
    protected boolean visibleToUser;

    public abstract int getContentViewId();

    public abstract void initView();

    public void initData() {
    }

    /**
     * Reloads the page's data; pages with data to reload override it.
     */
    public void onRefreshData() {
    }

    public void onLazyLoad() {
    }

    /**
     * Returns true when the fragment has handled the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Valid only after onCreateView has built the root; an earlier call throws
     * NullPointerException.
     */
    public View obtainView(int id) {
        return mRootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached root is first detached from its old parent, because a view can
        // have only one parent and the container adds it again.
        if (mRootView == null) {
            // By default the hint is true and the fragment is not hidden, so a page outside a
            // pager counts as visible and loads at once.
            visibleToUser = getUserVisibleHint() && !isHidden();
            mRootView = inflater.inflate(getContentViewId(), container, false);
            initView();
            initData();
            if (visibleToUser) {
                onLazyLoad();
            }
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser && !isHidden();
        // Before the view exists the hint is only recorded; onCreateView then calls onLazyLoad if
        // the page is still visible.
        if (visibleToUser && mRootView != null) {
            onLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden page keeps its view, so showing it again reloads its data only through
        // onLazyLoad.
        visibleToUser = !hidden && getUserVisibleHint();
        if (visibleToUser && mRootView != null) {
            onLazyLoad();
        }
    }
}
