/*
 * A dialog with a title, up to three text fields, a hint line and two buttons. The constructors
 * only store settings in fields. onCreate inflates the layout, looks up the views and then pushes
 * every stored setting through the setters. The left button checks the visible fields in a fixed
 * order and passes all three strings to ItemClickListener.left. The right button calls right and
 * dismisses. setHinit, setEtSetting, setEtVi, setContent and button type 1 use views without null
 * checks, so they need onCreate to have run first.
 */
package com.valbevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.util.DialogUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.StringUtils;

public class InputDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Used to inflate the layout and read resources; blur is applied only when it is an Activity.
     */
    private Context context;
    private String title, leftText, rightText, hinit1, hinit2, hinit3, remind1, remind2, remind3;
    private int btnType;
    View inflate;
    /**
     * tv_remind2 is written only by setTextData and is returned by getTvRemind.
     */
    private TextView tv_title, tv_remind2, btn_left, btn_right;
    private EditText et_dialog_content, et_dialog_content2, et_dialog_content3;
    private ItemClickListener itemClickListener;
    /**
     * These flags decide visibility and also which fields onClick checks.
     */
    private boolean isShowEt1, isShowEt2, isShowEt3;
    /**
     * A value of -1 means unset: resd -1 adds no button icon and maxLength -1 adds no length
     * filter. inputType 1 turns on masking and password checks.
     */
    private int resd = -1, inputType = -1, maxLength = -1;//文字左图标 ，输入框的输入类型，输入框的最大长度
    private boolean isShowSingle = true, cancel = true;//是否显示一个按钮，是否能够被触摸取消
    private TextView tv_remind;

    /**
     * 自定义dialog
     *
     * @param context 上下文
     * @param title   输入框标题
     * @param hinit1  输入框默认提示文字1
     * @param hinit2  输入框默认提示文字2
     * @param hinit3  输入框默认提示文字3
     * @param remind1 错误提示文字1
     * @param remind2 错误提示文字2
     * @param remind3 错误提示文字3
     * @param left    左边按钮文字
     * @param right   右边按钮文字
     * @param cancel  点击空白处是否取消显示
     * @param btnType 按钮背景样式
     * @param type    输入框的输入类型
     * @param resd    左边按钮左图标
     */
    public InputDialog(Context context, String title, String hinit1, String hinit2, String hinit3, String remind1, String remind2, String remind3, String left, String right, boolean cancel, int btnType, int type, int maxLength, boolean isShowSingle, boolean isShowEt1, boolean isShowEt2, boolean isShowEt3, int resd) {
        // No views exist yet, so the values are only stored until onCreate applies them.
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.resd = resd;
        this.title = title;
        this.leftText = left;
        this.rightText = right;
        this.cancel = cancel;
        this.btnType = btnType;
        this.maxLength = maxLength;
        this.isShowSingle = isShowSingle;
        this.inputType = type;

        this.hinit1 = hinit1;
        this.hinit2 = hinit2;
        this.hinit3 = hinit3;
        this.remind1 = remind1;
        this.remind2 = remind2;
        this.remind3 = remind3;
        this.isShowEt1 = isShowEt1;
        this.isShowEt2 = isShowEt2;
        this.isShowEt3 = isShowEt3;


    }

    /**
     * A null or empty title hides the title view. Before onCreate only the field is set, and
     * onCreate applies it later.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tv_title != null) {
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
                tv_title.setVisibility(View.VISIBLE);
            } else
                tv_title.setVisibility(View.GONE);
        }
    }


    /**
     * Needs the views from onCreate, since the fields are used without a null check.
     */
    public void setHinit(String hinit1, String hinit2, String hinit3) {
        this.hinit1 = hinit1;
        this.hinit2 = hinit2;
        this.hinit3 = hinit3;
        et_dialog_content.setHint(hinit1);
        et_dialog_content2.setHint(hinit2);
        et_dialog_content3.setHint(hinit3);
    }

    /**
     * Only stored. These texts are shown by onClick when a required field is empty.
     */
    public void setRmind(String remind1, String remind2, String remind3) {
        this.remind1 = remind1;
        this.remind2 = remind2;
        this.remind3 = remind3;
    }

    /**
     * state 0, 1 and 2 select the first, second and third field; any other value changes nothing.
     */
    public void setContent(String hinit, int state) {
        switch (state) {
            case 0:
                et_dialog_content.setText(hinit);
                break;
            case 1:
                et_dialog_content2.setText(hinit);
                break;
            case 2:
                et_dialog_content3.setText(hinit);
                break;
            default:
                return;
        }

    }

    /**
     * Type 1 masks all three fields. Any other type leaves the masking as it was, so it does not
     * undo an earlier type 1. All three fields share one filter array.
     */
    public void setEtSetting(int type, int maxLength) {
        this.inputType = type;
        this.maxLength = maxLength;
        if (type == 1) {
            et_dialog_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_dialog_content2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_dialog_content3.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (maxLength != -1) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            et_dialog_content.setFilters(filters);
            et_dialog_content2.setFilters(filters);
            et_dialog_content3.setFilters(filters);
        }
    }

    /**
     * An empty text keeps the button's current text and also skips the icon, which is added with a
     * padding of 10 only when resd is not -1.
     */
    public void setLeftText(String leftText, int resd) {
        this.leftText = leftText;
        this.resd = resd;
        if (btn_left != null) {
            if (!TextUtils.isEmpty(leftText)) {
                btn_left.setText(leftText);
                if (resd != -1)
                    DisplayUtil.setDrawbleLeft(context, btn_left, resd, 10);
            }
        }

    }

    /**
     * An empty text keeps the button's layout text.
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
        if (btn_right != null) {
            if (!TextUtils.isEmpty(rightText)) {
                btn_right.setText(rightText);
            }
        }


    }

    /**
     * isShowSingle true hides the right button, leaving only the left one.
     */
    public void setSingle() {
        if (btn_right != null)
            btn_right.setVisibility(isShowSingle ? View.GONE : View.VISIBLE);

    }

    /**
     * Only type 1 restyles the buttons; any other value keeps the layout's look.
     */
    public void setBtnType(int btnType) {
        this.btnType = btnType;
        switch (btnType) {
            case 1:
                btn_left.setBackgroundResource(R.drawable.btn_blue_shape);
                btn_right.setBackgroundResource(R.drawable.btn_white_blue_bound_shape);
                btn_right.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                break;
            default:
                break;

        }

    }

    public void setEtVi(boolean et1, boolean et2, boolean et3) {
        isShowEt1 = et1;
        isShowEt2 = et2;
        isShowEt3 = et3;
        et_dialog_content.setVisibility(isShowEt1 ? View.VISIBLE : View.GONE);
        et_dialog_content2.setVisibility(isShowEt2 ? View.VISIBLE : View.GONE);
        et_dialog_content3.setVisibility(isShowEt3 ? View.VISIBLE : View.GONE);
    }

    public InputDialog(Context context) {
        // Default password prompt: only the first field shown, password type 1, no length limit,
        // both buttons, cancelable and an ic_sended icon on the left button.
        this(context,
                context.getString(R.string.pwd_title),
                context.getString(R.string.password2),
                "", "",
                context.getString(R.string.input_pwd),
                "", "",
                context.getString(R.string.send),
                context.getString(R.string.cancel),
                true, 0,
                1, -1,
                false, true, false, false, R.drawable.ic_sended);


    }


    public InputDialog(Context context, String title, String hinit1, String remind1, String left, String right) {
        // One masked field with caller-supplied texts, no length limit and no button icon.
        this(context, title, hinit1, "", "", remind1, "", "", left, right, true, 0, 1, -1, false, true, false, false, -1);

    }

    public InputDialog(Context context, String title, String hinit1, String remind1, String left, String right, int btnType) {
        this(context, title, hinit1, "", "", remind1, "", "", left, right, true, btnType, 1, -1, false, true, false, false, -1);
    }

    public InputDialog(Context context, String title, String hinit1, String remind1, String left, String right, int inputType, int left_t) {
        // Like the one above, but with a 12-character limit, a caller-chosen input type and left_t
        // as the left button icon.
        this(context, title, hinit1, "", "", remind1, "", "", left, right, true, 0, inputType, 12, false, true, false, false, left_t);
    }

    public InputDialog(Context context, String title) {
        // Password change: three masked fields of up to 16 characters, with the hints reused as
        // the empty-field messages.
        this(context, title,
                context.getString(R.string.input_pwd_now),
                context.getString(R.string.input_pwd_new),
                context.getString(R.string.input_pwd_new2),
                context.getString(R.string.input_pwd_now),
                context.getString(R.string.input_pwd_new),
                context.getString(R.string.input_pwd_new2),
                context.getString(R.string.pwd_update),
                context.getString(R.string.cancel),
                true, 0, 1, 16, false, true, true, true, -1);


    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be found before the setters below run, because several of them use views
        // without checks.
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_input_public, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(cancel);

        tv_title = findViewById(R.id.tv_dialog_title);
        et_dialog_content = findViewById(R.id.et_dialog_content);
        et_dialog_content2 = findViewById(R.id.et_dialog_content2);
        et_dialog_content3 = findViewById(R.id.et_dialog_content3);
        tv_remind = findViewById(R.id.tv_remind);
        tv_remind2 = findViewById(R.id.tv_remind2);

        btn_right = findViewById(R.id.btn_end);
        btn_left = findViewById(R.id.btn_start);
        btn_right.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        setSingle();
        // With cancel false, neither the back key nor a touch outside closes the dialog.
        setCancelable(cancel);
        setBtnType(btnType);
        // Masking and length filters are set before the hints and visibility, on all three fields
        // whether shown or not.
        setEtSetting(inputType, maxLength);
        setHinit(hinit1, hinit2, hinit3);
        setRmind(remind1, remind2, remind3);
        setTitle(title);
        setLeftText(leftText, resd);
        setRightText(rightText);
        setEtVi(isShowEt1, isShowEt2, isShowEt3);
        if (context instanceof Activity) {
            FastBlurUtility.set(this, (Activity) context);
        }
        DialogUtil.setFullDialog(this, true, true);

    }

    @Override
    public void onClick(View v) {
        String content_input = "";
        String content_input2 = "";
        String content_input3 = "";
        // Checks run in order and stop at the first failure: empty first field, bad first
        // password, empty second field, bad second password, empty third field, then a mismatch
        // between the second and third fields. For example, with type 1, three fields shown, the
        // second field "abc12345" and the third "abc12346", both passing isPwdLegal, the
        // pwd_not_same text is shown.
        switch (v.getId()) {
            case R.id.btn_start:
                if (itemClickListener != null) {
                    content_input = StringUtils.getDataFromEdit(et_dialog_content);
                    content_input2 = StringUtils.getDataFromEdit(et_dialog_content2);
                    content_input3 = StringUtils.getDataFromEdit(et_dialog_content3);
                    // Shown before the checks, so it stays visible after a successful submit.
                    tv_remind.setVisibility(View.VISIBLE);
                    if (isShowEt1 && StringUtils.isEmpty(content_input)) {
                        tv_remind.setText(remind1);
                        return;
                    } else if (inputType == 1 && !StringUtils.isPwdLegal(content_input)) {
                        StringUtils.setTextDelay(v, tv_remind, context.getString(R.string.pwd_6));
                        return;
                    } else if (isShowEt2 && StringUtils.isEmpty(content_input2)) {
                        tv_remind.setText(remind2);
                        return;
                    } else if (inputType == 1 && isShowEt2 && !StringUtils.isPwdLegal(content_input2)) {
                        StringUtils.setTextDelay(v, tv_remind, context.getString(R.string.pwd_6));
                        return;
                    } else if (isShowEt3 && StringUtils.isEmpty(content_input3)) {
                        tv_remind.setText(remind3);
                        return;
                    } else if (inputType == 1 && isShowEt3 && !content_input2.equals(content_input3)) {
                        StringUtils.setTextDelay(v, tv_remind, context.getString(R.string.pwd_not_same));
                        return;

                    }
                    // The dialog stays open here; the listener must dismiss it. Without a
                    // listener, the left button just dismisses.
                    itemClickListener.left(content_input, content_input2, content_input3);

                } else
                    dismiss();
                break;
            case R.id.btn_end:
                if (itemClickListener != null)
                    itemClickListener.right();
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns tv_remind2, the view setTextData writes, not tv_remind.
     */
    public TextView getTvRemind() {
        return tv_remind2;
    }

    /**
     * Returns tv_remind, the view that validation messages go to.
     */
    public TextView getTvRemind2() {
        return tv_remind;
    }


    public void setTextData(String textData) {
        tv_remind2.setText(textData);
    }

    /**
     * Writes to tv_remind, the same view onClick uses for validation messages.
     */
    public void setTextData2(String textData) {
        StringUtils.setTextDelay(tv_remind, textData);
    }

    public void setTextData2(int resId) {
        StringUtils.setTextDelay(tv_remind, resId);
    }

    @Override
    public void show() {
        // Skipping an already showing dialog keeps typed text from being wiped. tv_remind is null
        // before the first onCreate, so the reset happens only when the dialog is shown again.
        if (!isShowing()) {
            if (tv_remind != null) {
                tv_remind.setText("");
                et_dialog_content.setText("");
                et_dialog_content2.setText("");
                et_dialog_content3.setText("");
            }
            super.show();
        }

    }


    /**
     * left receives all three field strings in field order, hidden fields included.
     */
    public interface ItemClickListener {

        void left(String... s);

        void right();
    }
}
