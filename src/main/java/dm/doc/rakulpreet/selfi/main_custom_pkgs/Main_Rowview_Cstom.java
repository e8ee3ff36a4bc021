package dm.doc.rakulpreet.selfi.main_custom_pkgs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import dm.doc.rakulpreet.selfi.main_activity_pkgs.Main_ImageErase_Act;

import java.util.ArrayList;

/**
 * The erase view. Mode 0 erases under the brush, UNERASE_MODE paints the original pixels back,
 * MOVING_MODE pans and pinch-zooms, MAGIC_MODE clears the area of the tapped colour. Every change
 * can be undone and redone.
 */
public class Main_Rowview_Cstom extends View {
    public static final int UNERASE_MODE = 1;
    public static final int MOVING_MODE = 2;
    public static final int MAGIC_MODE = 3;

    private final Bitmap original, drawn;
    private final Canvas drawnCanvas;
    private final int width, height;
    /** Maps bitmap coordinates to view coordinates. */
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final ArrayList<int[]> undoList = new ArrayList<>(), redoList = new ArrayList<>();
    private final Paint erasePaint = new Paint(), repairPaint = new Paint(), brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode, eraseOffset, circleSpace, magicThreshold;
    /** The pixels before the last magic tap, and where it was; magicX is -1 when there is none. */
    private int[] beforeMagic;
    private int magicX = -1, magicY;
    private boolean brushDown;
    private float lastX, lastY, pointX, pointY, startX, startY, startDistance;

    public Main_Rowview_Cstom(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(context);
        width = bitmapWidth;
        height = bitmapHeight;
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        drawn = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawnCanvas = new Canvas(drawn);
        matrix.setTranslate((viewWidth - bitmapWidth) / 2f, (viewHeight - bitmapHeight) / 2f);
        for (Paint paint : new Paint[]{erasePaint, repairPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        repairPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        repairPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(2);
        brushPaint.setColor(Color.RED);
    }

    public void switchMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    /** The brush's diameter in view pixels. */
    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
    }

    /** How far above the finger the brush point sits, in view pixels. */
    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
    }

    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    public boolean checkUndoEnable() {
        return !undoList.isEmpty();
    }

    public boolean checkRedoEnable() {
        return !redoList.isEmpty();
    }

    public void undo() {
        swap(undoList, redoList);
    }

    public void redo() {
        swap(redoList, undoList);
    }

    private void swap(ArrayList<int[]> from, ArrayList<int[]> to) {
        if (!from.isEmpty()) {
            to.add(pixels());
            drawn.setPixels(from.remove(from.size() - 1), 0, width, 0, 0, width, height);
            magicX = -1;
            invalidate();
        }
    }

    private int[] pixels() {
        int[] pixels = new int[width * height];
        drawn.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /** Keeps the present pixels for undo before a change. */
    private void startChange() {
        undoList.add(pixels());
        redoList.clear();
        magicX = -1;
    }

    private void changeDone() {
        Main_ImageErase_Act screen = (Main_ImageErase_Act) getContext();
        screen.updateUndoButton();
        screen.updateRedoButton();
    }

    /** Clears, from the state before the last magic tap, the pixels connected to the tapped point whose colour lies within the threshold of its colour. */
    public void magicEraseBitmap() {
        if (magicX < 0) {
            return;
        }
        int[] pixels = beforeMagic.clone();
        int seed = pixels[magicY * width + magicX];
        boolean[] seen = new boolean[pixels.length];
        int[] stack = new int[pixels.length];
        int size = 0;
        if (Color.alpha(seed) != 0) {
            stack[size++] = magicY * width + magicX;
            seen[stack[0]] = true;
        }
        while (size > 0) {
            int index = stack[--size];
            int color = pixels[index];
            if (Color.alpha(color) == 0 || Math.abs(Color.red(color) - Color.red(seed)) > magicThreshold
                    || Math.abs(Color.green(color) - Color.green(seed)) > magicThreshold
                    || Math.abs(Color.blue(color) - Color.blue(seed)) > magicThreshold) {
                continue;
            }
            pixels[index] = Color.TRANSPARENT;
            int x = index % width, y = index / width;
            int[] next = {x > 0 ? index - 1 : -1, x < width - 1 ? index + 1 : -1, y > 0 ? index - width : -1, y < height - 1 ? index + width : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n]) {
                    seen[n] = true;
                    stack[size++] = n;
                }
            }
        }
        drawn.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void invalidateView() {
        invalidate();
    }

    public Bitmap saveDrawnBitmap() {
        return drawn.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MOVING_MODE) {
            move(event);
            return true;
        }
        pointX = event.getX();
        pointY = event.getY() - (mode == MAGIC_MODE ? 0 : circleSpace);
        float[] point = {pointX, pointY};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode != MAGIC_MODE) {
                    startChange();
                    brushDown = true;
                    lastX = point[0];
                    lastY = point[1];
                    stroke(point);
                } else if (point[0] >= 0 && point[1] >= 0 && point[0] < width && point[1] < height) {
                    startChange();
                    beforeMagic = undoList.get(undoList.size() - 1);
                    magicX = (int) point[0];
                    magicY = (int) point[1];
                    magicEraseBitmap();
                    changeDone();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (brushDown) {
                    stroke(point);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (brushDown) {
                    brushDown = false;
                    changeDone();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void stroke(float[] point) {
        float[] values = new float[9];
        matrix.getValues(values);
        Paint paint = mode == UNERASE_MODE ? repairPaint : erasePaint;
        paint.setStrokeWidth(eraseOffset / values[Matrix.MSCALE_X]);
        drawnCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
        lastX = point[0];
        lastY = point[1];
    }

    /** One finger pans, two fingers also zoom about their first midpoint. */
    private void move(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.set(startMatrix);
            if (event.getPointerCount() > 1 && startDistance > 0) {
                float scale = distance(event) / startDistance;
                matrix.postScale(scale, scale, startX, startY);
            }
            matrix.postTranslate(middle(event, true, -1) - startX, middle(event, false, -1) - startY);
            invalidate();
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // A lifted finger no longer counts, so the image does not jump.
            int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            startMatrix.set(matrix);
            startX = middle(event, true, lifted);
            startY = middle(event, false, lifted);
            startDistance = action == MotionEvent.ACTION_POINTER_DOWN ? distance(event) : 0;
        }
    }

    private static float middle(MotionEvent event, boolean x, int skip) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += x ? event.getX(i) : event.getY(i);
                count++;
            }
        }
        return sum / count;
    }

    private static float distance(MotionEvent event) {
        return event.getPointerCount() < 2 ? 0 : (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(drawn, matrix, null);
        if (brushDown) {
            canvas.drawCircle(pointX, pointY, eraseOffset / 2f, brushPaint);
        }
    }
}
