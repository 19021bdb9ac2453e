/*
 * Pairs each capture problem the algorithm reports with a title and a description resource id, and
 * turns the algorithm's integer result codes into these constants through the companion's
 * fromCode, which the static fromCode forwards to.
 */
package io.healthy.core.algo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Capture issues reported by the algorithm, each with a title and a description string resource.
 */
public enum AlgoIssue {

    FAIL(2131886314, 2131886313),

    FEW(2131886316, 2131886315),

    CLOSE(2131886320, 2131886319),

    FAR(2131886324, 2131886323),

    BLURRY(2131886312, 2131886311),

    ANGLE(2131886308, 2131886307),

    BRIGHT(2131886318, 2131886317),

    DARK(2131886322, 2131886321),

    COLOR(2131886310, 2131886309),

    /**
     * COLOR and the four constants below share the same two resource ids, so they show identical
     * text while staying distinct values.
     */
    TOO_COLD(2131886310, 2131886309),
    TOO_WARM(2131886310, 2131886309),
    SHADOW(2131886310, 2131886309),
    YELLOW(2131886310, 2131886309);

    public static final Companion Companion = new Companion(null);

    public static AlgoIssue fromCode(int algoCode) {
        return Companion.fromCode(algoCode);
    }

    public final int titleRes;

    public final int descriptionRes;

    AlgoIssue(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Maps an algorithm result code to its issue; unknown codes give {@link #DARK}.
         */
        public final AlgoIssue fromCode(int algoCode) {
            // Codes -1 through 12 map one to one except 0 and 10, which fall to the default like
            // any other unmapped code. DARK has no code of its own and is reached only that way:
            // fromCode(10) returns DARK, while fromCode(9) returns TOO_WARM.
            switch (algoCode) {
                case -1:
                    return FAIL;
                case 1:
                    return FEW;
                case 2:
                    return FAR;
                case 3:
                    return BRIGHT;
                case 4:
                    return BLURRY;
                case 5:
                    return ANGLE;
                case 6:
                    return CLOSE;
                case 7:
                    return COLOR;
                case 8:
                    return TOO_COLD;
                case 9:
                    return TOO_WARM;
                case 11:
                    return SHADOW;
                case 12:
                    return YELLOW;
                default:
                    return DARK;
            }
        }
    }
}
