/*
 * Stops a SwipeRefreshLayout's refresh indicator, touching it only while a refresh is showing.
 */
package com.solteza.util;

import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshUtil {
    public static void stop(SwipeRefreshLayout swipeRefresh) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
