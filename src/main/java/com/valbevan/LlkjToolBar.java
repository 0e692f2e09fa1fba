/*
 * Builds a title bar in code: a horizontal group at the start with a back button and a hidden
 * second label, a title centred on the whole bar, and a hidden button at the end. setToolBar fills
 * in the texts, icons and visibility after inflation. The other setters change colours and the
 * back action, and the getters hand the title and second label to callers.
 */
package com.valbevan;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solteza.util.DisplayUtil;

/**
 * The title bar of the screens: a left button (icon and text) with a second "close" label, a
 * centred title and a right button. The left button finishes the screen unless a listener is set.
 */
public class LlkjToolBar extends RelativeLayout {

    private final TextView leftButton;
    private final TextView closeLabel;
    private final CustomTextView title;
    private final TextView rightButton;

    public LlkjToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of padding on every side gives the side buttons a touch area larger than their
        // icons.
        int pad = DisplayUtil.dip2px(context, 12);
        // 48 dp is only a minimum; taller content still makes the bar taller.
        setMinimumHeight(DisplayUtil.dip2px(context, 48));

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new TextView(context);
        leftButton.setPadding(pad, pad, pad, pad);
        // The default back action finishes the screen only when the view's context is itself an
        // Activity; setLeftButtonOnClickLinster replaces it.
        leftButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        left.addView(leftButton);
        closeLabel = new TextView(context);
        // Stays hidden until a caller shows it through getCloseLabel.
        closeLabel.setVisibility(GONE);
        left.addView(closeLabel);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        title = new CustomTextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(ContextCompat.getColor(context, com.solteza.hellopay.R.color.black));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the buttons, so the title stays in the middle
        // whatever the side buttons hold.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        rightButton = new TextView(context);
        rightButton.setPadding(pad, pad, pad, pad);
        // Stays hidden until setToolBar asks for it.
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightButton, rightParams);
    }

    /**
     * Icons of -1 are left out.
     */
    public void setToolBar(String titleText, boolean showLeft, String leftText, int leftIcon,
                           boolean showRight, String rightText, int rightIcon) {
        title.setText(titleText);
        leftButton.setVisibility(showLeft ? VISIBLE : GONE);
        leftButton.setText(leftText);
        // -1 becomes 0, which removes the drawable. The left icon sits before the text and the
        // right icon after it.
        leftButton.setCompoundDrawablesWithIntrinsicBounds(leftIcon == -1 ? 0 : leftIcon, 0, 0, 0);
        rightButton.setVisibility(showRight ? VISIBLE : GONE);
        rightButton.setText(rightText);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon == -1 ? 0 : rightIcon, 0);
    }

    /**
     * colorRes is a colour resource.
     */
    public void setTitleBg(int colorRes) {
        // Any drawable resource works here as well, since setBackgroundResource accepts both
        // colours and drawables.
        setBackgroundResource(colorRes);
    }

    public void setTitleTextColor(int colorRes) {
        // Takes a resource id, not a colour value, and resolves it through the view's context.
        title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftButtonOnClickLinster(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public TextView getLLkjTitle() {
        return title;
    }

    public TextView getCloseLabel() {
        return closeLabel;
    }
}
