// Stand-in for BottomNavigationViewEx 2.0.x: item views, label sizes and ViewPager syncing over design's BottomNavigationView.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class BottomNavigationViewEx extends BottomNavigationView {

    private OnNavigationItemSelectedListener userListener;
    private ViewPager viewPager;
    // true while a selection turns the pager, so the page change is not turned back into a selection
    private boolean turningPager;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * false: an item's label keeps its size when the item is selected (the large label gets the
     * small label's size).
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (!enable) {
            for (int i = 0; i < getItemCount(); i++) {
                TextView small = getSmallLabelAt(i);
                getLargeLabelAt(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
            }
        }
        return this;
    }

    /** Both labels of every item, in sp. */
    public BottomNavigationViewEx setTextSize(float sp) {
        for (int i = 0; i < getItemCount(); i++) {
            getSmallLabelAt(i).setTextSize(sp);
            getLargeLabelAt(i).setTextSize(sp);
        }
        return this;
    }

    public int getItemCount() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        return menuView == null ? 0 : menuView.getChildCount();
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) getBottomNavigationMenuView().getChildAt(position);
    }

    /** The label an item shows while it is selected. */
    public TextView getLargeLabelAt(int position) {
        return getBottomNavigationItemView(position).findViewById(android.support.design.R.id.largeLabel);
    }

    private TextView getSmallLabelAt(int position) {
        return getBottomNavigationItemView(position).findViewById(android.support.design.R.id.smallLabel);
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Once a pager is set up, the listener is called first on a selection; when it accepts the
     * item, the pager turns to the item's page.
     */
    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        userListener = listener;
        if (viewPager == null) {
            super.setOnNavigationItemSelectedListener(listener);
        }
    }

    /**
     * Keeps the selected item and the pager's page in step both ways: item i goes with page i.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (userListener != null && !userListener.onNavigationItemSelected(item)) {
                    return false;
                }
                int position = indexOf(item);
                if (position >= 0 && viewPager.getAdapter() != null
                        && position < viewPager.getAdapter().getCount()) {
                    turningPager = true;
                    viewPager.setCurrentItem(position, false);
                    turningPager = false;
                }
                return true;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!turningPager) {
                    selectPage(position);
                }
            }
        });
        selectPage(viewPager.getCurrentItem());
    }

    private void selectPage(int position) {
        Menu menu = getMenu();
        if (position >= 0 && position < menu.size()) {
            int itemId = menu.getItem(position).getItemId();
            if (getSelectedItemId() != itemId) {
                setSelectedItemId(itemId);
            }
        }
    }

    private int indexOf(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }
}
