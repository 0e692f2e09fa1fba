/*
 * Default RxJava subscriber for paged list requests: it chooses which loading indicator to show
 * from isRefresh and pageIndex, and on error or completion closes that indicator or reports a
 * failed load-more to the IListView. Subclasses override onNext to consume each page.
 */
package com.solteza.observer;

import com.solteza.exception.ApiException;
import com.solteza.mvp.IListView;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * @des 默认的列表的观察者
 */
public class BaseListSubscriber2<T> extends DisposableSubscriber<T> {
    private IListView mIView;
    private boolean isRefresh;
    private int pageIndex;

    public BaseListSubscriber2(IListView baseView, boolean isRefresh, int pageIndex) {
        mIView = baseView;
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
    }

    @Override
    protected void onStart() {
        // DisposableSubscriber's own onStart requests an unbounded amount; skipping this call
        // would leave the flow waiting for demand.
        super.onStart();
        if (isRefresh) {//下拉刷新时,加载中dialog不显示
            mIView.showRefreshLoading();
        } else {
            if (pageIndex == 1) {//第一页时，显示加载loading框
                mIView.showLoadingDialog("");
            }
        }
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        if (pageIndex == 1) {//第一页
            if (e instanceof ApiException) {
                mIView.showErrorException((ApiException) e);
            } else {
                mIView.showErrorException(ApiException.handleException(e));
            }
            if (isRefresh) {//下拉刷新
                mIView.finishRefresh();
            } else {//非下拉刷新时
                mIView.hideLoadingDialog();
            }
        } else {//分页加载更多失败
            mIView.loadMoreFail();
        }
    }

    @Override
    public void onComplete() {
        if (pageIndex == 1) {
            mIView.hideLoadingDialog();
        }
        // Runs for every page, so a load-more completion also ends any refresh indicator.
        mIView.finishRefresh();
    }
}
