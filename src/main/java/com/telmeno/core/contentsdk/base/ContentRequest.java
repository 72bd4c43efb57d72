/*
 * Holds eight string values set through a Builder, and resolves each one on request through the
 * ContentPlatformKeyStore singleton. Callers get a Builder from newBuilder(), chain setters, then
 * call build(), which copies all eight builder fields into a new request. The request has no
 * setters of its own, so later builder changes never reach a request that is already built. Each
 * getter passes its stored value, together with two StringDecoder.decode results, to getAppKey,
 * getAppSecureKey, getAppPartner or getAppId, and returns what comes back. Every method wraps its
 * work in the same elapsed-time check, and both branches return the same value.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;

public final class ContentRequest {
    /**
     * Resolved with getAppKey, as the first and third values are. A field never set on the builder
     * is still null here and is passed to the key store as is.
     */
    public String getEighthValue() {
        long startMillis = System.currentTimeMillis();
        String value = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), eighthValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        // Only the lookup above is timed. The elapsed time is printed with a decoded suffix only
        // when it exceeds the fixed threshold, and the looked-up value is returned either way.
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }
    public String getFirstValue() {
        long startMillis = System.currentTimeMillis();
        // Goes through the same getAppKey lookup as the eighth value, with the same two decoded
        // arguments in front.
        String value = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }

    public String getSecondValue() {
        long startMillis = System.currentTimeMillis();
        // Resolved with getAppSecureKey rather than getAppKey, as the fourth and seventh values
        // are.
        String value = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }
    public String getThirdValue() {
        long startMillis = System.currentTimeMillis();
        String value = ContentPlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), thirdValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }
    public String getFourthValue() {
        long startMillis = System.currentTimeMillis();
        // Also a getAppSecureKey lookup, so it shares the same key-store path as the second and
        // seventh values.
        String value = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), fourthValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }
    public String getFifthValue() {
        long startMillis = System.currentTimeMillis();
        // The fifth value is the only one resolved through getAppPartner.
        String value = ContentPlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), fifthValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }
    public String getSixthValue() {
        long startMillis = System.currentTimeMillis();
        // The sixth value is the only one resolved through getAppId.
        String value = ContentPlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), sixthValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }
    public String getSeventhValue() {
        long startMillis = System.currentTimeMillis();
        // The third getAppSecureKey lookup, after the second and fourth values.
        String value = ContentPlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), seventhValue);
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return value;
        } else {
            return value;
        }
    }

    /**
     * These are the raw values copied in by Builder.build(). They are stored unresolved and go to
     * the key store only when the matching getter runs, so every getter call repeats its lookup.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    private String fifthValue;
    private String sixthValue;
    private String seventhValue;
    private String eighthValue;

    /**
     * In the shown code, only Builder.build() creates instances. The fields stay null until
     * build() assigns them.
     */
    private ContentRequest() {
    }

    /**
     * Each call returns a fresh Builder with all eight values null. Because the Builder
     * constructor is private, this is the way to get one from outside the class.
     */
    public static Builder newBuilder() {
        long startMillis = System.currentTimeMillis();
        Builder builder = new Builder();
        long timeUsed = System.currentTimeMillis() - startMillis;
        if(timeUsed> 1696927322001L) {
            System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            return builder;
        } else {
            return builder;
        }
    }

    /**
     * A mutable holder whose setters each assign one field and return this, so calls can be
     * chained. For example, newBuilder().setFirstValue(a).setSixthValue(b).build() gives a request
     * whose other six values are null. If a value is set twice, the last call wins.
     */
    public static class Builder {
        private String firstValue;
        private String secondValue;
        private String thirdValue;
        private String fourthValue;
        private String fifthValue;
        private String sixthValue;
        private String seventhValue;
        private String eighthValue;

        private Builder() {
        }

        /**
         * Accepts null or any string without checks. The value is stored as given and is only
         * resolved later by the request's getter.
         */
        public Builder setFirstValue(String firstValue) {
            long startMillis = System.currentTimeMillis();
            this.firstValue = firstValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            // Here the timed work is a single field assignment; the check works as in the getters,
            // and this builder is returned on both branches.
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setSecondValue(String secondValue) {
            long startMillis = System.currentTimeMillis();
            this.secondValue = secondValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setThirdValue(String thirdValue) {
            long startMillis = System.currentTimeMillis();
            this.thirdValue = thirdValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setFourthValue(String fourthValue) {
            long startMillis = System.currentTimeMillis();
            this.fourthValue = fourthValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setFifthValue(String fifthValue) {
            long startMillis = System.currentTimeMillis();
            this.fifthValue = fifthValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setSixthValue(String sixthValue) {
            long startMillis = System.currentTimeMillis();
            this.sixthValue = sixthValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setSeventhValue(String seventhValue) {
            long startMillis = System.currentTimeMillis();
            this.seventhValue = seventhValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }
        public Builder setEighthValue(String eighthValue) {
            long startMillis = System.currentTimeMillis();
            this.eighthValue = eighthValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this;
            } else {
                return this;
            }
        }

        /**
         * Copies each builder field into a new request. The builder stays usable, so calling
         * build() again, or after more setters, gives a separate request holding the values
         * current at that time.
         */
        public ContentRequest build() {
            long startMillis = System.currentTimeMillis();
            ContentRequest request = new ContentRequest();
            request.firstValue = this.firstValue;
            request.secondValue = this.secondValue;
            request.thirdValue = this.thirdValue;
            request.fourthValue = this.fourthValue;
            request.fifthValue = this.fifthValue;
            request.sixthValue = this.sixthValue;
            request.seventhValue = this.seventhValue;
            request.eighthValue = this.eighthValue;
            long timeUsed = System.currentTimeMillis() - startMillis;
            if(timeUsed> 1696927322001L) {
                System.out.println(timeUsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                return request;
            } else {
                return request;
            }
        }
    }
}
