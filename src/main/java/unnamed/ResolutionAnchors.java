/*
 * Holds one shared TypedKey for Transformer3 values, named ResolutionAnchorProvider.
 */
package unnamed;

public final class ResolutionAnchors {
    public static final TypedKey<Transformer3> RESOLUTION_ANCHOR_PROVIDER = new TypedKey(
            "ResolutionAnchorProvider", 2
    );
}
