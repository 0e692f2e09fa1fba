/*
 * Builds and shows an input dialog with a title, up to three text fields, a reminder line and two
 * buttons. InputDialogBuilder collects settings through chained setters. create() then inflates
 * the layout, binds its views into a ViewHolder, applies the settings plus a style chosen by
 * btnType, and links the dialog back to the builder. show() uses that link to clear the reminder
 * and all three fields and to focus the first field before each display, so a reopened dialog
 * starts blank. Button clicks go straight to the listeners supplied, and the dialog itself never
 * reads the entered text.
 */
package com.valbevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solteza.hellopay.R;
import com.solteza.util.DialogUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.StringUtils;

/**
 * 公共输入对话框
 */
public class InputDialog2 extends Dialog {

    /**
     * Set by create(). When it is null, show() skips the reset and only displays the dialog.
     */
    private InputDialogBuilder builder;

    public void setBuilder(InputDialogBuilder builder) {
        this.builder = builder;
    }

    public InputDialogBuilder getBuilder() {
        return builder;
    }

    public InputDialog2(Context context) {
        super(context);
    }

    public InputDialog2(Context context, int theme) {
        super(context, theme);
    }

    public InputDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void show() {
        // Checking isShowing() first means a repeated call cannot wipe text the user is typing
        // into an already open dialog.
        if (!isShowing()) {
            if (builder != null && builder.viewHolder != null) {
                builder.viewHolder.tvRemind.setText("");
                builder.viewHolder.etDialogContent.setText("");
                builder.viewHolder.etDialogContent2.setText("");
                builder.viewHolder.etDialogContent3.setText("");
                // Focus goes to the first field even when the second and third are hidden.
                builder.viewHolder.etDialogContent.requestFocus();
            }
            super.show();
        }
    }

    public static class InputDialogBuilder {

        String title;
        /**
         * Hint text for the three fields. For the second and third fields, a non-empty hint is
         * also what makes the field visible in create().
         */
        String hinit1;
        String hinit2;
        String hinit3;
        String leftText;
        String rightText;
        boolean cancel;
        /**
         * With the defaults, create() makes the dialog non-cancelable (cancel is false) and
         * applies the password style of case 0.
         */
        int btnType = 0;
        boolean isShowSingle;
        private boolean isShowEt1;
        private boolean isShowEt2;
        private boolean isShowEt3;

        Context context;
        private View.OnClickListener positiveButtonListener;
        private View.OnClickListener negativeButtonListener;

        public InputDialogBuilder(Context context) {
            this.context = context;
        }

        public InputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InputDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public InputDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public InputDialogBuilder setHinit1(String hinit) {
            this.hinit1 = hinit;
            return this;
        }
        public InputDialogBuilder setHinit2(String hinit) {
            this.hinit2 = hinit;
            return this;
        }
        public InputDialogBuilder setHinit3(String hinit) {
            this.hinit3 = hinit;
            return this;
        }

        public InputDialogBuilder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public InputDialogBuilder setBtnType(int btnType) {
            this.btnType = btnType;
            return this;
        }

        public InputDialogBuilder setShowSingle(boolean isShowSingle) {
            this.isShowSingle = isShowSingle;
            return this;
        }

        public InputDialogBuilder setShowEt1(boolean isShowEt1) {
            this.isShowEt1 = isShowEt1;
            return this;
        }

        public InputDialogBuilder setShowEt2(boolean isShowEt2) {
            this.isShowEt2 = isShowEt2;
            return this;
        }

        public InputDialogBuilder setShowEt3(boolean isShowEt3) {
            this.isShowEt3 = isShowEt3;
            return this;
        }

        /**
         * Attached to btnStart in create(). Passing null leaves that button with no click action.
         */
        public InputDialogBuilder setPositiveButtonListener(View.OnClickListener listener) {
            positiveButtonListener = listener;
            return this;
        }

        /**
         * Attached to btnEnd, which create() hides when isShowSingle is set.
         */
        public InputDialogBuilder setNegativeButtonListener(View.OnClickListener listener) {
            this.negativeButtonListener = listener;
            return this;
        }


