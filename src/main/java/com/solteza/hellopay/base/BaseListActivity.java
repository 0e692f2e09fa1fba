/*
 * Wires a RecyclerView, a pull-to-refresh layout and a quick adapter over datas. Subclasses supply
 * the item layout, the binding of one item, and getData for the current page. refresh() and
 * load-more both end in getData, and the result comes back through doData or loadMoreFail, which
 * use page to decide between replacing the list and appending to it. The two gestures block each
 * other: a refresh turns load-more off, and a load-more turns the refresh layout off until the
 * page result returns.
 */
package com.solteza.hellopay.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solteza.hellopay.R;
import com.solteza.http.HttpMethods;
import com.solteza.mvp.IListView;
import com.valbevan.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * Paged list screen, the activity twin of BaseListFragment: page starts at 1, refresh() resets it
 * and load-more adds 1. The first page is loaded when the screen opens.
 */
public abstract class BaseListActivity<T> extends BaseActivity implements IListView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycle_content)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_content)
    public SwipeRefreshLayout mSwipeRefresh;
    public List<T> datas = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    protected int page = 1;
    private int pageSize = HttpMethods.PAGE_SIZE;

    protected abstract int getItemLayout();

    protected abstract void convertView(BaseViewHolder helper, T item);

    protected abstract void getData();

    @Override
    public void initView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
        // The adapter holds datas itself, so the changes doData makes to datas appear after
        // notifyDataSetChanged.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayout(), datas) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                convertView(helper, item);
            }
        };
        if (isOpenRefresh()) {
            mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mSwipeRefresh.setOnRefreshListener(this::refresh);
        } else {
            mSwipeRefresh.setEnabled(false);
        }
        if (isLoadMore()) {
            adapter.setOnLoadMoreListener(this, mRecyclerView);
        }
        addViewForAdapter();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        setLayoutManager();
        mRecyclerView.setAdapter(adapter);
    }

    protected void setLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        refresh();
    }

    public void addViewForAdapter() {
    }

    protected boolean isOpenRefresh() {
        return true;
    }

    public boolean isLoadMore() {
        return true;
    }

    @Override
    public void finishRefresh() {
        if (isOpenRefresh()) {
            // The spinner stops 500 ms later; the null check covers the screen being destroyed and
            // unbound in that time.
            mSwipeRefresh.postDelayed(() -> {
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                    mSwipeRefresh.setEnabled(true);
                }
            }, 500);
        }
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void showRefreshLoading() {
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (mSwipeRefresh.isEnabled()) {
            // Turning refresh off while a further page loads keeps a pull from resetting page in
            // the middle of a request.
            mSwipeRefresh.setEnabled(false);
        }
        page++;
        getData();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    public void refresh() {
        if (adapter.isLoadMoreEnable()) {
            adapter.setEnableLoadMore(false);
        }
        if (isOpenRefresh()) {
            mSwipeRefresh.setRefreshing(true);
        }
        page = 1;
        getData();
    }

    @Override
    public void loadMoreFail() {
        // Undoes the page++ from onLoadMoreRequested, so the next attempt asks for the same page
        // again. Example: page 3 fails, page goes back to 2, and the retry loads 3.
        page--;
        adapter.loadMoreFail();
        if (isOpenRefresh() && !mSwipeRefresh.isEnabled()) {
            mSwipeRefresh.setEnabled(true);
        }
    }

    public void doData(List<T> list) {
        // Page 1 is a refresh, so the list is replaced rather than appended to.
        if (page <= 1) {
            datas.clear();
            mSwipeRefresh.setRefreshing(false);
            datas.addAll(list);
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
        } else {
            if (list == null || list.size() == 0) {
                // An empty further page marks the end; page stays at the number that was asked for
                // until the next refresh resets it.
                adapter.loadMoreEnd();
            } else {
                datas.addAll(list);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
            // Restores the pull-to-refresh that onLoadMoreRequested turned off.
            if (isOpenRefresh() && !mSwipeRefresh.isEnabled()) {
                mSwipeRefresh.setEnabled(true);
            }
        }
    }
}
