package textinput;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/** End icon delegate that removes the end icon, its click listener and its content description. */
public class ClearEndIconDelegate extends CancelClickListener {

    public ClearEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Nulls the listener, image and description together so none of the three end-icon settings is
     * left behind.
     */
    @Override
    public void clear() {
        layout.setEndIconOnClickListener(null);
        layout.setEndIconDrawable(null);
        layout.setEndIconContentDescription(null);
    }
}
