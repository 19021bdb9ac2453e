// Stand-in replacement of the app's backend server, for local runs and tests.
package io.healthy.stubs.backend;

import com.google.gson.JsonObject;

/** A non-2xx answer; the server turns it into {"error": ..., "message": ...} with this status. */
final class ApiError extends RuntimeException {
    final int status;
    final String error;

    ApiError(int status, String error, String message) {
        super(message);
        this.status = status;
        this.error = error;
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, "INVALID_REQUEST", message);
    }

    static ApiError notFound(String error, String message) {
        return new ApiError(404, error, message);
    }

    JsonObject toJson() {
        return BackendServer.json("error", error, "message", getMessage());
    }
}
