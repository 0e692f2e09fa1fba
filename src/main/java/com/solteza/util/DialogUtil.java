/*
 * Builds and styles dialogs: getDialg creates a titleless dialog around a given view and passes it
 * to setFullDialog, which can stretch width, height or both to the parent and sets a window
 * animation. showPermissionDialog instead goes through the external RemindDialog builder and
 * offers a button that opens this app's system settings page.
 */
package com.solteza.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solteza.hellopay.R;
import com.valbevan.RemindDialog;

public class DialogUtil {

    public static Dialog getDialg(Context context, View view, boolean iswidth, boolean isheight) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        setFullDialog(dialog, iswidth, isheight);
        return dialog;
    }

    public static void setFullDialog(Dialog dialog, boolean iswidth, boolean isheight) {
        Window window = dialog.getWindow();
        // The animation is set whenever a window exists, even with both flags false; a false flag
        // leaves that dimension as it was.
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (iswidth){
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (isheight){
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public static Dialog getDialg(Context context, View view) {
        return getDialg(context, view, false, false);
    }

    /**
     * 提示
     */
    public static void showPermissionDialog(final Context mContext, String msg) {
        RemindDialog.RemindDialogBuilder remindDialogBuilder = new RemindDialog.RemindDialogBuilder(mContext);
        remindDialogBuilder.setBtnType(2);
        remindDialogBuilder.setStartText(mContext.getString(R.string.cancel));
        remindDialogBuilder.setEndText(mContext.getString(R.string.to_set));
        remindDialogBuilder.setMessage(msg);
        // Both listeners read remindDialogBuilder.dialog at click time, not at setup, and the null
        // check covers a click while that field is unset.
        remindDialogBuilder.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remindDialogBuilder.dialog != null) {
                    remindDialogBuilder.dialog.dismiss();
                }
            }
        });
        remindDialogBuilder.setNegativeButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system app details page for this package, named by a package: URI,
                // then dismisses the prompt.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(intent);
                if (remindDialogBuilder.dialog != null) {
                    remindDialogBuilder.dialog.dismiss();
                }
            }
        });
        remindDialogBuilder.create().show();
    }

}
