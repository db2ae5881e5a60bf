/*
 * Handles a tap on one of the rating dialog's five star images: it first records the rating flag,
 * then passes the dialog to a star-specific DialogManage handler chosen by the tapped view's id.
 */
package com.obsavel.videoscreen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.casttotv.screenmirroring.castwebbrowser.R;

import app.cast.CastPreferences;
import app.ui.dialog.SoftKeyboardDialog;

/**
 * A star of the rating dialog. Any star marks the app as rated ("is_eva"), so the dialog no longer
 * pops up by itself. The dialog then closes.
 */
public final class EvaluateListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public EvaluateListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Written before the id check, so the flag is set even for a view id that matches no star.
        CastPreferences.putBooleanPref(activity, "is_eva", true);
        // The dialog must be a SoftKeyboardDialog, or this cast throws ClassCastException.
        SoftKeyboardDialog softKeyboardDialog = (SoftKeyboardDialog) dialog;
        int id = v.getId();
        // Only the five star ids reach a handler; any other id invokes nothing and leaves the
        // dialog as it is.
        if (id == R.id.ivStar01) {
            new DialogManage.EvaluateDismissA(softKeyboardDialog).invoke();
        } else if (id == R.id.ivStar02) {
            new DialogManage.EvaluateDismissB(softKeyboardDialog).invoke();
        } else if (id == R.id.ivStar03) {
            new DialogManage.EvaluateDismissC(softKeyboardDialog).invoke();
        } else if (id == R.id.ivStar04) {
            new DialogManage.EvaluateDismissD(softKeyboardDialog).invoke();
        } else if (id == R.id.ivStar05) {
            new DialogManage.EvaluateDismissE(softKeyboardDialog).invoke();
        }
    }
}
