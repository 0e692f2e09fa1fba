// Stand-in for BadgeView 1.1.x QBadgeView: draws a red number bubble over its target's top right corner; no dragging.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private int badgeNumber;
    private float offsetX;
    private float offsetY;
    // kept only: the stand-in has no drag to report
    private OnDragStateChangedListener onDragStateChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        offsetX = dp(1);
        offsetY = dp(1);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        badgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    /**
     * The badge becomes a full-size child of the target when the target is a ViewGroup; otherwise
     * the target is put in a FrameLayout (in its place in its parent) together with the badge.
     */
    @Override
    public Badge bindTarget(View view) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this, full);
        } else if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            FrameLayout wrapper = new FrameLayout(getContext());
            wrapper.addView(view, full);
            wrapper.addView(this, full);
            parent.addView(wrapper, index, params);
        }
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        onDragStateChangedListener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unlike the library's QBadgeView, where a negative number shows a plain dot with no text,
        // this stub draws nothing for any number of 0 or less.
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        float height = paint.getFontSpacing() + dp(2);
        float width = Math.max(height, paint.measureText(text) + dp(8));
        RectF bubble = new RectF(getWidth() - offsetX - width, offsetY, getWidth() - offsetX, offsetY + height);
        paint.setColor(Color.RED);
        canvas.drawRoundRect(bubble, height / 2f, height / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, bubble.centerX(), bubble.centerY() - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
