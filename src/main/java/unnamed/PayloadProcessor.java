/*
 * Single-method transform that takes one Payload and returns a Payload.
 */
package unnamed;

public interface PayloadProcessor {

    Payload process(Payload input);
}
