/*
 * Implemented by an activity; FragmentListPagerAdapter calls it with a page's fragment whenever
 * that page becomes primary.
 */
package shared.components.modules.manager.common.fragment;

import cleaner.base.app.module.main.fragment.BaseFragment;

/**
 * A screen with pages that is told which page is shown now.
 */
public interface FragmentSelectListener {
    void setSelectedFragment(BaseFragment selectedFragment);
}
