/*
 * An edit text that shows a clear icon on its right side only while it has focus and holds text,
 * and empties itself when a tap is released over that icon. init reads the icon, its size and its
 * offset from styled attributes and fixes its bounds once. onTextChanged and onFocusChanged both
 * toggle the icon through setDeleteIconVisible, and onTouchEvent checks whether a release falls on
 * it.
 */
package com.valbevan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.solteza.hellopay.R;

public class DelEditText extends AppCompatEditText {

    private Drawable icDelete;
    private int delete_width, delete_height, delete_x, delete_y;

    public DelEditText(Context context) {
        // This path also forces single-line input, while the layout constructor does not.
        this(context, null);
        setSingleLine();
    }

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DelEditText);
        int total = ta.getIndexCount();
        for (int i = 0; i < total; i++) {
            int index = ta.getIndex(i);
            initAttr(index, ta);
        }
        if (icDelete != null) {
            if (delete_width != 0 && delete_height != 0) {
                // setBounds takes right and bottom edges, so the size is added to the offset. The
                // values are read as plain integers and used as pixels.
                icDelete.setBounds(delete_x, delete_y, delete_x + delete_width, delete_y + delete_height);
            } else {
                // Without both a width and a height, the drawable's minimum size is used, so a
                // 24x24 icon at offset 0,0 gets bounds 0,0,24,24.
                icDelete.setBounds(delete_x, delete_y, delete_x + icDelete.getMinimumWidth(), delete_y + icDelete.getMinimumHeight());
            }
            // The 10dp gap between text and icon is set only when an icon attribute exists.
            setCompoundDrawablePadding(ConvertUtils.dp2px(10f));
        }
        ta.recycle();
    }

    private void initAttr(int i, TypedArray ta) {

        if (i == R.styleable.DelEditText_ic_delete) {
            icDelete = ta.getDrawable(i);
        } else if (i == R.styleable.DelEditText_delete_width) {
            delete_width = ta.getInteger(i, 0);

        } else if (i == R.styleable.DelEditText_delete_height) {
            delete_height = ta.getInteger(i, 0);


        } else if (i == R.styleable.DelEditText_delete_x) {
            delete_x = ta.getInteger(i, 0);

        } else if (i == R.styleable.DelEditText_delete_y) {
            delete_y = ta.getInteger(i, 0);
        }
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Checking focus keeps the icon hidden when text is set on a field that is not focused.
        setDeleteIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setDeleteIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The icon as shown: null while it is hidden, so a tap that only focuses the field
            // keeps its text.
            final Drawable icon = getCompoundDrawables()[2];
            // Only the horizontal position is tested. With width 300, right padding 20 and an icon
            // 40 wide, a release at x 240 to 280 clears the text, whatever its y.
            if (icon != null && event.getX() <= (getWidth() - getPaddingRight())
                    && (event.getX() >= (getWidth() - getPaddingRight() - icon.getBounds().width()))) {
                setText("");
            }
        }
        // The event is still passed on, so focus and cursor handling work after a clear.
        return super.onTouchEvent(event);
    }

    private void setDeleteIconVisible(boolean visible) {
        // Any left, top or bottom compound drawable is cleared as well.
        setCompoundDrawables(null, null, visible ? icDelete : null, null);
    }


}
