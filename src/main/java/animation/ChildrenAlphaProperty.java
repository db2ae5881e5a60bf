/*
 * Lets an animator fade all children of a ViewGroup together. set applies one alpha to every
 * current child and stores it in a view tag, and get reads that tag back.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    /**
     * Shared instance to hand to animators.
     */
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    public ChildrenAlphaProperty(String str) {
        super(Float.class, str);
    }

    @NonNull
    @Override // android.util.Property
    public Float get(@NonNull ViewGroup viewGroup) {
        Float tag = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        // Children count as fully opaque until an alpha has been stored
        return tag == null ? Float.valueOf(1.0F) : tag;
    }

    @Override // android.util.Property
    public void set(@NonNull ViewGroup viewGroup, @NonNull Float f) {
        ViewGroup viewGroup2 = viewGroup;
        float floatValue = f.floatValue();
        // The tag is written before the loop, so get returns the last value even for a group with
        // no children. Children added later are not changed.
        viewGroup2.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        int childCount = viewGroup2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup2.getChildAt(i).setAlpha(floatValue);
        }
    }
}
