/*
 * UI callbacks driven by presenters and the subscribers: loading dialogs and pull-to-refresh
 * indicators around a request, plain or resource-string messages, and error display from an
 * ApiException.
 */
package com.solteza.mvp;

import android.support.annotation.StringRes;

import com.solteza.exception.ApiException;

public interface IView {

    void showRefreshLoading();

    void finishRefresh();

    void showMessage(String message);

    void showMessage(@StringRes int message);

    void showErrorException(ApiException apiException);

    void hideLoadingDialog();

    void showLoadingDialog();

    void showLoadingDialog(String message);

    void showLoadingDialog(String message,boolean isCanCanceled);
}
