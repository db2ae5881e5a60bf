package app.subtitle;

import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Drags the floating player, keeping its x and y offsets within half of the free space on each
 * axis.
 */
public final class FloatingWindowTouchListener implements View.OnTouchListener {
    public final Ref.IntRef startX;
    public final Ref.IntRef startY;
    public final Context context;
    public final Ref.IntRef playerWidth;
    public final Ref.IntRef playerX;
    public final Ref.IntRef playerHeight;
    public final Ref.IntRef playerY;
    public final Ref.IntRef maxX;
    public final Ref.IntRef maxY;
    public final WindowManager.LayoutParams layoutParams;
    public final Ref.IntRef width;
    public final Ref.IntRef height;
    public final WindowManager windowManager;
    public final View playerView;

    public FloatingWindowTouchListener(Ref.IntRef intHolder, Ref.IntRef intHolder2, Context context, Ref.IntRef intHolder3, Ref.IntRef intHolder4, Ref.IntRef intHolder5,
                                       Ref.IntRef intHolder6, Ref.IntRef intHolder7, Ref.IntRef intHolder8, WindowManager.LayoutParams layoutParams,
                                       Ref.IntRef intHolder9, Ref.IntRef intHolder10, WindowManager windowManager, View view) {
        startX = intHolder;
        startY = intHolder2;
        this.context = context;
        playerWidth = intHolder3;
        playerX = intHolder4;
        playerHeight = intHolder5;
        playerY = intHolder6;
        maxX = intHolder7;
        maxY = intHolder8;
        this.layoutParams = layoutParams;
        width = intHolder9;
        height = intHolder10;
        this.windowManager = windowManager;
        playerView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMode = motionEvent.getAction();
        // Only ACTION_DOWN (0) and ACTION_MOVE (2) are handled; all other actions fall through.
        if (actionMode != 2) {
            if (actionMode == 0) {
                startX.element = (int)motionEvent.getRawX();
                startY.element = (int)motionEvent.getRawY();
                Resources resources = context.getResources();
                // pick the bounds matching the current orientation
                if (resources.getConfiguration().orientation == 2) {
                    playerWidth.element = playerX.element;
                    playerHeight.element = playerY.element;
                } else {
                    playerWidth.element = maxX.element;
                    playerHeight.element = maxY.element;
                }
            }
        } else {
            int newX = (int)motionEvent.getRawX();
            int newY = (int)motionEvent.getRawY();
            int diffX = newX - startX.element;
            int diffY = newY - startY.element;
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            int posX2 = layoutParams.x + diffX;
            int posY2 = layoutParams.y + diffY;
            boolean update = false;
            // The limit is half the spare space: a bound of 1080 and a width of 480 allow |x| up
            // to 300.
            int xLimit = playerWidth.element - width.element;
            boolean xLim3 = Math.abs(posX2) <= xLimit / 2;
            if (xLim3) {
                // The start point moves only on an accepted step, so a rejected step is measured
                // again from the last accepted point.
                startX.element = newX;
                layoutParams.x = posX2;
            }
            int yLimit = playerHeight.element - height.element;
            boolean yLim3 = Math.abs(posY2) <= yLimit / 2;
            if (yLim3) {
                startY.element = newY;
                layoutParams.y = posY2;
            }
            if (Math.abs(posX2) <= xLimit / 2) {
                update = true;
            }

            // The layout is pushed only when at least one axis stayed within its limit.
            if (update || Math.abs(posY2) <= yLimit / 2) {
                windowManager.updateViewLayout(playerView, layoutParams);
            }
        }
        // Returning false leaves the event unconsumed, so other listeners on the view still
        // receive it.
        return false;
    }
}
