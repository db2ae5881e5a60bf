// Stand-in for Material's package-private EndIconDelegate (named CancelClickListener by the
// calling file): the layout whose end icon it manages.
package textinput;

import com.google.android.material.textfield.TextInputLayout;

public abstract class CancelClickListener {
    protected final TextInputLayout layout;

    protected CancelClickListener(TextInputLayout layout) {
        this.layout = layout;
    }

    public abstract void clear();
}
