/*
 * Receives subtitle events from SubtitleManager. onStop empties and hides the subtitle view.
 * onText reveals a hidden view with its text blanked, then renders the new text as HTML. If the
 * hide handler is null, the event is dropped.
 */
package app.subtitle;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.casttotv.screenmirroring.castwebbrowser.R;

/**
 * Shows subtitle text in tvFloatSubtitle of the floating view; every view change is posted to
 * FloatingPlayerManager.INSTANCE.getHideHandler().
 */
public final class SubtitleDisplayCallback implements SubtitleManager.SubtitleTextListener {
    public final View displayView;

    public SubtitleDisplayCallback(View view) {
        this.displayView = view;
    }

    @Override
    public void onStop() {
        Handler mHandler = FloatingPlayerManager.INSTANCE.getHideHandler();
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    View displayView = SubtitleDisplayCallback.this.displayView;
                    // The lookup check makes onStop do nothing when the layout has no
                    // tvFloatSubtitle; clearing before hiding leaves no stale line behind.
                    if ((TextView)displayView.findViewById(R.id.tvFloatSubtitle) != null) {
                        View displayView2 = SubtitleDisplayCallback.this.displayView;
                        TextView tvFloatSubtitle = (TextView)displayView2.
                            findViewById(R.id.tvFloatSubtitle);
                        tvFloatSubtitle.setText("");
                        View displayView3 = SubtitleDisplayCallback.this.displayView;
                        TextView tvFloatSubtitle2 = (TextView)displayView3.
                            findViewById(R.id.tvFloatSubtitle);
                        tvFloatSubtitle2.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onText(final String text) {
        // displayView and the subtitle view are checked on the caller's thread before posting; the
        // runnable looks the view up again when it runs.
        if (this.displayView != null) {
            View displayView = this.displayView;
            if ((TextView)displayView.findViewById(R.id.tvFloatSubtitle) != null) {
                Handler mHandler = FloatingPlayerManager.INSTANCE.getHideHandler();
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            View displayView = SubtitleDisplayCallback.this.displayView;
                            TextView tvFloatSubtitle = (TextView)displayView.
                                findViewById(R.id.tvFloatSubtitle);
                            // GONE and INVISIBLE both count as hidden. A hidden view is made
                            // visible and emptied first, so an empty cue on a freshly shown view
                            // leaves it blank rather than showing old text.
                            if (tvFloatSubtitle.getVisibility() == View.GONE
                                    || ((TextView)displayView.findViewById(R.id.tvFloatSubtitle))
                                        .getVisibility() == View.INVISIBLE) {
                                View displayView2 = SubtitleDisplayCallback.this.displayView;
                                TextView tvFloatSubtitle2 = (TextView)displayView2.
                                    findViewById(R.id.tvFloatSubtitle);
                                tvFloatSubtitle2.setVisibility(View.VISIBLE);
                                View displayView3 = SubtitleDisplayCallback.this.displayView;
                                TextView tvFloatSubtitle3 = (TextView)displayView3.
                                    findViewById(R.id.tvFloatSubtitle);
                                tvFloatSubtitle3.setText("");
                            }
                            View displayView4 = SubtitleDisplayCallback.this.displayView;
                            TextView tvFloatSubtitle4 = (TextView)displayView4.
                                findViewById(R.id.tvFloatSubtitle);
                            CharSequence charSequence = tvFloatSubtitle4.getText();
                            // The update is skipped only when both the new text and the current
                            // text are empty. For example, "" over "Hello" still runs and clears
                            // the line, while "" over "" does nothing.
                            if (!(TextUtils.isEmpty(text) && TextUtils.isEmpty(charSequence))) {
                                View displayView5 = SubtitleDisplayCallback.this.displayView;
                                TextView tvFloatSubtitle5 = (TextView)displayView5.
                                    findViewById(R.id.tvFloatSubtitle);
                                // Html.fromHtml turns markup inside the cue into styled spans
                                // instead of showing the tags literally.
                                tvFloatSubtitle5.setText(Html.fromHtml(text));
                            }
                        }
                    });
                }
            }
        }
    }
}
