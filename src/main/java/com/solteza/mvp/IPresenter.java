/*
 * Presenter lifecycle: BasePresenter runs onStart from onAttached and releases view, model and
 * subscriptions in onDestroy.
 */
package com.solteza.mvp;

public interface IPresenter {
    void onStart();//开始加载数据接口

    void onDestroy();//销毁对象
}
