package unnamed;

/**
 * Maps one Payload to another Payload in a single call.
 */
public interface Transformer3 {
    Payload transform(Payload input);
}
