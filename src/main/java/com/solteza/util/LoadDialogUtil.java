/*
 * Shows and hides one shared loading dialog with its tip text hidden. The shorter overloads fill
 * in the loading string and make the dialog cancelable. Any open dialog is dismissed on the
 * calling thread before a new one is posted through AppContext.mHandler.
 */
package com.solteza.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.tu.loadingdialog.LoadingDailog;
import com.solteza.hellopay.base.AppContext;
import com.chad.library.R;

public class LoadDialogUtil {

	static LoadingDailog pd;

	public static void showWaitDialog(Context mContext) {
		showWaitDialog(mContext, mContext.getString(R.string.loading));
	}

	public static void showWaitDialog(final Context mContext, String msg) {
		showWaitDialog(mContext, msg, true);
	}

	public static void showWaitDialog(final Context mContext, String msg, final boolean isCancel) {
		if (mContext == null) {
			return;
		}
		if ((mContext instanceof Activity) && (((Activity) mContext).isFinishing())) {
			return;
		}

		if (null != pd) {
			dismissWaitDialog();
		}

		AppContext.mHandler.post(new Runnable() {
			public void run() {
				// This runs only when the posted task runs, so a dialog shown by another posted
				// call in between is kept and no second one is created.
				if (null == pd || !pd.isShowing()) {
					pd = new LoadingDailog.Builder(mContext).create();
					pd.findViewById(com.solteza.hellopay.R.id.tipTextView).setVisibility(View.GONE);
					pd.setCancelable(isCancel);
					pd.show();
				}
			}
		});
	}

	public static void dismissWaitDialog() {
		if (null != pd && pd.isShowing()) {
			pd.dismiss();
		}
		pd = null;
	}
}
