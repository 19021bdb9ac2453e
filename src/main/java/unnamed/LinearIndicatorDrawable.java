/*
 * Draws a horizontal progress bar with rounded ends into a canvas whose origin has been moved to
 * the centre of the bar. setupCanvas must run before any drawing call. It sets drawableWidth,
 * scaledHeight and scaledRadius from the clip bounds and the growth fraction, and it also
 * translates, flips and clips the canvas. drawSegment and drawStopIndicator then work in those
 * centred coordinates. Each of them fills a rectangle and calls drawCapSegment at both ends to
 * round it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndicatorDrawable extends ua0<LinearProgressIndicatorSpec> {
    public float drawableWidth = 300.0f;
    public float scaledHeight;
    public float scaledRadius;

    public LinearIndicatorDrawable(LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(linearProgressIndicatorSpec);
    }

    /**
     * Builds a cap that reaches radius beyond position: a strip of width radius, plus quarter
     * circles at its top and bottom corners. For the end cap, the 180 degree rotation mirrors the
     * same shape to the right.
     */
    public static void drawCapSegment(Canvas canvas, Paint paint, float thickness, float radius, float position, boolean isStart, RectF arcBounds) {
        canvas.save();
        canvas.translate(position, 0.0f);
        if (!isStart) {
            canvas.rotate(180.0f);
        }
        float top = (-thickness) / 2.0f;
        float bottom = thickness / 2.0f;
        canvas.drawRect(-radius, top + radius, 0.0f, bottom - radius, paint);
        canvas.save();
        canvas.translate(0.0f, top + radius);
        // The first arc sweeps 180 to 270 degrees, which is the upper-left corner; the second
        // sweeps back to 90 degrees, which is the lower-left corner.
        canvas.drawArc(arcBounds, 180.0f, 90.0f, true, paint);
        canvas.restore();
        canvas.translate(0.0f, bottom - radius);
        canvas.drawArc(arcBounds, 180.0f, -90.0f, true, paint);
        canvas.restore();
    }

    @Override // unnamed.ua0
    public void drawSegment(Canvas canvas, Paint paint, float startFraction, float endFraction, int color) {
        if (startFraction == endFraction) {
            return;
        }
        float left = (-this.drawableWidth) / 2.0f;
        float radius = this.scaledRadius;
        float start = left + radius;
        // Fractions map onto the span between the two cap centres. Width 300 and radius 4 give
        // start -146 and a span of 292, so fraction 0.5 maps to 0 and fraction 1 maps to 146. The
        // cap then reaches the edge at 150.
        float startX = (this.drawableWidth - (radius * 2.0f)) * startFraction + start;
        float endX = ((this.drawableWidth - (radius * 2.0f)) * endFraction) + start;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRect(startX, (-this.scaledHeight) / 2.0f, endX, this.scaledHeight / 2.0f, paint);
        float negRadius = -this.scaledRadius;
        float posRadius = this.scaledRadius;
        RectF rectF = new RectF(negRadius, negRadius, posRadius, posRadius);
        drawCapSegment(canvas, paint, this.scaledHeight, this.scaledRadius, startX, true, rectF);
        drawCapSegment(canvas, paint, this.scaledHeight, this.scaledRadius, endX, false, rectF);
    }

    @Override // unnamed.ua0
    public void drawStopIndicator(Canvas canvas, Paint paint) {
        // Unlike drawSegment, this always covers the full span, using the spec colour d composited
        // with the drawable's track alpha.
        int trackColor = ColorCompositor.composite(((LinearProgressIndicatorSpec) this.spec).d, this.drawable.trackAlpha);
        float left = (-this.drawableWidth) / 2.0f;
        float radius = this.scaledRadius;
        float startX = left + radius;
        float endX = -startX;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        canvas.drawRect(startX, (-this.scaledHeight) / 2.0f, endX, this.scaledHeight / 2.0f, paint);
        float negRadius = -this.scaledRadius;
        float posRadius = this.scaledRadius;
        RectF rectF = new RectF(negRadius, negRadius, posRadius, posRadius);
        drawCapSegment(canvas, paint, this.scaledHeight, this.scaledRadius, startX, true, rectF);
        drawCapSegment(canvas, paint, this.scaledHeight, this.scaledRadius, endX, false, rectF);
    }

    @Override // unnamed.ua0
    public int getIndicatorSize() {
        return ((LinearProgressIndicatorSpec) this.spec).a;
    }

    @Override // unnamed.ua0
    public int getOpacity() {
        // -1 is the value of PixelFormat.OPAQUE.
        return -1;
    }

    @Override // unnamed.ua0
    public void setupCanvas(Canvas canvas, float fraction) {
        Rect clipBounds = canvas.getClipBounds();
        this.drawableWidth = clipBounds.width();
        float size = ((LinearProgressIndicatorSpec) this.spec).a;
        // Adding half the spare height aligns the bar to the bottom. With top 0, height 20 and
        // size 4, the centre lands at 18, so the bar covers 16 to 20.
        canvas.translate((clipBounds.width() / 2.0f) + clipBounds.left, (clipBounds.height() / 2.0f) + clipBounds.top + Math.max(0.0f, (clipBounds.height() - ((LinearProgressIndicatorSpec) this.spec).a) / 2.0f));
        if (((LinearProgressIndicatorSpec) this.spec).i) {
            canvas.scale(-1.0f, 1.0f);
        }
        if ((this.drawable.isRtl() && ((LinearProgressIndicatorSpec) this.spec).e == 1) || (this.drawable.isLtr() && ((LinearProgressIndicatorSpec) this.spec).f == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (this.drawable.isRtl() || this.drawable.isLtr()) {
            // This keeps the bar's edge at -size/2 fixed while it shrinks. With size 4 and
            // fraction 0.5 the shift is -1, so the 2-tall bar spans -2 to 0.
            canvas.translate(0.0f, ((fraction - 1.0f) * ((LinearProgressIndicatorSpec) this.spec).a) / 2.0f);
        }
        canvas.clipRect((-this.drawableWidth) / 2.0f, (-size) / 2.0f, this.drawableWidth / 2.0f, size / 2.0f);
        gh indicatorSpec = this.spec;
        // These scaled values are the ones the draw methods read, so they hold only after this
        // call.
        this.scaledHeight = ((LinearProgressIndicatorSpec) indicatorSpec).a * fraction;
        this.scaledRadius = ((LinearProgressIndicatorSpec) indicatorSpec).b * fraction;
    }
}
