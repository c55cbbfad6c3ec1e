// Stand-in for the outside ad SDK: task queue that runs tasks at once through a settable transport, with no network.
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.network.b;

import org.json.JSONObject;

public class TaskQueue {

    /** Error code reported when no transport is set or it gives no result. */
    public static final int NO_TRANSPORT = -1;

    /** Maps a request to its result. */
    public interface Transport {
        Result perform(b request);
    }

    /** Either a response with its status code, or an error code. */
    public static final class Result {

        private final boolean success;
        private final JSONObject response;
        private final int statusCode;
        private final int errorCode;

        private Result(boolean success, JSONObject response, int statusCode, int errorCode) {
            this.success = success;
            this.response = response;
            this.statusCode = statusCode;
            this.errorCode = errorCode;
        }

        public static Result success(JSONObject response, int statusCode) {
            return new Result(true, response, statusCode, 0);
        }

        public static Result error(int errorCode) {
            return new Result(false, null, 0, errorCode);
        }

        public boolean isSuccess() {
            return success;
        }

        public JSONObject getResponse() {
            return response;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    private Transport transport;

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    public Transport getTransport() {
        return transport;
    }

    /** Runs the task now, on the calling thread. */
    public void f(u<?> task) {
        task.perform(transport);
    }
}
