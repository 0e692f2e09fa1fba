/*
 * Base presenter holding a view and a model: onAttached stores both and then runs the onStart
 * hook, subclasses register Rx subscriptions through addDispose, and onDestroy drops the view,
 * destroys the model and disposes every registered subscription. Call onAttached before anything
 * reads mView or mModel, since both stay null until then and become null again after onDestroy.
 */
package com.solteza.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @des presenter基类
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter {
    protected V mView;
    protected M mModel;
    /**
     * Collects subscriptions; after onDestroy it stays disposed, and RxJava disposes anything
     * later added to it at once.
     */
    private CompositeDisposable mCompositeDisposable;

    public void onAttached(V view, M model) {
        mView = view;
        mModel = model;
        onStart();
    }

    @Override
    public void onDestroy() {
        mView = null;
        if (mModel != null) {
            mModel.onDestroy();
            mModel = null;
        }
        unDispose();
    }

    /**
     * 取消订阅
     */
    private void unDispose() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 将订阅的任务存入集合，销毁时取消订阅
     */
    protected void addDispose(Disposable disposable) {
        // Created on first use, or by onDestroy already disposed.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onStart() {

    }
}
