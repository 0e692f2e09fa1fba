/*
 * Base fragment for a paged list with pull-to-refresh and load-more. initView builds an adapter
 * over the shared datas list, hands item drawing to the subclass's convertView, and connects the
 * swipe gesture to refresh() and the adapter's load-more callback to loadMore(). Both paths set
 * page and then call the subclass's getData. The subclass hands results back through doData, which
 * replaces the list for page 1 and appends for later pages. A refresh turns load-more off, and a
 * load-more turns swipe off, so the two never move page at the same time.
 */
package com.solteza.hellopay.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.http.HttpMethods;
import com.solteza.mvp.IListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valbevan.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment implements IListView, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.recycle_content)
  public RecyclerView mRecyclerView;
  @BindView(R.id.swipe_content)
  public SwipeRefreshLayout mSwipeRefresh;
  public List<T> datas = new ArrayList<>();
  protected BaseQuickAdapter<T, BaseViewHolder> adapter;
  /**
   * 1-based page number. refresh resets it to 1, loadMore raises it before fetching, and
   * loadMoreFail lowers it back, so a failure at page 3 leaves it at 2.
   */
  protected int page = 1;
  private int pageSize = HttpMethods.PAGE_SIZE;

  protected abstract int getItemLayout();

  protected abstract void convertView(BaseViewHolder helper, T item);

  /**
   * convertView( BaseViewHolder helper, T item)
   * 是BaseQuickAdapter的必然需要重写方法。
   * setLayoutManager()
   * RecyclerView的设置默认为LinearLayoutManager，如果需要自己的LayoutManager请重写该方法。
   * addViewForAdapter()
   * 如果需要给adapter设置一些自己的属性，考虑重写该方法。
   * getData()
   * 加载数据的方法。
   */


  @Override
  public void initView() {
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setItemAnimator(null);
    // The adapter is built over datas itself, so doData's edits to that list plus
    // notifyDataSetChanged are what the RecyclerView shows.
    adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayout(), datas) {
      @Override
      protected void convert(BaseViewHolder helper, T item) {
        convertView(helper, item);
      }
    };
    // When a subclass turns refresh off, the swipe layout is disabled so a pull gesture does
    // nothing.
    if (isOpenRefresh()) {
      if (mSwipeRefresh != null) {
        mSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            refresh();
          }
        });
      }
    } else {
      if (mSwipeRefresh != null) {
        mSwipeRefresh.setEnabled(false);
      }
    }

    if (isLoadMore()) {
      adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
          loadMore();
        }
      }, mRecyclerView);
    }

    // This subclass hook runs before the load-more view, layout manager and adapter are attached.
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

  }

  public void addViewForAdapter() {

  }

  @Override
  protected void lazyLoad() {
    refresh();
  }

  protected boolean isOpenRefresh() {
    return true;
  }

  public boolean isLoadMore() {
    return true;
  }

  /**
   * Stops the spinner after a 500 ms delay. The checks are repeated inside the Runnable because
   * the view may have been unbound by the time it runs. Load-more is turned back on at once.
   */
  @Override
  public void finishRefresh() {
    if (mSwipeRefresh != null) {
      if (isOpenRefresh()) {
        mSwipeRefresh.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (mSwipeRefresh != null && isOpenRefresh()) {
              mSwipeRefresh.setRefreshing(false);
              mSwipeRefresh.setEnabled(true);
            }
          }
        }, 500);
      }
    }
    adapter.setEnableLoadMore(true);
  }

  @Override
  public void showRefreshLoading() {
    adapter.setEnableLoadMore(false);
  }

  @Override
  public void onLoadMoreRequested() {
    loadMore();
  }

  @Override
  public int getPageSize() {
    return pageSize;
  }

  private void loadMore() {
    // Disables swipe so a pull cannot reset page while the next page loads; doData or loadMoreFail
    // turns it back on. For example, from page 2 this fetches page 3.
    if (mSwipeRefresh.isEnabled()) {
      mSwipeRefresh.setEnabled(false);
    }
    page++;
    getData();
  }

  protected abstract void getData();

  public void refresh() {
    // Returns early while mContext or adapter is still null, that is, before initView has built
    // the adapter.
    if (mContext == null) {
      return;
    }
    if (adapter == null) {
      return;
    }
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
    // The failed page is asked for again on retry.
    page--;
    // Lets the adapter show its failed state. Swipe, which loadMore disabled, is enabled again
    // when refresh is on.
    adapter.loadMoreFail();
    if (mSwipeRefresh != null) {
      if (isOpenRefresh()) {
        if (!mSwipeRefresh.isEnabled()) {
          mSwipeRefresh.setEnabled(true);
        }
      }
    }
  }

  public void doData(List<T> list) {
    // Page 1 or lower replaces the whole list and re-enables load-more. Later pages append; a null
    // or empty later page tells the adapter that nothing more is left.
    if (page <= 1) {
      datas.clear();
      if (mSwipeRefresh.isRefreshing()) {
        mSwipeRefresh.setRefreshing(false);
      }
      datas.addAll(list);
      adapter.notifyDataSetChanged();
      adapter.setEnableLoadMore(true);
    } else {
      if (list == null || list.size() == 0) adapter.loadMoreEnd();
      else {
        datas.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
      }
      if (!mSwipeRefresh.isEnabled()) {
        mSwipeRefresh.setEnabled(true);
      }
    }
  }

}
