/*
 * Serves pages straight from the given list: getItem returns the list's own fragment instances and
 * getCount returns its size.
 */
package app.core.base.module.clean.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import cleaner.base.app.module.main.fragment.BaseFragment;

/**
 * The main screen's pages, one fragment per tab, in list order. behavior is passed on to
 * FragmentPagerAdapter (1 = only the current page is resumed).
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public MainPagerAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // so changing the list later doesn't replace pages already created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
