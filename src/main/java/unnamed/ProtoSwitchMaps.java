/*
 * Lookup tables that turn constants of e0 and c0 into case numbers 1 to 3 for switch statements.
 * Each array is as long as its type's values() array, and any slot not set stays 0, so no case
 * matches it. Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves
 * that slot at 0 without stopping class initialization.
 */
package unnamed;

public final class ProtoSwitchMaps {
    public static final int[] $SwitchMap$com$google$android$gms$internal$vision$e0 = new int[com.google.android.gms.internal.vision.e0.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$vision$c0;

    static {
        try {
            $SwitchMap$com$google$android$gms$internal$vision$e0[com.google.android.gms.internal.vision.e0.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$vision$e0[com.google.android.gms.internal.vision.e0.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            com.google.android.gms.internal.vision.e0 stringType = com.google.android.gms.internal.vision.e0.STRING;
            $SwitchMap$com$google$android$gms$internal$vision$e0[6] = 3;
        } catch (NoSuchFieldError e) {}
        // The c0 table is filled at fixed indices: slot 3 holds 1, slot 1 holds 2 and slot 0 holds
        // 3.
        $SwitchMap$com$google$android$gms$internal$vision$c0 = new int[com.google.android.gms.internal.vision.c0.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$vision$c0[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$vision$c0[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$vision$c0[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
