package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.text.style.ClickableSpan;

import com.obsavel.videoscreen.activity.MiracastTvHelpActivity;

/**
 * The "where is it on my TV" link of the Miracast picker's empty state: opens the TV help.
 */
public final class SeekBarListener extends ClickableSpan {
    public final Context context;

    public SeekBarListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(new Intent(context, MiracastTvHelpActivity.class));
    }
}