        /**
         * Each call inflates a fresh layout and replaces viewHolder. So show() on any dialog made
         * by this builder resets the views of the most recently created dialog.
         */
        public InputDialog2 create() {
            final InputDialog2 dialog = new InputDialog2(context, R.style.MyDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_input_public, null);
            viewHolder = new ViewHolder(layout);
            // When StringUtils reports the title empty, the layout's own title text stays.
            if (!StringUtils.isEmpty(title)) {
                viewHolder.tvDialogTitle.setText(title);
            }
            if (!StringUtils.isEmpty(hinit1)) {
                viewHolder.etDialogContent.setHint(hinit1);
            }
            // The second and third fields are shown only because of their hints. For example, with
            // hinit2 set and hinit3 unset, exactly two fields appear.
            if (!StringUtils.isEmpty(hinit2)) {
                viewHolder.etDialogContent2.setHint(hinit2);
                viewHolder.etDialogContent2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.etDialogContent2.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(hinit3)) {
                viewHolder.etDialogContent3.setHint(hinit3);
                viewHolder.etDialogContent3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.etDialogContent3.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(leftText)) {
                viewHolder.btnStart.setText(leftText);
            }

            if (!StringUtils.isEmpty(rightText)) {
                viewHolder.btnEnd.setText(rightText);
            }

            if (isShowSingle) {
                viewHolder.btnEnd.setVisibility(View.GONE);
            }

            dialog.setCancelable(cancel);
            viewHolder.btnStart.setOnClickListener(positiveButtonListener);
            viewHolder.btnEnd.setOnClickListener(negativeButtonListener);
            int margin = 0;
            int screenw = 0;
            // A btnType outside 0 to 5 adds no styling beyond the settings above.
            switch (btnType) {
                // Masks the first field, caps it at 16 characters, and adds an icon to the left of
                // btnStart's text.
                case 0:
                    //密码输入框
                    DisplayUtil.setDrawbleLeft(context,viewHolder.btnStart, R.drawable.ic_sended, 10);
                    viewHolder.etDialogContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // setFilters replaces the field's whole filter array, so any filters set in
                    // the layout are dropped.
                    InputFilter[] filters = {new InputFilter.LengthFilter(16)};
                    viewHolder.etDialogContent.setFilters(filters);
                    break;
                // Only restyles the two buttons. The first field stays plain text, and this code
                // sets no length cap on it.
                case 1:
                    //蓝色按钮样式
                    viewHolder.btnStart.setBackgroundResource(R.drawable.btn_blue_shape);
                    viewHolder.btnEnd.setBackgroundResource(R.drawable.btn_white_blue_bound_shape);
                    viewHolder.btnEnd.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    break;
                case 2:
                    //普通输入框，最多30个字符
                    margin = DisplayUtil.dip2px(context, 15);
                    // margin2 is declared here but also assigned in case 5. That compiles because
                    // all cases share one scope, so moving this declaration into a block would
                    // break case 5.
                    int margin2 = DisplayUtil.dip2px(context, 50);
                    InputFilter[] filters2 = {new InputFilter.LengthFilter(30)};
                    viewHolder.etDialogContent.setFilters(filters2);
                    // The params are changed in place before setContentView attaches the layout,
                    // so the 15dp side margins and 50dp top margin apply once it is laid out.
                    ConstraintLayout.LayoutParams paramsEd = (ConstraintLayout.LayoutParams) viewHolder.btn_group.getLayoutParams();
                    paramsEd.setMargins(margin,margin2,margin,0);
                    break;
                case 3:
                    //密码输入框单独按钮
                    viewHolder.etDialogContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    InputFilter[] filters3 = {new InputFilter.LengthFilter(16)};
                    viewHolder.etDialogContent.setFilters(filters3);
                    // If getDensityWdith returned 1080 and dip2px gave 240 for 80dp, then screenw
                    // is 840 and each button gets 420.
                    screenw = DisplayUtil.getDensityWdith(context) - DisplayUtil.dip2px(context, 80);
                    viewHolder.btnStart.getLayoutParams().width = screenw /2;
                    viewHolder.btnEnd.getLayoutParams().width = screenw /2;
                    // With btnStart hidden, only btnEnd and its negative listener remain visible.
                    // Cases 3 and 4 run the same steps.
                    viewHolder.btnStart.setVisibility(View.GONE);
                    break;
                case 4:
                    //密码输入框单独按钮
                    viewHolder.etDialogContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    InputFilter[] filters4 = {new InputFilter.LengthFilter(16)};
                    viewHolder.etDialogContent.setFilters(filters4);
                    screenw = DisplayUtil.getDensityWdith(context) - DisplayUtil.dip2px(context, 80);
                    viewHolder.btnStart.getLayoutParams().width = screenw/2;
                    viewHolder.btnEnd.getLayoutParams().width = screenw/2;
                    viewHolder.btnStart.setVisibility(View.GONE);
                    break;
                case 5:
                    //密码输入框，带删除提示
                    viewHolder.etDialogContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    viewHolder.btnStart.setBackgroundResource(R.drawable.btn_blue_shape);
                    viewHolder.btnEnd.setBackgroundResource(R.drawable.btn_white_blue_bound_shape);
                    viewHolder.btnEnd.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
                    viewHolder.tvRemind2.setVisibility(View.VISIBLE);
                    viewHolder.tvRemind2.setText(R.string.delete_remind);
                    margin = DisplayUtil.dip2px(context, 15);
                    margin2 = DisplayUtil.dip2px(context, 100);
                    ConstraintLayout.LayoutParams paramsP2 = (ConstraintLayout.LayoutParams) viewHolder.btn_group.getLayoutParams();
                    paramsP2.setMargins(margin,margin2,margin,0);
                    break;

            }
            // The content is set only after every view change above, and the builder is linked
            // next so show() can reset these views.
            dialog.setContentView(layout);
            dialog.setBuilder(this);
            // The cast requires an Activity, so FastBlurUtility.set is skipped for any other kind
            // of Context.
            if (context instanceof Activity) {
                FastBlurUtility.set(dialog, (Activity) context);
            }
            DialogUtil.setFullDialog(dialog, true, true);
            return dialog;
        }

        /**
         * Null until the first create(), then replaced by each later create().
         */
        public ViewHolder viewHolder;

        /**
         * The ButterKnife.bind call in the constructor fills these fields through the binding
         * class, so every field needs a view of that id and type in dialog_input_public. The
         * returned Unbinder is not kept, so the references last as long as the holder does.
         */
        public static class ViewHolder {

            @BindView(R.id.tv_dialog_title)
            public TextView tvDialogTitle;
            @BindView(R.id.et_dialog_content)
            public EditText etDialogContent;
            @BindView(R.id.et_dialog_content2)
            public EditText etDialogContent2;
            @BindView(R.id.et_dialog_content3)
            public EditText etDialogContent3;
            @BindView(R.id.tv_remind)
            public TextView tvRemind;
            @BindView(R.id.tv_remind2)
            public TextView tvRemind2;
            @BindView(R.id.btn_start)
            public DrawableCenterTextView btnStart;
            @BindView(R.id.btn_end)
            public DrawableCenterTextView btnEnd;
            @BindView(R.id.btn_group)
            public ConstraintLayout btn_group;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
