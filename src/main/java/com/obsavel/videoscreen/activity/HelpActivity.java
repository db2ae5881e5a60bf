/*
 * Help screen with a toolbar whose up arrow closes it. When CastDialogs.dialogMode is 1, onCreate
 * joins eleven Miracast help strings into tvHelpContent; for any other value the text view keeps
 * what the layout gives it.
 */
package com.obsavel.videoscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.HashMap;

import app.cast.CastDialogs;

public final class HelpActivity
extends BaseActivity {
    /**
     * View id to view lookups, created on first use by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Calls findViewById only on the first request for an id and returns the stored view
     * afterwards; a null result is stored but is searched for again on the next call.
     */
    public View findCachedView(int n) {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            this.viewCache = hashMap = new HashMap();
        }
        View view = (View)hashMap.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_help);
        // The toolbar is installed before the action bar is read; unlike the other list screens,
        // no title is set here.
        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolBarHelp));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if ((actionBar = this.getSupportActionBar()) != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        // The help text is chosen from a static field read once at creation, so a later change to
        // dialogMode does not update an open screen.
        if (CastDialogs.dialogMode == 1) {
            // Every string is followed by two newlines, so the paragraphs are separated by a blank
            // line and the text also ends with one: text_1, blank line, text_2, and so on through
            // text_11, blank line.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_1));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_2));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_3));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_4));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_5));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_6));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_7));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_8));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_9));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_10));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            stringBuilder.append(this.getResources().getString(R.string.string_miracast_help_window_text_11));
            stringBuilder.append("\n");
            stringBuilder.append("\n");
            String helpText = stringBuilder.toString();
            TextView textView = (TextView)this.findCachedView(R.id.tvHelpContent);
            // The text is set only in this branch; other modes leave the layout's content
            // untouched.
            textView.setText(helpText);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up navigation closes the screen; the item is still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static final void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

}
