/*
 * Draws a calibration frame as four rounded corners and four straight edges, each with its own
 * paint, and animates their colours to show where calibrator points lie. setCalibratorPoints
 * buffers the points. applyPendingPoints then counts how many points fall in each half of the
 * view, chooses which corners light up, and puts each paint into one of four colour-transition
 * groups. A posted CalibratorRefresher starts the groups. pendingAnimations counts the groups
 * still running, and the last one to end or skip applies any points that arrived in the meantime.
 * The paths are built once, on the first layout that has a width.
 */
package io.healthy.dip.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CalibratorPoint;
import unnamed.Interpolators;
import android.animation.AnimatorListenerAdapter;
import io.healthy.dip.R;

public class CalibratorView extends View {
    // 8 paints will be used to 8 sections
    public final Paint topLeftPaint, topRightPaint, bottomRightPaint, bottomLeftPaint, leftPaint,
            topPaint, rightPaint, bottomPaint;

    // colors
    public final int colorNeutral;
    public final int colorActive;
    /**
     * The active colour with zero alpha, so edges fade in and out without any shift in hue.
     */
    public final int colorTransparent;

    // dimensions
    public final float cornerRadius;
    public final float cornerLength;
    public final float padding;
    public final int strokeWidth;

    // 8 paths will be used to 8 sections
    public final Path topLeftPath, topRightPath, bottomRightPath, bottomLeftPath, leftEdgePath,
            topEdgePath, rightEdgePath, bottomEdgePath;

    // calibrator points
    public List<CalibratorPoint> previousPoints;
    /**
     * Buffer filled by setCalibratorPoints; previousPoints holds the last applied set and is null
     * until the first apply.
     */
    public List<CalibratorPoint> pendingPoints;
    public boolean pendingUpdate; // new calibrator points and needs to be processed

    // paint groups
    public final PaintGroup groupTransparentToActive, groupNeutralToActive, groupActiveToNeutral;
    public final PaintGroup groupActiveToTransparent;
    /**
     * Number of the four groups not yet done in the current round; the group that brings it to
     * zero triggers the next apply.
     */
    public int pendingAnimations;

    // utilities
    public boolean firstLayout = true;


    public CalibratorView(Context context, AttributeSet as) {
        this(context, as, 0);
    }

    /**
     * Reads colours and dimensions by their index in R.styleable.CalibratorView, so those indices
     * must match the attribute order; missing values default to 0. strokeWidth must be read before
     * createPaint runs.
     */
    public CalibratorView(Context context, AttributeSet as, int i) {
        super(context, as, i);
        if (as == null) {
            throw new IllegalStateException("Must be instantiated via xml");
        }

        TypedArray ta = context.obtainStyledAttributes(as, R.styleable.CalibratorView);
        colorNeutral = ta.getColor(1, 0);
        colorActive = ta.getColor(0, 0);
        colorTransparent = Color.argb(
                0,
                Color.red(colorActive),
                Color.green(colorActive),
                Color.blue(colorActive)
        );
        cornerRadius = (float) ta.getDimensionPixelSize(3, 0);
        cornerLength = (float) ta.getDimensionPixelSize(2, 0);
        padding = (float) ta.getDimensionPixelSize(4, 0);
        strokeWidth = ta.getDimensionPixelSize(5, 0);
        ta.recycle();

        // Corners start neutral and edges start active; with an empty point list, all four edges
        // go to groupActiveToTransparent and fade out.
        topLeftPaint = createPaint(colorNeutral);
        topRightPaint = createPaint(colorNeutral);
        bottomRightPaint = createPaint(colorNeutral);
        bottomLeftPaint = createPaint(colorNeutral);
        leftPaint = createPaint(colorActive);
        topPaint = createPaint(colorActive);
        rightPaint = createPaint(colorActive);
        bottomPaint = createPaint(colorActive);

        topLeftPath = new Path();
        topRightPath = new Path();
        bottomRightPath = new Path();
        bottomLeftPath = new Path();
        leftEdgePath = new Path();
        topEdgePath = new Path();
        rightEdgePath = new Path();
        bottomEdgePath = new Path();

        groupTransparentToActive = new PaintGroup(colorTransparent, colorActive);
        groupNeutralToActive = new PaintGroup(colorNeutral, colorActive);
        groupActiveToNeutral = new PaintGroup(colorActive, colorNeutral);
        groupActiveToTransparent = new PaintGroup(colorActive, colorTransparent);

        pendingPoints = new ArrayList<>(4);
    }

