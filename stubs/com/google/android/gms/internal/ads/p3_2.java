// Stand-in for a Google Mobile Ads internal (obfuscated p3_2): an ad frame k with its spacer n.
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.FrameLayout;

public class p3_2 {
    public FrameLayout k;
    public View n;
}
