/*
 * Gives its subclasses the same setup once their view exists: arguments first, then initView,
 * initData and initListener. The isPrepared and isLoaded flags gate lazyLoad so that it fires once
 * the view is ready and the fragment is visible, whichever comes last. Both flags are reset with
 * the view, so a recreated view loads again. Messages and loading dialogs follow BaseActivity,
 * with dialogs shown on the host activity.
 */
package com.solteza.hellopay.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solteza.delegate.IFragment;
import com.solteza.exception.ApiException;
import com.solteza.mvp.IView;
import com.solteza.util.LoadDialogUtil;
import com.solteza.util.StringUtils;
import com.solteza.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every fragment. lazyLoad() runs once, after the views are set up and the fragment is
 * visible to the user.
 */
public abstract class BaseFragment extends Fragment implements IFragment, IView {

    protected Context mContext;
    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set from getActivity(), so mContext is the host activity for the dialogs and toasts that
        // follow.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding on the inflated view fills the @BindView fields before onViewCreated runs
        // initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        initView();
        initData();
        initListener();
        isPrepared = true;
        // Example: a fragment outside a pager keeps the default visible hint of true, so it loads
        // here, right after initListener.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; isPrepared is still false then, so the
        // load waits for onViewCreated. Example: with the hint false at creation and true on a
        // swipe, the load runs on the swipe; swiping away and back again does nothing, since
        // isLoaded is set.
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    public boolean isKeyboardEnable() {
        return true;
    }

    protected void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags ties lazyLoad to the view, so a new view after this loads again.
        isPrepared = false;
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Requests are tied to the fragment rather than the view, so they are disposed here and
        // can outlast onDestroyView.
        disposables.dispose();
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
        if (!StringUtils.isEmpty(apiException.getMessage())) {
            ToastUtils.showShort(apiException.getMessage());
        }
    }

    @Override
    public void hideLoadingDialog() {
        AppContext.mHandler.post(LoadDialogUtil::dismissWaitDialog);
    }

    @Override
    public void showLoadingDialog() {
        LoadDialogUtil.showWaitDialog(getActivity());
    }

    @Override
    public void showLoadingDialog(String message) {
        LoadDialogUtil.showWaitDialog(getActivity(), message);
    }

    @Override
    public void showLoadingDialog(String message, boolean isCanCanceled) {
        LoadDialogUtil.showWaitDialog(getActivity(), message, isCanCanceled);
    }
}
