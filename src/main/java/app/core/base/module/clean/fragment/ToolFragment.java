/*
 * Gives BaseFragment the tool tab's layout id and needs no view setup, since initView is empty.
 */
package app.core.base.module.clean.fragment;

import com.valtevex.aimanager.R;

import cleaner.base.app.module.main.fragment.BaseFragment;

/**
 * The tool tab. The main screen adds it only in the flavour where AppUtil.isXiaoer() holds; this
 * build leaves it out.
 */
public class ToolFragment extends BaseFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_tool;
    }

    @Override
    public void initView() {
    }
}
