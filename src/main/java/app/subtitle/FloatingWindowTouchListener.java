/*
 * Lets the user drag a floating window while keeping it inside the screen bounds for the current
 * orientation. A press records the raw pointer position and copies the landscape or portrait bound
 * pair into the shared boundWidth and boundHeight refs. Each move shifts the window's layout x and
 * y by the pointer delta and pushes the change through WindowManager. The Ref.IntRef fields are
 * mutable cells, so values written here are seen by any other holder of the same refs. A press
 * must come before moves, or the start position and bounds are stale.
 */
package app.subtitle;

import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class FloatingWindowTouchListener implements View.OnTouchListener {
    public final Ref.IntRef startX;
    public final Ref.IntRef startY;
    public final Context context;
    public final Ref.IntRef boundWidth;
    public final Ref.IntRef landscapeBoundWidth;
    public final Ref.IntRef boundHeight;
    public final Ref.IntRef landscapeBoundHeight;
    public final Ref.IntRef portraitBoundWidth;
    public final Ref.IntRef portraitBoundHeight;
    public final WindowManager.LayoutParams layoutParams;
    public final Ref.IntRef width;
    public final Ref.IntRef height;
    public final WindowManager windowManager;
    public final View playerView;

    public FloatingWindowTouchListener(Ref.IntRef startX, Ref.IntRef startY, Context context, Ref.IntRef boundWidth,
                                       Ref.IntRef landscapeBoundWidth, Ref.IntRef boundHeight, Ref.IntRef landscapeBoundHeight,
                                       Ref.IntRef portraitBoundWidth, Ref.IntRef portraitBoundHeight, WindowManager.LayoutParams layoutParams,
                                       Ref.IntRef width, Ref.IntRef height, WindowManager windowManager, View view) {
        this.startX = startX;
        this.startY = startY;
        this.context = context;
        this.boundWidth = boundWidth;
        this.landscapeBoundWidth = landscapeBoundWidth;
        this.boundHeight = boundHeight;
        this.landscapeBoundHeight = landscapeBoundHeight;
        this.portraitBoundWidth = portraitBoundWidth;
        this.portraitBoundHeight = portraitBoundHeight;
        this.layoutParams = layoutParams;
        this.width = width;
        this.height = height;
        this.windowManager = windowManager;
        playerView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMode = motionEvent.getAction();
        // Only ACTION_DOWN and ACTION_MOVE are handled; all other actions fall through.
        if (actionMode != MotionEvent.ACTION_MOVE) {
            if (actionMode == MotionEvent.ACTION_DOWN) {
                // Raw coordinates are screen-relative, so the deltas taken on move do not change
                // as the window slides under the finger.
                startX.element = (int)motionEvent.getRawX();
                startY.element = (int)motionEvent.getRawY();
                Resources resources = context.getResources();
                // pick the bounds matching the current orientation
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    boundWidth.element = landscapeBoundWidth.element;
                    boundHeight.element = landscapeBoundHeight.element;
                } else {
                    boundWidth.element = portraitBoundWidth.element;
                    boundHeight.element = portraitBoundHeight.element;
                }
            }
        } else {
            int newX = (int)motionEvent.getRawX();
            int newY = (int)motionEvent.getRawY();
            int diffX = newX - startX.element;
            int diffY = newY - startY.element;
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            // Layout x and y act as an offset from zero that may reach half the free space on
            // either side; for example, bound 1080 and width 480 give xLimit 600, so x is kept
            // within -300..300.
            int posX2 = layoutParams.x + diffX;
            int posY2 = layoutParams.y + diffY;
            boolean update = false;
            int xLimit = boundWidth.element - width.element;
            // Each axis is checked on its own. With x at 290 and a delta of 20, the candidate 310
            // is rejected, so x stays put and startX is not advanced; the delta then keeps
            // building from the old anchor until the finger returns.
            boolean xLim3 = Math.abs(posX2) <= xLimit / 2;
            if (xLim3) {
                startX.element = newX;
                layoutParams.x = posX2;
            }
            int yLimit = boundHeight.element - height.element;
            boolean yLim3 = Math.abs(posY2) <= yLimit / 2;
            if (yLim3) {
                startY.element = newY;
                layoutParams.y = posY2;
            }
            // The flag repeats the x check, so the layout is pushed when at least one axis moved.
            if (Math.abs(posX2) <= xLimit / 2) {
                update = true;
            }

            if (update || Math.abs(posY2) <= yLimit / 2) {
                windowManager.updateViewLayout(playerView, layoutParams);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // click listeners, still runs.
        return false;
    }
}
