// Stand-in for LoadingDialog 1.0.x LoadingDailog [sic]: a small dialog with a spinner and a tip text.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The dialog with the layout R.layout.tu_loading_dialog: a ProgressBar above the
         * TextView R.id.tipTextView.
         */
        public LoadingDailog create() {
            LoadingDailog dialog = new LoadingDailog(context, R.style.tu_loading_dialog);
            dialog.setContentView(R.layout.tu_loading_dialog);
            return dialog;
        }
    }
}
