/*
 * Default RxJava subscriber for single requests: with a view it shows a loading dialog on start
 * and hides it on completion or error, after showing the error; built without a view it only
 * toasts the error message. Subclasses override onNext.
 */
package com.solteza.observer;

import com.solteza.exception.ApiException;
import com.solteza.mvp.IView;
import com.solteza.util.StringUtils;
import com.solteza.util.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * @des 默认的观察者
 */
public class BaseSubscriber2<T> extends DisposableSubscriber<T> {
    private IView mIView;

    public BaseSubscriber2() {

    }

    public BaseSubscriber2(IView baseView) {
        mIView = baseView;
    }

    @Override
    protected void onStart() {
        // Keeps DisposableSubscriber's unbounded request; without it no items would be delivered.
        super.onStart();
        if (mIView != null) {
            mIView.showLoadingDialog("");
        }
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        if (mIView != null) {
            if (e instanceof ApiException) {
                mIView.showErrorException((ApiException) e);
            } else {
                mIView.showErrorException(ApiException.handleException(e));
            }
            mIView.hideLoadingDialog();
            mIView.finishRefresh();
        } else {
            // With no view to report to, the error is converted and toasted, and an empty message
            // shows nothing.
            String errorMessage = ApiException.handleException(e).getMessage();
            if (!StringUtils.isEmpty(errorMessage)) {
                ToastUtils.showShort(errorMessage);
            }
        }
    }

    @Override
    public void onComplete() {
        if (mIView != null) {
            mIView.hideLoadingDialog();
        }
    }
}
