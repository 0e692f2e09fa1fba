/*
 * Subclasses share one fixed startup: the language-adjusted context is attached, portrait is
 * requested, the layout is set and bound, extras are handed over, and then the three init steps
 * run. Requests registered with addDispose live until onDestroy, where they are disposed before
 * the views are unbound. A touch outside the focused field closes the keyboard. The IView
 * callbacks turn messages and errors into toasts and pass loading calls to LoadDialogUtil.
 */
package com.solteza.hellopay.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.solteza.delegate.IActivity;
import com.solteza.exception.ApiException;
import com.solteza.mvp.IView;
import com.solteza.util.KeyboardUtil;
import com.solteza.util.LoadDialogUtil;
import com.solteza.util.StringUtils;
import com.solteza.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: layout, bindings, extras, then initView, initData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements IActivity, IView {

    public Context mContext;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the new base context in the stored language before the activity creates any
        // resources from it.
        super.attachBaseContext(AppContext.withLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSePo()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A layout id of 0 means the screen has no layout of its own.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            // Bound views exist from here on, so initView can use them; with no layout, unbinder
            // stays null and onDestroy skips it.
            unbinder = ButterKnife.bind(this);
        }
        mContext = this;
        // getBundleExtras is skipped when there are no extras, so subclasses must cope with fields
        // left at their defaults.
        if (getIntent().getExtras() != null) {
            getBundleExtras(getIntent().getExtras());
        }
        initView();
        initData();
        initListener();
    }

    /**
     * true: the screen is kept in portrait.
     */
    public boolean isSePo() {
        return true;
    }

    /**
     * true: a touch outside the focused field closes the keyboard.
     */
    public boolean isKeyboardEnable() {
        return true;
    }

    /**
     * The view that stands under the status bar, if the screen has one.
     */
    protected View getViewSetTB() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isKeyboardEnable()) {
            View focus = getCurrentFocus();
            Rect rect = new Rect();
            // Only a touch-down outside the focused view's visible rectangle closes the keyboard;
            // the event is dispatched either way.
            if (focus != null && focus.getGlobalVisibleRect(rect) && !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                KeyboardUtil.closeKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending requests from reaching this screen's subscribers after it
        // is gone.
        disposables.dispose();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showRefreshLoading() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMessage(@StringRes int message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showErrorException(ApiException apiException) {
        // An empty message shows nothing.
        if (!StringUtils.isEmpty(apiException.getMessage())) {
            ToastUtils.showShort(apiException.getMessage());
        }
    }

    /**
     * May be called from any thread. It runs on the main thread after the pending show.
     */
    @Override
    public void hideLoadingDialog() {
        AppContext.mHandler.post(LoadDialogUtil::dismissWaitDialog);
    }

    @Override
    public void showLoadingDialog() {
        // Needs a live activity window; unlike hideLoadingDialog, this runs on the calling thread.
        LoadDialogUtil.showWaitDialog(this);
    }

    @Override
    public void showLoadingDialog(String message) {
        LoadDialogUtil.showWaitDialog(this, message);
    }

    @Override
    public void showLoadingDialog(String message, boolean isCanCanceled) {
        LoadDialogUtil.showWaitDialog(this, message, isCanCanceled);
    }
}
