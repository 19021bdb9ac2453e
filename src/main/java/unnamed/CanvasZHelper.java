/*
 * Turns reordering of drawing on or off for a Canvas, choosing the mechanism by API level. API 29
 * and above call the public enableZ and disableZ. API 28 throws IllegalStateException. Older
 * levels look up the hidden insertReorderBarrier and insertInorderBarrier methods by reflection on
 * the first call, cache them in static fields, and invoke the one that matches enabled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CanvasZHelper {
    /**
     * These cached reflection handles are shared by all callers. They stay null when the lookup
     * failed.
     */
    public static Method inorderBarrierMethod;
    public static Method reorderBarrierMethod;
    /**
     * Set after the first lookup attempt, so getDeclaredMethod runs at most once per process.
     */
    public static boolean barriersLoaded;

    @SuppressLint("SoonBlockedPrivateApi")
    public static void setZOrderEnabled(Canvas canvas, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (enabled) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }
        } else {
            if (Build.VERSION.SDK_INT == 28) {
                throw new IllegalStateException(
                        "This method doesn't work on Pie!");
            } else {
                if (!barriersLoaded) {
                    try {
                        reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier");
                        reorderBarrierMethod.setAccessible(true);
                        // If insertReorderBarrier is missing, this line is never reached, and both
                        // handles stay null.
                        inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier");
                        inorderBarrierMethod.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        // Do nothing; we don't have z support.
                    }
                    // This is set even after a failed lookup, so later calls become no-ops instead
                    // of retrying.
                    barriersLoaded = true;
                }
                try {
                    // A missing method just skips the call, leaving the canvas unchanged.
                    if (enabled && reorderBarrierMethod != null) {
                        reorderBarrierMethod.invoke(canvas);
                    }
                    if (!enabled && inorderBarrierMethod != null) {
                        inorderBarrierMethod.invoke(canvas);
                    }
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                    // Errors from inside the hidden method surface as a RuntimeException wrapping
                    // their cause. Access errors are swallowed.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
