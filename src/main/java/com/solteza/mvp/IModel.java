/*
 * Model contract; BasePresenter.onDestroy calls onDestroy on its model before dropping it.
 */
package com.solteza.mvp;

public interface IModel {
    void onDestroy();

}
