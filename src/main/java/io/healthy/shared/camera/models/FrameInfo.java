/*
 * Describes the camera settings and state tied to one frame: tone mapping, edge enhancement, noise
 * reduction, flash, exposure, white balance, ISO, timestamp and metering regions. FrameInfo and
 * the nested ExposureInfo, WhiteBalanceInfo and RegionsInfo each compare, hash and print field by
 * field, and FrameInfo relies on the nested types' own equals and hashCode for its exposure, white
 * balance and region fields. Constructors that take an extra int mask use it to pick defaults: bit
 * 0x80 zeroes the timestamp, and bit 0x20 forces an INACTIVE state. Most fields are non-final, so
 * changing one after the object is placed in a hash-based collection changes its hash.
 */
package io.healthy.shared.camera.models;

import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import java.util.Arrays;

import unnamed.ConcatFive;
import unnamed.IntConcat;
import kotlin.jvm.internal.Intrinsics;

public final class FrameInfo {

    /**
     * Only toneMapping is null-checked in the constructor; every other reference field may be
     * null, and equals, hashCode and toString all handle that.
     */
    public ToneMapping toneMapping;
    public EdgeEnhancement edgeEnhancement;
    public NoiseReduction noiseReduction;
    public boolean isFlashOn;
    public final ExposureInfo exposureInfo;
    public final WhiteBalanceInfo wbInfo;
    public Integer iso;
    public long timestamp;
    public RegionsInfo regions;

    public WhiteBalanceInfo getWhiteBalanceInfo() {
        return wbInfo;
    }

    public enum EdgeEnhancement {
        OFF,
        FAST,
        HIGH_QUALITY,
        ZERO_SHUTTER_LAG
    }

    public FrameInfo(ToneMapping toneMapping, EdgeEnhancement edgeEnhancement, NoiseReduction noiseReduction, boolean isFlashOn, ExposureInfo exposureInfo, WhiteBalanceInfo whiteBalanceInfo, Integer iso, long timestamp, RegionsInfo regionsInfo) {
        // This is the sole null check, and it matters because hashCode calls
        // toneMapping.hashCode() without a guard; the field is still reassignable after
        // construction.
        Intrinsics.checkNotNullParameter(toneMapping, "toneMapping");
        this.toneMapping = toneMapping;
        this.edgeEnhancement = edgeEnhancement;
        this.noiseReduction = noiseReduction;
        this.isFlashOn = isFlashOn;
        this.exposureInfo = exposureInfo;
        this.wbInfo = whiteBalanceInfo;
        this.iso = iso;
        this.timestamp = timestamp;
        this.regions = regionsInfo;
    }

