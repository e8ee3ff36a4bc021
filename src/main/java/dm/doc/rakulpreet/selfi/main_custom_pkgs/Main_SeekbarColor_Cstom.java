package dm.doc.rakulpreet.selfi.main_custom_pkgs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar and, when shown, an alpha bar below it, each with a thumb. Moving a thumb reports
 * both positions and the colour at the colour thumb with the alpha at the alpha thumb (opaque at
 * the left end, transparent at the right).
 */
public class Main_SeekbarColor_Cstom extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private int maxPosition = 100, colorBarPosition, alphaBarPosition;
    private boolean showAlphaBar, movingAlpha;
    private float barHeight, thumbHeight, barMargin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorChangeListener onColorChangeListener;

    public Main_SeekbarColor_Cstom(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        thumbHeight = dp(20);
        barMargin = dp(5);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int colorBarPosition) {
        this.colorBarPosition = colorBarPosition;
        invalidate();
    }

    public void setAlphaBarPosition(int alphaBarPosition) {
        this.alphaBarPosition = alphaBarPosition;
        invalidate();
    }

    public void setShowAlphaBar(boolean showAlphaBar) {
        this.showAlphaBar = showAlphaBar;
        requestLayout();
    }

    public void setBarHeight(float barHeight) {
        this.barHeight = dp(barHeight);
        requestLayout();
    }

    public void setThumbHeight(float thumbHeight) {
        this.thumbHeight = dp(thumbHeight);
        requestLayout();
    }

    public void setBarMargin(float barMargin) {
        this.barMargin = dp(barMargin);
        requestLayout();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public int getColor() {
        int alpha = 255 - alphaBarPosition * 255 / maxPosition;
        return (alpha << 24) | (colorAt(colorBarPosition) & 0xFFFFFF);
    }

    /** The opaque colour at a position, mixed between the two nearest of COLORS. */
    private int colorAt(int position) {
        float place = (float) position / maxPosition * (COLORS.length - 1);
        int index = Math.min((int) place, COLORS.length - 2);
        float part = place - index;
        int from = COLORS[index], to = COLORS[index + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * part),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * part),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * part));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = getPaddingTop() + getPaddingBottom() + thumbHeight + (showAlphaBar ? barMargin + thumbHeight : 0);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbHeight / 2;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbHeight / 2;
    }

    private float barCenterY(boolean alphaBar) {
        return getPaddingTop() + thumbHeight / 2 + (alphaBar ? thumbHeight + barMargin : 0);
    }

    private float xOf(int position) {
        return barLeft() + (barRight() - barLeft()) * position / maxPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = colorAt(colorBarPosition);
        drawBar(canvas, false, COLORS, colorBarPosition, color);
        if (showAlphaBar) {
            drawBar(canvas, true, new int[]{color, color & 0xFFFFFF}, alphaBarPosition, getColor());
        }
    }

    private void drawBar(Canvas canvas, boolean alphaBar, int[] colors, int position, int thumbColor) {
        float y = barCenterY(alphaBar);
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(barLeft(), 0, barRight(), 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(barLeft(), y - barHeight / 2, barRight(), y + barHeight / 2, paint);
        paint.setShader(null);
        paint.setColor(thumbColor);
        canvas.drawCircle(xOf(position), y, thumbHeight / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(xOf(position), y, thumbHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            movingAlpha = showAlphaBar && event.getY() > barCenterY(false) + (thumbHeight + barMargin) / 2;
        }
        float place = (event.getX() - barLeft()) / (barRight() - barLeft()) * maxPosition;
        int position = Math.max(0, Math.min(maxPosition, Math.round(place)));
        if (movingAlpha) {
            alphaBarPosition = position;
        } else {
            colorBarPosition = position;
        }
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
        return true;
    }
}
