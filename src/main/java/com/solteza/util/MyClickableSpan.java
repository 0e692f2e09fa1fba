/*
 * Builds clickable and styled ranges in a SpannableString and fills TextViews with HTML text. Each
 * clickable range is a MyClickableSpan that passes its stored object to a MyClickable callback on
 * tap and drops the underline. It can be paired with a foreground color span and an absolute size
 * span over the same range. A TextView reacts to these taps only after setClickeAndBgColor
 * installs LinkMovementMethod. setText swaps two known placeholder strings for terms text read
 * through StringUtils.
 */
package com.solteza.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.bean.UserInfoBean;

public class MyClickableSpan extends ClickableSpan {
    MyClickable myClickable;
    /**
     * Passed unchanged to the callback on each click; it stays null when the one-argument
     * constructor is used.
     */
    private Object map;

    public MyClickableSpan(Object map, MyClickable myClickable) {
        this.map = map;
        this.myClickable = myClickable;
    }
    public MyClickableSpan(  MyClickable myClickable) {
        this.myClickable = myClickable;
    }

    @Override
    public void onClick(View widget) {
        myClickable.myClickable(map);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link color that super applies but removes its underline.
        ds.setUnderlineText(false);
    }

    public interface MyClickable {
        void myClickable(Object map);
    }

    public static void setClickableSpanClick(SpannableString spString, int start, int end, Object obj, MyClickable clickable) {
        spString.setSpan(new MyClickableSpan(obj,clickable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setClickableSpanColor(SpannableString spString, int start, int end, int color) {
        spString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setClickableSpanSize(SpannableString spString, int start, int end, int size) {
        spString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setClickableSpan(SpannableString spString, int start, int end, Object obj, int color,MyClickable clickable) {
        spString.setSpan(new MyClickableSpan(obj,clickable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setClickableSpan(SpannableString spString, int start, int end, Object obj, int color, int size, MyClickable clickable) {
        spString.setSpan(new MyClickableSpan(obj,clickable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setSpan(SpannableString spString, int start, int end, boolean isSize, int size, boolean isColor, int color) {
        // Each flag adds its span on its own, so with both false the string is left unchanged.
        if(isColor)
        spString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(isSize)
        spString.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    public static void setClickeAndBgColor(Context mContext, TextView txtView) {
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background tint that LinkMovementMethod draws over a
        // pressed span.
        txtView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

    }

    public static void setText(TextView txtView, String data) {
        // The whole text must equal a localized placeholder. "JP" in the stored language value
        // picks the Japanese file, and any other value, null included, picks the English one.
        if (data.equals(txtView.getContext().getString(R.string.agreement_of_usage_data))) {
            data = StringUtils.getTermsString(txtView.getContext(), "JP".equals(UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN"))?"service.txt":"service_en.txt");
            txtView.setText( Html.fromHtml(data));
        } else if (data.equals(txtView.getContext().getString(R.string.privacy_policy_data))) {
            data = StringUtils.getTermsString(txtView.getContext(), "JP".equals(UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN"))?"private.txt":"private_en.txt");
            txtView.setText(Html.fromHtml(data));
        } else {
            txtView.setText(Html.fromHtml(data));
        }
    }

    /**
     * @param tv
     * @param flag        0:下划线 1:删除
     */
    public static void setTextLine(TextView tv, int flag) {
        // setFlags replaces every paint flag, so flags set earlier are cleared. 0 underlines, 1
        // strikes through, and any other value leaves the flags as they were.
        switch (flag) {
            case 0:
                tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
            case 1:
                tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                break;
        }
        // Antialiasing is turned back on because setFlags above cleared it.
        tv.getPaint().setAntiAlias(true);
    }
}
