package cropimages.main.cropper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap under a crop frame of a given aspect ratio. The frame is as large as fits the
 * view; the image covers it and can be moved under it with a finger.
 */
public class ImageCropView extends View {
    private Bitmap bitmap;
    private int ratioWidth = 1, ratioHeight = 1;
    private final RectF frame = new RectF();
    private float scale, imageLeft, imageTop, lastX, lastY;
    private final Paint shade = new Paint();
    private final Paint border = new Paint();

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placeFrame();
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        placeFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeFrame();
    }

    /** Centres the largest frame of the ratio in the view and the image, scaled to cover it, under it. */
    private void placeFrame() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float frameWidth = Math.min(getWidth(), getHeight() * (float) ratioWidth / ratioHeight);
        float frameHeight = frameWidth * ratioHeight / ratioWidth;
        frame.set((getWidth() - frameWidth) / 2, (getHeight() - frameHeight) / 2,
                (getWidth() + frameWidth) / 2, (getHeight() + frameHeight) / 2);
        if (bitmap != null) {
            scale = Math.max(frameWidth / bitmap.getWidth(), frameHeight / bitmap.getHeight());
            imageLeft = frame.centerX() - bitmap.getWidth() * scale / 2;
            imageTop = frame.centerY() - bitmap.getHeight() * scale / 2;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The image may move only so far that it still covers the whole frame.
            imageLeft = Math.max(frame.right - bitmap.getWidth() * scale, Math.min(frame.left, imageLeft + event.getX() - lastX));
            imageTop = Math.max(frame.bottom - bitmap.getHeight() * scale, Math.min(frame.top, imageTop + event.getY() - lastY));
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(imageLeft, imageTop);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(frame, border);
    }

    /** Returns the bitmap's own pixels that lie under the frame. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || scale == 0) {
            return null;
        }
        int left = Math.max(0, Math.round((frame.left - imageLeft) / scale));
        int top = Math.max(0, Math.round((frame.top - imageTop) / scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(frame.width() / scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(frame.height() / scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
