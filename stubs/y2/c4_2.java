// Stand-in for Google Mobile Ads' native ad implementation (obfuscated y2.c4): c is the icon and
// b the list of images; an image's Drawable is its field b, also returned by a(). The stand-in
// never builds one, since no ad loads.
package y2;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public abstract class c4_2 extends UnifiedNativeAd {
    public static class Image {
        public Drawable b;

        public Drawable a() {
            return b;
        }
    }

    public Image c;
    public List<Image> b;
}