    public final Paint createPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth((float) strokeWidth);
        return p;
    }

    /**
     * Puts p in the group that moves it toward its wanted colour: into to when status is true and
     * p is not yet active, into from when status is false and p is not yet at its resting colour
     * neutral. A paint already at its target joins no group.
     */
    public final void assignPaint(
            boolean status, Paint p, int neutral,
            PaintGroup to, PaintGroup from
    ) {
        if (status && p.getColor() != colorActive) {
            to.paints.add(p);
        } else if (!status && p.getColor() != neutral) {
            from.paints.add(p);
        }
    }

    /**
     * Each corner follows its own flag; an edge lights only when the corners at both its ends are
     * lit, for example tl and bl both true for the left edge.
     */
    public final void updateGroups(boolean tl, boolean tr, boolean br, boolean bl) {
        assignPaint(tl, topLeftPaint, colorNeutral, groupNeutralToActive, groupActiveToNeutral);
        assignPaint(tr, topRightPaint, colorNeutral, groupNeutralToActive, groupActiveToNeutral);
        assignPaint(br, bottomRightPaint, colorNeutral, groupNeutralToActive, groupActiveToNeutral);
        assignPaint(bl, bottomLeftPaint, colorNeutral, groupNeutralToActive, groupActiveToNeutral);
        assignPaint(
                tl && bl, leftPaint, colorTransparent,
                groupTransparentToActive, groupActiveToTransparent
        );
        assignPaint(
                tl && tr, topPaint, colorTransparent,
                groupTransparentToActive, groupActiveToTransparent
        );
        assignPaint(
                tr && br, rightPaint, colorTransparent,
                groupTransparentToActive, groupActiveToTransparent
        );
        assignPaint(
                br && bl, bottomPaint, colorTransparent,
                groupTransparentToActive, groupActiveToTransparent
        );
    }

    /**
     * Used when four points are present: paints exactly at the transparent or neutral colour are
     * queued to become active, and active ones are left out.
     */
    public final void sortAllPaints() {
        sortPaint(topLeftPaint);
        sortPaint(topRightPaint);
        sortPaint(bottomRightPaint);
        sortPaint(bottomLeftPaint);
        sortPaint(leftPaint);
        sortPaint(topPaint);
        sortPaint(rightPaint);
        sortPaint(bottomPaint);
    }

    public final void sortPaint(Paint p) {
        if (p.getColor() == colorTransparent) {
            groupTransparentToActive.paints.add(p);
        } else if (p.getColor() == colorNeutral) {
            groupNeutralToActive.paints.add(p);
        }
    }

    /**
     * Runs under the view's lock, like setCalibratorPoints. It is called directly when no group is
     * animating, and otherwise by the group that finishes the round.
     */
    public final synchronized void applyPendingPoints() {
        // the first call only creates the list; later calls skip when nothing changed
        if (previousPoints == null) {
            previousPoints = new ArrayList<>(4);
        } else if (!pendingUpdate || previousPoints.equals(pendingPoints)) {
            return;
        }

        // Reached on the first call whatever pendingUpdate is; on later calls, only when the
        // buffered set differs from the applied one.
        pendingUpdate = false;
        previousPoints.clear();
        previousPoints.addAll(pendingPoints);
        pendingPoints.clear();

        // start processing
        boolean left = false;
        int size = previousPoints.size();
        int topCount = 0;
        int leftCount = 0;
        int bottomCount = 0;
        int rightCount = 0;
        if (previousPoints.size() > 0) {
            // left is taken from the first point only; points exactly on a centre line count as
            // bottom or right.
            left = previousPoints.get(0).left;
            int halfWidth = getWidth() / 2;
            int halfHeight = getHeight() / 2;
            for (CalibratorPoint point : previousPoints) {
                if (point.y < halfHeight) {
                    topCount++;
                } else {
                    bottomCount++;
                }
                if (point.x < halfWidth) {
                    leftCount++;
                } else {
                    rightCount++;
                }
            }
        }

        // Emptied each round so that a paint sits in at most one group; this happens only once
        // every group has ended or skipped, or when none is animating.
        groupTransparentToActive.paints.clear();
        groupNeutralToActive.paints.clear();
        groupActiveToNeutral.paints.clear();
        groupActiveToTransparent.paints.clear();
        // A size above four matches no case, so every group stays empty and the round only counts
        // down.
        switch (size) {
            case 0:
                updateGroups(false, false, false, false);
                break;
            case 1:
                // One point with left set lights only bottom-right. Otherwise the quadrant
                // decides: a bottom-right point lights top-left, a bottom-left point lights
                // top-right, and a top point on either side lights bottom-left.
                if (left) {
                    updateGroups(false, false, true, false);
                } else {
                    updateGroups(
                            bottomCount + rightCount == 2,
                            bottomCount + leftCount == 2,
                            false,
                            rightCount + topCount == 2 || topCount + leftCount == 2
                    );
                }
                break;
            case 2:
                // With one point on each half, left true lights the right-hand corners and false
                // the left-hand ones; with both on one half, left true lights the bottom corners
                // and false the top ones.
                if (topCount != 2 && bottomCount != 2) {
                    // one top, one bottom
                    updateGroups(!left, left, left, !left);
                } else {
                    // both top or both bottom
                    updateGroups(!left, !left, left, left);
                }
                break;
            case 3:
                // Two points on top light both top corners, plus bottom-right if left is set or
                // bottom-left if not. Otherwise both bottom corners light, and top-left lights if
                // the first point is farther from the third than the second is, else top-right.
                if (topCount == 2) {
                    updateGroups(true, true, left, !left);
                } else {
                    CalibratorPoint first = previousPoints.get(0);
                    CalibratorPoint second = previousPoints.get(1);
                    CalibratorPoint third = previousPoints.get(2);
                    boolean smallerLeft = first.distanceTo(third) > second.distanceTo(third);
                    updateGroups(smallerLeft, !smallerLeft, true, true);
                }
                break;
            case 4:
                sortAllPaints();
                break;
        }

        // Set before posting so that each group's end or skip counts down from four; reaching zero
        // calls applyPendingPoints, which returns early unless new points arrived.
        pendingAnimations = 4; // start all 4
        post(new CalibratorRefresher(this));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() != 0 && getHeight() != 0) {
            canvas.drawPath(topLeftPath, topLeftPaint);
            canvas.drawPath(topRightPath, topRightPaint);
            canvas.drawPath(bottomRightPath, bottomRightPaint);
            canvas.drawPath(bottomLeftPath, bottomLeftPaint);
            canvas.drawPath(leftEdgePath, leftPaint);
            canvas.drawPath(topEdgePath, topPaint);
            canvas.drawPath(rightEdgePath, rightPaint);
            canvas.drawPath(bottomEdgePath, bottomPaint);
        }
    }

    /**
     * Builds the eight paths only on the first layout with a positive width; later size changes
     * keep that first geometry.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (firstLayout && getWidth() > 0) {
            firstLayout = false;

            // start is where a corner's straight run begins: padding plus half the stroke keeps
            // the line inside the view, then the radius and the corner length are added. Example:
            // padding 8, stroke 4, radius 10 and length 20 give start 40, and a 200-wide view
            // leaves 120 for the top edge.
            float start = padding + strokeWidth / 2.0f + cornerRadius + cornerLength;
            float heightRemaining = (float) getHeight() - (start * 2.0f);
            float widthRemaining = (float) getWidth() - (start * 2.0f);

            // set up paths - top left
            topLeftPath.moveTo(padding + strokeWidth / 2.0f, start);
            // Each corner runs cornerLength along one side, bends through a quadratic curve of
            // cornerRadius, then runs cornerLength along the next side, going clockwise; each edge
            // spans the gap between two corner ends.
            topLeftPath.rLineTo(0.0f, -cornerLength);
            topLeftPath.rQuadTo(0.0f, -cornerRadius, cornerRadius, -cornerRadius);
            topLeftPath.rLineTo(cornerLength, 0.0f);

            // top right
            topRightPath.moveTo((float) getWidth() - start, padding + strokeWidth / 2.0f);
            topRightPath.rLineTo(cornerLength, 0.0f);
            topRightPath.rQuadTo(cornerRadius, 0.0f, cornerRadius, cornerRadius);
            topRightPath.rLineTo(0.0f, cornerLength);

            // bottom right
            bottomRightPath.moveTo((float) getWidth() - (padding + strokeWidth / 2.0f), (float) getHeight() - start);
            bottomRightPath.rLineTo(0.0f, cornerLength);
            bottomRightPath.rQuadTo(0.0f, cornerRadius, -cornerRadius, cornerRadius);
            bottomRightPath.rLineTo(-cornerLength, 0.0f);

            // bottom left
            bottomLeftPath.moveTo(start, (float) getHeight() - (padding + strokeWidth / 2.0f));
            bottomLeftPath.rLineTo(-cornerLength, 0.0f);
            bottomLeftPath.rQuadTo(-cornerRadius, 0.0f, -cornerRadius, -cornerRadius);
            bottomLeftPath.rLineTo(0.0f, -cornerLength);

            // left edge
            leftEdgePath.moveTo(padding + strokeWidth / 2.0f, start);
            leftEdgePath.rLineTo(0.0f, heightRemaining);

            // top edge
            topEdgePath.moveTo(start, padding + strokeWidth / 2.0f);
            topEdgePath.rLineTo(widthRemaining, 0.0f);

            // right edge
            rightEdgePath.moveTo((float) getWidth() - (padding + strokeWidth / 2.0f), start);
            rightEdgePath.rLineTo(0.0f, heightRemaining);

            // bottom edge
            bottomEdgePath.moveTo(start, (float) getHeight() - (padding + strokeWidth / 2.0f));
            bottomEdgePath.rLineTo(widthRemaining, 0.0f);
        }
    }

    /**
     * Buffers a copy of the points and applies it at once if no group is animating; otherwise the
     * group that finishes the round applies the newest buffered set, so sets in between are
     * overwritten.
     */
    public synchronized void setCalibratorPoints(List<CalibratorPoint> points) {
        pendingPoints.clear();
        pendingPoints.addAll(points);
        pendingUpdate = true;
        boolean isAnimating = groupTransparentToActive.isAnimating() ||
                groupNeutralToActive.isAnimating() ||
                groupActiveToNeutral.isAnimating() ||
                groupActiveToTransparent.isAnimating();
        if (!isAnimating) {
            applyPendingPoints();
        }
    }

    /**
     * Paints that animate together between two fixed colours; applyPendingPoints refills paints
     * each round.
     */
    public class PaintGroup {
        public final List<Paint> paints;
        public final ValueAnimator animator;

        public PaintGroup(int start, int end) {
            paints = new LinkedList<>();
            // ArgbEvaluator interpolates each colour channel, so between active and transparent
            // only the alpha changes, because their RGB values match.
            animator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
            animator.setDuration(350);
            animator.setInterpolator(Interpolators.standard);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator a) {
                    int color = (Integer) a.getAnimatedValue();
                    for (Paint p : paints) {
                        p.setColor(color);
                    }
                    postInvalidate(); // safe about threading
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator a) {
                    if (--pendingAnimations == 0) {
                        applyPendingPoints();
                    }
                }
            });
        }

        public boolean isAnimating() {
            return animator.isRunning();
        }

        /**
         * An empty group has nothing to animate, so it counts down at once; a round in which every
         * group is empty applies the next pending points straight away.
         */
        public void startOrFinish() {
            if (paints.size() > 0) {
                animator.start();
            } else if (--pendingAnimations == 0) {
                applyPendingPoints();
            }
        }
    }
}
