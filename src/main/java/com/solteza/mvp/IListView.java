/*
 * View contract for paged lists; BaseListSubscriber2 calls loadMoreFail when a page after the
 * first fails.
 */
package com.solteza.mvp;

/**
 * @des 继承IView，增加每页分页大小方法，方便在使用观察者处处理加载更多失败使用
 */
public interface IListView extends IView {
    int getPageSize();

    /**
     * 加载更多数据失败时调用
     */
    void loadMoreFail();
}
