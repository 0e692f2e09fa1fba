// Stand-in for BadgeView 1.1.x Badge: a number bubble bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Shows the number; 0 or less shows no bubble. */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /** The bubble's distance from the target's top right corner, in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Draws the bubble over view. */
    Badge bindTarget(View view);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
