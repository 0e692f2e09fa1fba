/*
 * Applies a custom font to a text view. When the view is inflated from a layout, the two-argument
 * constructor reads the typefaceName styled attribute into the field, then applyCustomFont falls
 * back to the sf_tre string resource when no name was given and loads the Typeface through
 * FontCache. The one-argument constructor sets no font.
 */
package com.valbevan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solteza.hellopay.R;
import com.solteza.util.FontCache;
import com.google.common.base.Strings;

public class CustomTextView extends AppCompatTextView {
    private String typefaceName;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before applyCustomFont, which reads the field this fills.
        init(context, attrs);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {

        if (Strings.isNullOrEmpty(typefaceName)) {
            typefaceName = context.getString(R.string.sf_tre);
        }
        Typeface customFont = FontCache.getTypeface(typefaceName, context);
        setTypeface(customFont);


    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        int total = ta.getIndexCount();
        for (int i = 0; i < total; i++) {
            int index = ta.getIndex(i);
            initAttr(index, ta);
        }
        ta.recycle();
    }

    /**
     * Swaps the font after construction but leaves the stored typefaceName field unchanged.
     */
    public void setTypefaceName2(Context context, String typefaceName) {

        Typeface customFont = FontCache.getTypeface(typefaceName, context);
        setTypeface(customFont);
    }

    private void initAttr(int i, TypedArray typedArray) {
        switch (i) {
            case R.styleable.CustomTextView_typefaceName:
                typefaceName = typedArray.getString(i);
                break;
            default:
                break;

        }
    }
}
