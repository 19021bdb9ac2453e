package unnamed;

import io.healthy.dip.core.Server;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/** A legacy-server callback that hands the reply or the failure to the given functions, either of which may be null. */
public final class RequestCallback implements Server.Callback<JSONObject> {
    public final Function1<JSONObject, Unit> onSuccess;
    public final Function1<Server.ServerException, Unit> onFailure;

    public RequestCallback(Function1<JSONObject, Unit> onSuccess, Function1<Server.ServerException, Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (onSuccess != null) {
            onSuccess.invoke(result);
        }
    }

    @Override
    public void onFailure(Server.ServerException error) {
        if (onFailure != null) {
            onFailure.invoke(error);
        }
    }
}
