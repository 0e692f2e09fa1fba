/*
 * Sets up the applications tab's toolbar, whose left button calls openD on the host MainActivity.
 * It also puts a RecommendApplicationFragment into fl_content as a child fragment.
 */
package com.solteza.hellopay.application;

import android.os.Bundle;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseFragment;
import com.valbevan.LlkjToolBar;

import butterknife.BindView;

/**
 * The applications tab: the recommended applications under the tab's title bar.
 */
public class ApplicationFragment extends BaseFragment {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar mToolbar;

    public static ApplicationFragment newInstance() {
        return new ApplicationFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_application;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
    }

    @Override
    public void initView() {
        mToolbar.setToolBar(getString(R.string.tab_application), true, "", R.drawable.ic_more_start, false, "", -1);
        mToolbar.setTitleBg(android.R.color.white);
        // A restored child fragment manager may already hold the recommended list when the view is
        // recreated; adding only while fl_content is empty avoids stacking a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_content, RecommendApplicationFragment.newInstance()).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The host must be MainActivity, or this cast throws when the button is tapped.
        mToolbar.setLeftButtonOnClickLinster(view -> ((MainActivity) getActivity()).openD());
    }
}
