/*
 * Takes the outcome of a REX or token transfer that TransActivity started and updates that screen.
 * A true result closes the loading and password dialogs, logs an event, shows a success banner and
 * finishes the screen. An error closes the loading dialog and shows a message under the password
 * field.
 */
package com.solteza.hellopay.trans;

import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.DataUtil;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.StringUtils;
import com.facebook.stetho.common.LogUtil;

class SendResultSubscriber extends BaseSubscriber2<Boolean> {
    final TransActivity transActivity;

    SendResultSubscriber(TransActivity transActivity) {
        this.transActivity = transActivity;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        super.onNext(aBoolean);
        // A false value triggers nothing in this class beyond the base call.
        if (aBoolean) {
            transActivity.hideLoadingDialog();
            DataUtil.onEvent(transActivity.mContext, transActivity.ttype);
            transActivity.inputPwdDialog2.dismiss();
            HPSnackbarUtils.showMsgOkFull(transActivity, R.string.send_ok, R.drawable.ic_do_ok);

            // The finish is posted 3000 ms later on the shared handler, which leaves the banner on
            // screen for that time.
            AppContext.mHandler.postDelayed(() -> transActivity.finish(), 3000);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        transActivity.hideLoadingDialog();
        LogUtil.e(e.toString());
        TextView tvRemind = transActivity.inputDialogBuilder.viewHolder.tvRemind;
        // Only the exact message "Invalid privateKey" maps to the wrong-password text; any other
        // failure shows as a network error.
        StringUtils.setTextDelay(tvRemind, ("Invalid privateKey".equals(e.getMessage())) ? transActivity.getString(R.string.pwd_err) : transActivity.getString(R.string.net_error));
    }
}
