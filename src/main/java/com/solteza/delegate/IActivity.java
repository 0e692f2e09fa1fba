package com.solteza.delegate;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

// Defines the core workflow methods of the Activity, 
// including layout acquisitions, component initialization,
// data acquisitions, and listeners initialization
public interface IActivity {

	@LayoutRes
    int getLayoutResId();

    /**
     * Receives the starting extras of the Activity as a Bundle.
     */
    void getBundleExtras(Bundle extras);

    void initView();

    void initData();

    void initListener();
}
