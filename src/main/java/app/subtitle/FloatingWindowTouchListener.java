package app.subtitle;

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
    public final f8.o_2 startX;
    public final f8.o_2 startY;
    public final Context context;
    public final f8.o_2 playerWidth;
    public final f8.o_2 playerX;
    public final f8.o_2 playerHeight;
    public final f8.o_2 playerY;
    public final f8.o_2 maxX;
    public final f8.o_2 maxY;
    public final WindowManager.LayoutParams layoutParams;
    public final f8.o_2 width;
    public final f8.o_2 height;
    public final WindowManager windowManager;
    public final View playerView;

    public FloatingWindowTouchListener(f8.o_2 intHolder, f8.o_2 intHolder2, Context context, f8.o_2 intHolder3, f8.o_2 intHolder4, f8.o_2 intHolder5,
                                       f8.o_2 intHolder6, f8.o_2 intHolder7, f8.o_2 intHolder8, WindowManager.LayoutParams layoutParams,
                                       f8.o_2 intHolder9, f8.o_2 intHolder10, WindowManager windowManager, View view) {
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
                startX.h = (int)motionEvent.getRawX();
                startY.h = (int)motionEvent.getRawY();
                Resources resources = context.getResources();
                // pick the bounds matching the current orientation
                if (resources.getConfiguration().orientation == 2) {
                    playerWidth.h = playerX.h;
                    playerHeight.h = playerY.h;
                } else {
                    playerWidth.h = maxX.h;
                    playerHeight.h = maxY.h;
                }
            }
        } else {
            int newX = (int)motionEvent.getRawX();
            int newY = (int)motionEvent.getRawY();
            int diffX = newX - startX.h;
            int diffY = newY - startY.h;
            WindowManager.LayoutParams layoutParams = this.layoutParams;
            int posX2 = layoutParams.x + diffX;
            int posY2 = layoutParams.y + diffY;
            boolean update = false;
            // The limit is half the spare space: a bound of 1080 and a width of 480 allow |x| up
            // to 300.
            int xLimit = playerWidth.h - width.h;
            boolean xLim3 = Math.abs(posX2) <= xLimit / 2;
            if (xLim3) {
                // The start point moves only on an accepted step, so a rejected step is measured
                // again from the last accepted point.
                startX.h = newX;
                layoutParams.x = posX2;
            }
            int yLimit = playerHeight.h - height.h;
            boolean yLim3 = Math.abs(posY2) <= yLimit / 2;
            if (yLim3) {
                startY.h = newY;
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
