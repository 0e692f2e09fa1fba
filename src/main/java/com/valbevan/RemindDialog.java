/*
 * Builds and shows a dialog from the shared dialog_public layout. RemindDialogBuilder collects
 * texts, click listeners, flags and a btnType through chained setters. create then inflates the
 * layout, binds a ViewHolder, applies whatever was set, styles it by btnType and blurs the
 * background when the context is an Activity. It returns the dialog with the builder attached, so
 * callers can reach the inflated view, the holder and the dialog through getBuilder or the
 * builder's public fields.
 */
package com.valbevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solteza.hellopay.R;
import com.solteza.util.DialogUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.FastBlurUtility;
import com.solteza.util.StringUtils;

public class RemindDialog extends Dialog {

    private RemindDialogBuilder builder;

    public RemindDialog(Context context) {
        super(context);
    }

    public RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBuilder(RemindDialogBuilder builder) {
        this.builder = builder;
    }

    public RemindDialogBuilder getBuilder() {
        return builder;
    }

    /**
     * Skips super.show when the dialog is already showing, so repeated calls do not show it twice.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }


    public static class RemindDialogBuilder {

        Context context;

        String title;

        String message;

        SpannableStringBuilder messageSbuilder;

        String remind1;

        String startText;

        String endText;

        SpannableStringBuilder remind1Sbuilder;

        /**
         * False unless setCancel(true) is called, so by default create makes a dialog that cannot
         * be cancelled.
         */
        boolean cancel;

        /**
         * Chooses the style branch in create. It defaults to 0, the warning-icon style, and values
         * other than 0, 1, 3 and 4 leave the layout as inflated.
         */
        int btnType;

        private View.OnClickListener positiveButtonListener;

        private View.OnClickListener negativeButtonListener;

        /**
         * inflate, viewHolder and dialog are filled by create and replaced on each call.
         */
        public View inflate;

        public ViewHolder viewHolder;

        public Dialog dialog;

        boolean isShowSingle;

        boolean isShowEt1;

        public RemindDialogBuilder(Context context) {
            this.context = context;
        }

        public RemindDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public RemindDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public RemindDialogBuilder setMessageSbuilder(SpannableStringBuilder messageSbuilder) {
            this.messageSbuilder = messageSbuilder;
            return this;
        }

        public RemindDialogBuilder setRemind1(String remind1) {
            this.remind1 = remind1;
            return this;
        }

        public RemindDialogBuilder setRemind1Sbuilder(SpannableStringBuilder remind1Sbuilder) {
            this.remind1Sbuilder = remind1Sbuilder;
            return this;
        }

        public RemindDialogBuilder setStartText(String startText) {
            this.startText = startText;
            return this;
        }

        public RemindDialogBuilder setEndText(String endText) {
            this.endText = endText;
            return this;
        }


        public RemindDialogBuilder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public RemindDialogBuilder setBtnType(int btnType) {
            this.btnType = btnType;
            return this;
        }

        public RemindDialogBuilder setPositiveButtonListener(View.OnClickListener positiveButtonListener) {
            this.positiveButtonListener = positiveButtonListener;
            return this;
        }

        public RemindDialogBuilder setNegativeButtonListener(View.OnClickListener negativeButtonListener) {
            this.negativeButtonListener = negativeButtonListener;
            return this;
        }

        public RemindDialogBuilder setShowSingle(boolean showSingle) {
            isShowSingle = showSingle;
            return this;
        }


        public RemindDialogBuilder setShowEt1(boolean showEt1) {
            isShowEt1 = showEt1;
            return this;
        }

        public RemindDialog create() {
            RemindDialog jkDialog = new RemindDialog(context, R.style.MyDialogStyle);
            inflate = LayoutInflater.from(context).inflate(R.layout.dialog_public, null);
            viewHolder = new ViewHolder(inflate);
            // The title view is made visible only when a non-empty title was set.
            if (!StringUtils.isEmpty(title)) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(title);
            }
            if (!StringUtils.isEmpty(message)) {
                viewHolder.tvContent.setText(message);
            }
            // Applied after message, so a non-empty messageSbuilder replaces a plain message set
            // on the same builder.
            if (!StringUtils.isEmpty(messageSbuilder)) {
                viewHolder.tvContent.setText(messageSbuilder);
            }
            if (!StringUtils.isEmpty(startText)) {
                viewHolder.btnLeft.setText(startText);
            }
            if (!StringUtils.isEmpty(endText)) {
                viewHolder.btnRight.setText(endText);
            }
            // Single mode hides the right button and noViewUse, leaving only the left button;
            // btnType 3 below makes noViewUse visible again.
            if (isShowSingle) {
                viewHolder.btnRight.setVisibility(View.GONE);
                viewHolder.noViewUse.setVisibility(View.GONE);
            }
            jkDialog.setCancelable(cancel);
            // The left button takes the positive listener and the right one the negative listener.
            viewHolder.btnLeft.setOnClickListener(positiveButtonListener);
            viewHolder.btnRight.setOnClickListener(negativeButtonListener);
            switch (btnType) {
                case 0:
                    viewHolder.ivIcon.setVisibility(View.VISIBLE);
                    viewHolder.ivIcon.setImageResource(R.drawable.ic_warn_dialog);
                    viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.gray3));
                    break;
                case 1:
                    viewHolder.ivIcon.setVisibility(View.GONE);
                    viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.gray3));
                    break;
                // Style 3 shows iv_copy, gives the left button a blue background and aligns the
                // content text to the start.
                case 3:
                    viewHolder.ivIcon.setVisibility(View.GONE);
                    viewHolder.iv_copy.setVisibility(View.VISIBLE);
                    viewHolder.btnLeft.setBackgroundResource(R.drawable.btn_blue3_shape);
                    viewHolder.noViewUse.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setGravity(Gravity.START);
                    break;
                case 4:
                    viewHolder.ivIcon.setVisibility(View.GONE);
                    // split the available width evenly between the two buttons
                    int width = DisplayUtil.getDensityWdith(context) - DisplayUtil.dip2px(context, 80);
                    // If getDensityWdith returns 1080 and dip2px gives 240 for 80 dp, width is 840
                    // and each button gets 420. The widths are set before setContentView, so they
                    // hold at the first layout.
                    viewHolder.btnLeft.getLayoutParams().width = width / 2;
                    viewHolder.btnRight.getLayoutParams().width = width / 2;
                    break;
            }


            jkDialog.setContentView(inflate);
            // The blur helper takes an Activity, so any other context gets no blur.
            if (context instanceof Activity) {
                FastBlurUtility.set(jkDialog, (Activity) context);
            }
            DialogUtil.setFullDialog(jkDialog, true, true);
            // Linking the builder back lets code holding only the dialog reach its ViewHolder
            // through getBuilder.
            jkDialog.setBuilder(this);
            dialog = jkDialog;
            return jkDialog;
        }


        public static class ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            public TextView tvContent;
            @BindView(R.id.no_view_use)
            View noViewUse;
            @BindView(R.id.btn_left)
            TextView btnLeft;
            @BindView(R.id.btn_right)
            public TextView btnRight;
            @BindView(R.id.iv_copy)
            public ImageView iv_copy;

            /**
             * ButterKnife.bind fills the annotated fields through the generated binding, which
             * throws when a required view is absent from the layout.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
