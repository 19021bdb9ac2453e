/*
 * Immutable pair of a return ku2 and a list of parameter ku2 values; the no-argument constructor
 * uses null for the return info and jc0.g for the list.
 */
package unnamed;

import java.util.List;

public final class SignatureInfo {

    public final ku2 returnInfo;

    public final List<ku2> parameterInfos;

    public SignatureInfo(ku2 returnInfo, List<ku2> parameterInfos) {
        this.returnInfo = returnInfo;
        this.parameterInfos = parameterInfos;
    }

    public SignatureInfo() {
        List<ku2> parametersInfo = jc0.g;
        p40.h(parametersInfo, "parametersInfo");
        this.returnInfo = null;
        this.parameterInfos = parametersInfo;
    }
}
