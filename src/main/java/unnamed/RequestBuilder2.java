package unnamed;

/**
 * Which failed responses a ResponseHandler looks at: an on/off switch, an offset, a count and a
 * tag (built once by ConfigManager2 for its debug-only handler).
 */
public class RequestBuilder2 {

    private final boolean enabled;
    private final int offset;
    private final int count;
    private final String tag;

    private RequestBuilder2(Builder builder) {
        this.enabled = builder.enabled;
        this.offset = builder.offset;
        this.count = builder.count;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled;
        private int offset;
        private int count;
        private String tag;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public RequestBuilder2 build() {
            return new RequestBuilder2(this);
        }
    }
}