    // Bit 0x80 of the mask selects the default timestamp of 0.
    public FrameInfo(ToneMapping toneMapping, EdgeEnhancement edgeEnhancement, NoiseReduction noiseReduction, boolean isFlashOn, ExposureInfo exposureInfo, WhiteBalanceInfo whiteBalanceInfo, Integer iso, long timestamp, RegionsInfo regionsInfo, int mask) {
        // Example: mask 128 with timestamp 5000 gives timestamp 0; mask 0 keeps 5000. No other bit
        // affects the timestamp.
        this(toneMapping, edgeEnhancement, noiseReduction, isFlashOn, exposureInfo, whiteBalanceInfo, iso, (mask & 128) != 0 ? 0L : timestamp, regionsInfo);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameInfo)) {
            return false;
        }
        FrameInfo frameInfo = (FrameInfo) obj;
        // Enum fields compare by identity, which also covers two nulls.
        if (this.toneMapping != frameInfo.toneMapping) {
            return false;
        }
        if (this.edgeEnhancement != frameInfo.edgeEnhancement) {
            return false;
        }
        if (this.noiseReduction != frameInfo.noiseReduction) {
            return false;
        }
        if (this.isFlashOn != frameInfo.isFlashOn) {
            return false;
        }
        // Nested objects use their own equals, and Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.exposureInfo, frameInfo.exposureInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wbInfo, frameInfo.wbInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iso, frameInfo.iso)) {
            return false;
        }
        if (this.timestamp != frameInfo.timestamp) {
            return false;
        }
        return Intrinsics.areEqual(this.regions, frameInfo.regions);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain in the same field order as equals, so equal objects get equal
        // hashes; null fields add 0 and isFlashOn adds 1 or 0.
        int hashCode = this.toneMapping.hashCode() * 31;
        EdgeEnhancement edgeEnhancement = this.edgeEnhancement;
        int hashCode2 = (hashCode + (edgeEnhancement == null ? 0 : edgeEnhancement.hashCode())) * 31;
        NoiseReduction noiseReduction = this.noiseReduction;
        int hashCode3 = (hashCode2 + (noiseReduction == null ? 0 : noiseReduction.hashCode())) * 31;
        int hashCode4 = (hashCode3 + (this.isFlashOn ? 1 : 0)) * 31;
        ExposureInfo exposureInfo = this.exposureInfo;
        int hashCode5 = (hashCode4 + (exposureInfo == null ? 0 : exposureInfo.hashCode())) * 31;
        WhiteBalanceInfo whiteBalanceInfo = this.wbInfo;
        int hashCode6 = (hashCode5 + (whiteBalanceInfo == null ? 0 : whiteBalanceInfo.hashCode())) * 31;
        Integer num = this.iso;
        int hashCode7 = (hashCode6 + (num == null ? 0 : num.hashCode())) * 31;
        long j = this.timestamp;
        // Folds the 64-bit timestamp the way Long.hashCode does: 5000 gives 5000, and 1L<<32 gives
        // (2^32 ^ 1) cast to int, which is 1.
        int hashCode8 = (hashCode7 + (int) (j ^ (j >>> 32))) * 31;
        RegionsInfo regionsInfo = this.regions;
        return hashCode8 + (regionsInfo == null ? 0 : regionsInfo.hashCode());
    }

    @Override
    public final String toString() {
        ToneMapping toneMapping = this.toneMapping;
        EdgeEnhancement edgeEnhancement = this.edgeEnhancement;
        NoiseReduction noiseReduction = this.noiseReduction;
        boolean z = this.isFlashOn;
        ExposureInfo exposureInfo = this.exposureInfo;
        WhiteBalanceInfo whiteBalanceInfo = this.wbInfo;
        Integer num = this.iso;
        long j = this.timestamp;
        RegionsInfo regionsInfo = this.regions;
        // Nested objects print through their own toString, which renders arrays by content; null
        // fields print as null.
        StringBuilder sb = new StringBuilder("FrameInfo(toneMapping=");
        sb.append(toneMapping);
        sb.append(", edgeEnhancement=");
        sb.append(edgeEnhancement);
        sb.append(", noiseReduction=");
        sb.append(noiseReduction);
        sb.append(", isFlashOn=");
        sb.append(z);
        sb.append(", exposureInfo=");
        sb.append(exposureInfo);
        sb.append(", wbInfo=");
        sb.append(whiteBalanceInfo);
        sb.append(", iso=");
        sb.append(num);
        sb.append(", timestamp=");
        sb.append(j);
        sb.append(", regions=");
        sb.append(regionsInfo);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Holds three metering rectangle arrays, for focus, exposure and white balance, and any of
     * them may be null.
     */
    public static final class RegionsInfo {

        public MeteringRectangle[] focusRegions;
        public MeteringRectangle[] exposureRegions;
        public MeteringRectangle[] wbRegions;

        public RegionsInfo(MeteringRectangle[] focusRegions, MeteringRectangle[] exposureRegions, MeteringRectangle[] wbRegions) {
            this.focusRegions = focusRegions;
            this.exposureRegions = exposureRegions;
            this.wbRegions = wbRegions;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RegionsInfo)) {
                return false;
            }
            RegionsInfo regionsInfo = (RegionsInfo) obj;
            // Intrinsics.areEqual on arrays falls back to Object.equals, which is reference
            // identity, so two RegionsInfo holding separate arrays with the same rectangles are
            // unequal, even though hashCode below hashes the contents.
            if (!Intrinsics.areEqual(this.focusRegions, regionsInfo.focusRegions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exposureRegions, regionsInfo.exposureRegions)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.wbRegions, regionsInfo.wbRegions)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            MeteringRectangle[] meteringRectangleArr = this.focusRegions;
            int i = 0;
            // Arrays.hashCode hashes the elements, and a null array contributes 0.
            int hashCode = ((meteringRectangleArr == null ? 0 : Arrays.hashCode(meteringRectangleArr)) * 31);
            MeteringRectangle[] meteringRectangleArr2 = this.exposureRegions;
            int hashCode2 = (hashCode + (meteringRectangleArr2 == null ? 0 : Arrays.hashCode(meteringRectangleArr2))) * 31;
            MeteringRectangle[] meteringRectangleArr3 = this.wbRegions;
            if (meteringRectangleArr3 != null) {
                i = Arrays.hashCode(meteringRectangleArr3);
            }
            return hashCode2 + i;
        }

        @Override
        public final String toString() {
            MeteringRectangle[] meteringRectangleArr = this.focusRegions;
            String str = null;
            // Arrays are printed by content through Arrays.toString, and a null array stays a null
            // String.
            String arrays = meteringRectangleArr == null ? null : Arrays.toString(meteringRectangleArr);
            MeteringRectangle[] meteringRectangleArr2 = this.exposureRegions;
            String arrays2 = meteringRectangleArr2 == null ? null : Arrays.toString(meteringRectangleArr2);
            MeteringRectangle[] meteringRectangleArr3 = this.wbRegions;
            if (meteringRectangleArr3 != null) {
                str = Arrays.toString(meteringRectangleArr3);
            }
            StringBuilder a2 = ConcatFive.builder("RegionsInfo(focusRegions=", arrays, ", exposureRegions=", arrays2, ", wbRegions=");
            a2.append(str);
            a2.append(")");
            return a2.toString();
        }
    }

    /**
     * The range fields are final, while currentValue, exposureTime and state can be reassigned.
     */
    public static final class ExposureInfo {

        public final int minValue;
        public final int maxValue;
        public final float step;
        public float currentValue;
        public Long exposureTime;
        public ExposureState state;

        public enum ExposureState {
            INACTIVE,
            SEARCHING,
            CONVERGED,
            LOCKED,
            FLASH_REQUIRED,
            PRECAPTURE
        }

        /** Camera1's exposure range, step and value, in the INACTIVE state. */
        public ExposureInfo(int minValue, int maxValue, float step, float currentValue) {
            // Passes a null exposureTime and a null state; mask 32 sets bit 0x20, so the null
            // state is replaced with INACTIVE before the null check.
            this(minValue, maxValue, step, currentValue, null, null, 32);
        }

        // Bit 0x20 of the mask selects the default INACTIVE state.
        public ExposureInfo(int minValue, int maxValue, float step, float currentValue, Long exposureTime, ExposureState exposureState, int mask) {
            // The mask is read before the null check. With bit 0x20 set, the state argument is
            // ignored, so mask 32 yields INACTIVE whatever exposureState is. With the bit clear,
            // the argument is used as given: mask 0 with SEARCHING keeps SEARCHING, and mask 0
            // with null throws.
            ExposureState resolvedState = (mask & 32) != 0 ? ExposureState.INACTIVE : exposureState;
            Intrinsics.checkNotNullParameter(resolvedState, "state");
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.step = step;
            this.currentValue = currentValue;
            this.exposureTime = exposureTime;
            this.state = resolvedState;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ExposureInfo)) {
                return false;
            }
            ExposureInfo exposureInfo = (ExposureInfo) obj;
            if (this.minValue != exposureInfo.minValue) {
                return false;
            }
            if (this.maxValue != exposureInfo.maxValue) {
                return false;
            }
            // Floats compare with primitive ==, so a NaN in any float field makes two distinct
            // objects unequal even when every field matches; the identity check above still
            // returns true for the same object.
            if (!(this.step == exposureInfo.step)) {
                return false;
            }
            if (!(this.currentValue == exposureInfo.currentValue)) {
                return false;
            }
            return Intrinsics.areEqual(this.exposureTime, exposureInfo.exposureTime) && this.state == exposureInfo.state;
        }

        @Override
        public final int hashCode() {
            // The hash chain runs minValue, maxValue, step, currentValue, exposureTime, state. For
            // example, minValue -2 and maxValue 2 give (-2*31+2)*31 = -1860 before
            // Float.hashCode(step) is added.
            int hashCode = (Float.hashCode(this.step) + ((this.minValue * 31) + this.maxValue) * 31) * 31;
            int hashCode2 = (Float.hashCode(this.currentValue) + hashCode) * 31;
            Long l = this.exposureTime;
            int hashCode3 = (hashCode2 + (l == null ? 0 : l.hashCode())) * 31;
            // state is read without a null guard; the constructor ensures it is non-null, but the
            // field can be reassigned later.
            return this.state.hashCode() + hashCode3;
        }

        @Override
        public final String toString() {
            StringBuilder a2 = IntConcat.builder("ExposureInfo(minValue=", this.minValue, ", maxValue=", this.maxValue, ", step=");
            a2.append(this.step);
            a2.append(", currentValue=");
            a2.append(this.currentValue);
            a2.append(", exposureTime=");
            a2.append(this.exposureTime);
            a2.append(", state=");
            a2.append(this.state);
            a2.append(")");
            return a2.toString();
        }
    }

    /**
     * Holds the auto flag, the red, green and blue gains, an optional transform matrix and a
     * state, and every one of these fields can be reassigned.
     */
    public static final class WhiteBalanceInfo {

        public boolean isAuto;
        public float redGain;
        public float greenGain;
        public float blueGain;
        public Rational[] transformMatrix;
        public WhiteBalanceState state;

        public enum WhiteBalanceState {
            INACTIVE,
            SEARCHING,
            CONVERGED,
            LOCKED
        }

        // Bit 0x20 of the mask selects the default INACTIVE state.
        /** Camera2's white balance at the start: auto or not, the gains and the transform, INACTIVE. */
        public WhiteBalanceInfo(boolean isAuto, float redGain, float greenGain, float blueGain, Rational[] transformMatrix) {
            this(isAuto, redGain, greenGain, blueGain, transformMatrix, null, 32);
        }

        public WhiteBalanceInfo(boolean isAuto, float redGain, float greenGain, float blueGain, Rational[] transformMatrix, WhiteBalanceState whiteBalanceState, int mask) {
            // As in ExposureInfo, bit 0x20 overrides the state argument before the null check;
            // transformMatrix is not checked and may be null.
            WhiteBalanceState resolvedState = (mask & 32) != 0 ? WhiteBalanceState.INACTIVE : whiteBalanceState;
            Intrinsics.checkNotNullParameter(resolvedState, "state");
            this.isAuto = isAuto;
            this.redGain = redGain;
            this.greenGain = greenGain;
            this.blueGain = blueGain;
            this.transformMatrix = transformMatrix;
            this.state = resolvedState;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WhiteBalanceInfo)) {
                return false;
            }
            WhiteBalanceInfo whiteBalanceInfo = (WhiteBalanceInfo) obj;
            if (this.isAuto != whiteBalanceInfo.isAuto) {
                return false;
            }
            // The gains compare with primitive ==, so a NaN gain makes two distinct objects
            // unequal.
            if (!(this.redGain == whiteBalanceInfo.redGain)) {
                return false;
            }
            if (!(this.greenGain == whiteBalanceInfo.greenGain)) {
                return false;
            }
            if (!(this.blueGain == whiteBalanceInfo.blueGain)) {
                return false;
            }
            // transformMatrix compares by array reference, while hashCode below hashes its
            // contents.
            return Intrinsics.areEqual(this.transformMatrix, whiteBalanceInfo.transformMatrix) && this.state == whiteBalanceInfo.state;
        }

        @Override
        public final int hashCode() {
            // isAuto contributes 1 or 0 before the first multiply, so true starts the chain at 31.
            int hashCode = (this.isAuto ? 1 : 0) * 31;
            int hashCode2 = (Float.hashCode(this.redGain) + hashCode) * 31;
            int hashCode3 = (Float.hashCode(this.greenGain) + hashCode2) * 31;
            int hashCode4 = (Float.hashCode(this.blueGain) + hashCode3) * 31;
            Rational[] rationalArr = this.transformMatrix;
            // A null matrix contributes 0.
            int hashCode5 = (hashCode4 + (rationalArr == null ? 0 : Arrays.hashCode(rationalArr))) * 31;
            return this.state.hashCode() + hashCode5;
        }

        @Override
        public final String toString() {
            // Arrays.toString returns the text null for a null array, so no guard is needed here.
            String arrays = Arrays.toString(this.transformMatrix);
            StringBuilder a2 = new StringBuilder("WhiteBalanceInfo(isAuto=");
            a2.append(this.isAuto);
            a2.append(", redGain=");
            a2.append(this.redGain);
            a2.append(", greenGain=");
            a2.append(this.greenGain);
            a2.append(", blueGain=");
            a2.append(this.blueGain);
            a2.append(", transformMatrix=");
            a2.append(arrays);
            a2.append(", state=");
            a2.append(this.state);
            a2.append(")");
            return a2.toString();
        }
    }

    public enum ToneMapping {
        DEFAULT,
        LINEAR
    }

    public enum NoiseReduction {
        OFF,
        FAST,
        HIGH_QUALITY,
        MINIMAL,
        ZERO_SHUTTER_LAG
    }
}
