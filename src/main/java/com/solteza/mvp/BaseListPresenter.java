/*
 * Base for list presenters: subclasses reload the first page or append the next one, keeping the
 * current page number in pageIndex.
 */
package com.solteza.mvp;

/**
 * @des 列表数据类presenter，重新加载第一页数据，加载更多数据
 */
public abstract class BaseListPresenter<V extends IListView, M extends IModel> extends BasePresenter<V, M> {
    protected int pageIndex = 1;

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 刷新第一页数据，一般用于下拉刷新数据
     */
    public abstract void loadFirstData(boolean isRefresh);

    /**
     * 加载更多数据，一般用于上拉加载更多
     */
    public abstract void loadMoreData();

}
