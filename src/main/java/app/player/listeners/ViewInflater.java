/*
 * Inflates a layout with a LayoutInflater taken from the parent's context, using the given root
 * and attach flag. A null result is rejected through Kotlin's null check, with logMessage as the
 * expression label.
 */
package app.player.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflater {

    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot, String logMessage) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View inflatedView = inflater.inflate(layoutResId, root, attachToRoot);

        Intrinsics.checkNotNullExpressionValue(inflatedView, logMessage);
        return inflatedView;
    }
}
