/*
 * Contract that turns an eu2 request into a wu2 offer, checks eligibility, maps an offer to a j61,
 * and normalizes j61 values for requests and for responses.
 */
package unnamed;

public interface RequestProcessor extends DescriptorMapper {
    wu2 toOffer(eu2 request);

    j61 normalizeResponse(j61 value);

    j61 normalizeRequest(j61 value);

    boolean isEligible(eu2 request);

    j61 toResponse(wu2 offer);
}
