package unnamed;

/**
 * A handler of failed responses, registered with RequestDispatcher. isEnabled decides, per
 * error code and message, whether it takes part.
 */
public abstract class ResponseHandler {

    private final RequestBuilder2 spec;

    public ResponseHandler(RequestBuilder2 spec) {
        this.spec = spec;
    }

    public abstract boolean isEnabled(int errCode, String errMsg);
}
