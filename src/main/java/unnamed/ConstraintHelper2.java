/*
 * Fixes a child's edges at computed positions on each axis where the child is MATCH_PARENT and the
 * container is not WRAP_CONTENT. It records those positions and sizes on the child and passes them
 * to linearSystem. It also provides a bit-mask test.
 */
package unnamed;

public class ConstraintHelper2 {
    public static boolean[] SCRATCH_FLAGS = new boolean[3];

    public static void applyMatchParentConstraints(nx container, c91 linearSystem, mx child) {
        mx.a matchParent = mx.a.MATCH_PARENT;
        // Both n and o are reset to -1 first. An axis that skips its branch keeps -1, and one that
        // runs it ends at 2.
        child.n = -1;
        child.o = -1;
        if (container.V[0] != mx.a.WRAP_CONTENT && child.V[0] == matchParent) {
            int left = child.K.g;
            // For example, with K.g 10, container.w() 300 and M.g 20, left is 10 and right is 280,
            // giving X = 270.
            int right = container.w() - child.M.g;
            jx leftTarget = child.K;
            leftTarget.i = linearSystem.l(leftTarget);
            jx rightTarget = child.M;
            rightTarget.i = linearSystem.l(rightTarget);
            linearSystem.e(child.K.i, left);
            linearSystem.e(child.M.i, right);
            child.n = 2;
            child.b0 = left;
            int x = right - left;
            child.X = x;
            int i0 = child.i0;
            // X never drops below i0. With i0 = 300, the 270 above becomes 300.
            if (x < i0) {
                child.X = i0;
            }
        }
        mx.a vertical = container.V[1];
        mx.a matchParent2 = mx.a.MATCH_PARENT;
        if (vertical != mx.a.WRAP_CONTENT && child.V[1] == matchParent2) {
            int top = child.L.g;
            int bottom = container.q() - child.N.g;
            jx topTarget = child.L;
            topTarget.i = linearSystem.l(topTarget);
            jx bottomTarget = child.N;
            bottomTarget.i = linearSystem.l(bottomTarget);
            linearSystem.e(child.L.i, top);
            linearSystem.e(child.N.i, bottom);
            // The O anchor is also fixed, at top + h0, when h0 is positive or o0 equals 8.
            if (child.h0 > 0 || child.o0 == 8) {
                jx baseTarget = child.O;
                baseTarget.i = linearSystem.l(baseTarget);
                linearSystem.e(child.O.i, top + child.h0);
            }
            child.o = 2;
            child.c0 = top;
            int y = bottom - top;
            child.Y = y;
            int j0 = child.j0;
            // As on the first axis, Y is raised to j0 when bottom - top is smaller.
            if (y < j0) {
                child.Y = j0;
            }
        }
    }

    /**
     * True only when every bit of mask is set in flags. For example, flags 0b1011 with mask 0b0011
     * gives true, and with mask 0b0100 gives false. A mask of 0 always gives true.
     */
    public static final boolean hasAllBits(int flags, int mask) {
        return (flags & mask) == mask;
    }


}
