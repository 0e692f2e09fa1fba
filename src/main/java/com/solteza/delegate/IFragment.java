package com.solteza.delegate;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

// Defines the core workflow methods of the Fragment, 
// including layout acquisitions, component initialization,
// data acquisitions, and listeners initialization
public interface IFragment {

    @LayoutRes
    int getLayoutResId();

    /**
     * Receives the argument extras of the Fragment as a Bundle.
     */
    void getBundleExtras(Bundle extras);

    void initView();

    void initData();

    void initListener();
}
