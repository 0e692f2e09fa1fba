/*
 * Static helpers that each return a preset builder for InputDialog2 or RemindDialog, filled with
 * text from string resources. Every builder here is set non-cancelable and gets a button type
 * number and a title. The input builders also get field hints, an action text on the left and the
 * cancel string on the right. A builder is returned rather than a dialog, so a caller can change
 * any of these settings before creating it.
 */
package com.valbevan;

import android.content.Context;

import com.solteza.hellopay.R;

public class DialogFactory {

    /**
     * 输入密码，且只有一个输入框
     */
    public static InputDialog2.InputDialogBuilder getDialogBuilder(Context context) {
        // Button type 0, a single password hint and the send string as the action.
        return new InputDialog2.InputDialogBuilder(context)
                .setBtnType(0)
                .setCancel(false)
                .setTitle(context.getString(R.string.pwd_title))
                .setHinit1(context.getString(R.string.password2))
                .setLeftText(context.getString(R.string.send))
                .setRightText(context.getString(R.string.cancel));
    }

    /**
     * Button type 2 with one field for the new wallet name. The action button reuses the
     * pwd_update string.
     */
    public static InputDialog2.InputDialogBuilder getDialogBuilderForUpdateName(Context context) {
        return new InputDialog2.InputDialogBuilder(context)
                .setBtnType(2)
                .setCancel(false)
                .setTitle(context.getString(R.string.wallet_name_update))
                .setHinit1(context.getString(R.string.wallet_name_update_hint))
                .setLeftText(context.getString(R.string.pwd_update))
                .setRightText(context.getString(R.string.cancel));
    }

    /**
     * The only builder here that sets three hints: the current password, the new one and its
     * confirmation. It uses button type 3.
     */
    public static InputDialog2.InputDialogBuilder getDialogBuilderForUpdatePwd(Context context) {
        return new InputDialog2.InputDialogBuilder(context)
                .setBtnType(3)
                .setCancel(false)
                .setTitle(context.getString(R.string.pwd_update2))
                .setHinit1(context.getString(R.string.input_pwd_now))
                .setHinit2(context.getString(R.string.input_pwd_new))
                .setHinit3(context.getString(R.string.input_pwd_new2))
                .setLeftText(context.getString(R.string.pwd_update))
                .setRightText(context.getString(R.string.cancel));
    }

    /**
     * 导出私钥
     */
    public static InputDialog2.InputDialogBuilder getDialogBuilder2(Context context) {
        // This also uses button type 3, but sets only one password hint and the export text as the
        // action.
        return new InputDialog2.InputDialogBuilder(context)
                .setBtnType(3)
                .setCancel(false)
                .setTitle(context.getString(R.string.pri_key_door))
                .setHinit1(context.getString(R.string.password))
                .setLeftText(context.getString(R.string.prikey_export))
                .setRightText(context.getString(R.string.cancel));

    }

    /**
     * Sets only a title and a start button text, with setShowSingle(true) and no end text or
     * message, so the dialog offers a single button.
     */
    public static RemindDialog.RemindDialogBuilder getDialogPri(Context context) {
        return new RemindDialog.RemindDialogBuilder(context)
                .setTitle(context.getString(R.string.pri_key_door))
                .setStartText(context.getString(R.string.hui_bao))
                .setBtnType(3)
                .setCancel(false)
                .setShowSingle(true);
    }

    /**
     * 导出助记词
     */
    public static InputDialog2.InputDialogBuilder getDialogBuilder3(Context context) {
        // Button type 4, a single password field and the memo export text.
        return new InputDialog2.InputDialogBuilder(context)
                .setBtnType(4)
                .setCancel(false)
                .setTitle(context.getString(R.string.show_memo))
                .setHinit1(context.getString(R.string.password))
                .setLeftText(context.getString(R.string.memo_export))
                .setRightText(context.getString(R.string.cancel));
    }

    /**
     * 想要删除
     */
    public static RemindDialog.RemindDialogBuilder getDialogDelete(Context context) {
        // A confirmation without input fields: title, message, a start button to delete and an end
        // button to cancel, with button type 4.
        return new RemindDialog.RemindDialogBuilder(context)
                .setTitle(context.getString(R.string.delete_title))
                .setMessage(context.getString(R.string.delete_remind))
                .setStartText(context.getString(R.string.delete_yes))
                .setEndText(context.getString(R.string.cancel))
                .setBtnType(4)
                .setCancel(false);
    }

    /**
     * 再次输入密码 确定 删除
     */
    public static InputDialog2.InputDialogBuilder getDialogBuilderDelete(Context context) {
        // Button type 5, a single password field and the second delete text as the action.
        return new InputDialog2.InputDialogBuilder(context)
                .setBtnType(5)
                .setCancel(false)
                .setTitle(context.getString(R.string.delete_title2))
                .setHinit1(context.getString(R.string.password))
                .setLeftText(context.getString(R.string.delete_yes2))
                .setRightText(context.getString(R.string.cancel));
    }

}
