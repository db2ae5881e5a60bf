/*
 * A TextureView that sizes itself from an aspect mode and the video size. Both setters store their
 * value and request a new layout, and onMeasure turns them into the measured size.
 */
package render;

import android.content.Context;
import android.view.TextureView;

/**
 * The texture the video is drawn on, measured by one of the six aspect ratios of
 * IjkVideoView.ASPECT_RATIOS (0 fit, 1 fill, 2 wrap, 3 match, 4 16:9, 5 4:3).
 */
public class AspectRatioView extends TextureView {
    public int aspectRatio;
    public int videoWidth;
    public int videoHeight;

    public AspectRatioView(Context context) {
        super(context);
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Match mode, or a zero-sized spec, takes the spec size unchanged.
        if (aspectRatio == 3 || width == 0 || height == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        // Modes 4 and 5 force their ratio. Other modes use the video's ratio, or the view's own
        // ratio while no video height is known.
        float ratio = aspectRatio == 4 ? 16f / 9 : aspectRatio == 5 ? 4f / 3
                : videoHeight > 0 ? (float) videoWidth / videoHeight : (float) width / height;
        // Wrap mode uses the video's own size only when it fits inside the view. Otherwise it is
        // measured like fit.
        if (aspectRatio == 2 && videoWidth > 0 && videoWidth <= width && videoHeight <= height) {
            setMeasuredDimension(videoWidth, videoHeight);
            return;
        }
        // Fill (1) keeps the full width when the content is narrower than the view, so the height
        // overflows; the other modes fit inside. For a 1000x500 view and a 4:3 video, fit gives
        // 666x500 and fill gives 1000x750.
        boolean wider = ratio > (float) width / height;
        if (aspectRatio == 1 ? !wider : wider) {
            height = (int) (width / ratio);
        } else {
            width = (int) (height * ratio);
        }
        setMeasuredDimension(width, height);
    }
}
