/*
 * Keeps the clear button of HomeFragment's URL field in step with the text. After each edit it
 * hides ibHomeUrlDelete when the text is empty or whitespace only, and shows it otherwise. Only
 * afterTextChanged does anything; the other two TextWatcher callbacks are empty.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.fragment.HomeFragment;

public final class UrlDeleteWatcher implements TextWatcher {

    public final HomeFragment fragment;

    public UrlDeleteWatcher(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(@Nullable Editable editable) {
        // A null Editable leaves the button's visibility as it was.
        if (editable != null) {
            // Hide the delete button while the URL field is blank
            if (kotlin.text.StringsKt.isBlank(editable)) {
                // requireView throws IllegalStateException when the fragment has no view, so the
                // watcher may only fire while HomeFragment's view exists.
                AppCompatImageButton ibHomeUrlDelete = (AppCompatImageButton) fragment.requireView().findViewById(R.id.ibHomeUrlDelete);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ibHomeUrlDelete, "ibHomeUrlDelete");
                ibHomeUrlDelete.setVisibility(View.GONE);
                return;
            }
            // For example, typing " a" shows the button, and deleting back to " " hides it again.
            AppCompatImageButton ibHomeUrlDelete2 = (AppCompatImageButton) fragment.requireView().findViewById(R.id.ibHomeUrlDelete);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ibHomeUrlDelete2, "ibHomeUrlDelete");
            ibHomeUrlDelete2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int i, int i2, int i3) {
    }
}
