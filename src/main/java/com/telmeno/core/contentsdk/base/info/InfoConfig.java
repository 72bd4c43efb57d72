/*
 * Holds the settings for one piece of content, keyed by a content key, and creates them through a
 * nested builder. An InfoConfig can only be created by InfoConfigBuilder.build, reached from
 * newBuilder(key) for defaults or from toBuilder() to start from an existing config. build copies
 * each builder field into a new instance. After building, only the provider can still change,
 * through setProvider. Setters store values without checks, so ranges and nulls are the caller's
 * concern.
 */
package com.telmeno.core.contentsdk.base.info;

import com.syvetor.vipgift.StringDecoder;

public final class InfoConfig {
    /**
     * Set once in the constructor and never reassigned; every builder and copy carries the same
     * key forward.
     */
    private final String contentKey;
    /**
     * Assigned only by the builder's build method, which reaches these private fields directly as
     * a nested class.
     */
    private InfoListener callback;
    private boolean enabled;
    private String title;
    private String subtitle;
    /**
     * Values here are whatever the builder held, with no range check; a builder left untouched
     * gives 10.
     */
    private int lineCount;
    /**
     * Unchecked like lineCount; the builder default is 10000.
     */
    private int charLimit;
    private InfoTextSize textSize;
    private boolean highlighted;
    /**
     * The only field with a setter on the built object, so it may differ from the value it was
     * built with.
     */
    private ContentListener provider;

    /**
     * Private so that instances come only from the builder; the other fields are filled in after
     * construction.
     */
    private InfoConfig(String contentKey) {
        this.contentKey = contentKey;
    }

    public InfoListener getCallback() {
        long startTime = System.currentTimeMillis();
        InfoListener returnValue = callback;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public ContentListener getProvider() {
        long startTime = System.currentTimeMillis();
        ContentListener returnValue = provider;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Replaces the provider on this shared instance, so every holder of the reference sees the new
     * value; builders made earlier by toBuilder keep the provider they copied.
     */
    public void setProvider(ContentListener provider) {
        long startTime = System.currentTimeMillis();
        this.provider = provider;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getContentKey() {
        long startTime = System.currentTimeMillis();
        String returnValue = contentKey;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * False unless the builder had setEnabled(true), since the builder field starts false.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = enabled;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * May be null if setTitle(null) was called; otherwise the builder's default or the given text.
     */
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String returnValue = title;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public int getLineCount() {
        long startTime = System.currentTimeMillis();
        int returnValue = lineCount;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public int getCharLimit() {
        long startTime = System.currentTimeMillis();
        int returnValue = charLimit;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Can be null if setTextSize(null) was used; NORMAL when never set.
     */
    public InfoTextSize getTextSize() {
        long startTime = System.currentTimeMillis();
        InfoTextSize returnValue = textSize;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * A config built from a toBuilder() copy reports false here unless setHighlighted is called
     * again on that builder.
     */
    public boolean isHighlighted() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = highlighted;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String returnValue = subtitle;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns an independent builder seeded from this config; changing the builder leaves this
     * config untouched, and build gives a new object. The copy constructor skips highlighted, so
     * it starts at false from the field initializer: a highlighted config passed through
     * toBuilder().build() comes back with highlighted false.
     */
    public InfoConfigBuilder toBuilder() {
        long startTime = System.currentTimeMillis();
        InfoConfigBuilder returnValue = new InfoConfigBuilder(this);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * The returned builder starts with lineCount 10, charLimit 10000, textSize NORMAL, enabled and
     * highlighted false, and callback, provider and subtitle null.
     */
    public static InfoConfigBuilder newBuilder(String contentKey) {
        long startTime = System.currentTimeMillis();
        InfoConfigBuilder returnValue = new InfoConfigBuilder(contentKey);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927322005L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Mutable and not reusable-safe across threads; each setter returns this so calls can be
     * chained before build.
     */
    public static class InfoConfigBuilder {
        private final String contentKey;
        private InfoListener callback;
        private boolean enabled;
        /**
         * Default title comes from the decoder with empty inputs; it is not null only if the
         * decoder returns a non-null value for them.
         */
        private String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        private String subtitle;
        private int lineCount = 10;
        private int charLimit = 10000;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private boolean highlighted = false;
        private ContentListener provider;

        // Copies every setting except the highlighted flag
        InfoConfigBuilder(InfoConfig source) {
            // Package-private so only code in this package can seed a builder from a config; it
            // reads the source's private fields directly.
            this.contentKey = source.contentKey;
            this.callback = source.callback;
            this.provider = source.provider;
            this.enabled = source.enabled;
            this.title = source.title;
            this.lineCount = source.lineCount;
            this.charLimit = source.charLimit;
            this.textSize = source.textSize;
            this.subtitle = source.subtitle;
        }

        /**
         * Private so outside code must go through InfoConfig.newBuilder.
         */
        private InfoConfigBuilder(String contentKey) {
            this.contentKey = contentKey;
        }

        public InfoConfigBuilder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public InfoConfigBuilder setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as given: zero or negative values are accepted and passed through to the config.
         */
        public InfoConfigBuilder setCharLimit(int charLimit) {
            long startTime = System.currentTimeMillis();
            this.charLimit = charLimit;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // Has no effect; the value is ignored
        @Deprecated
        public InfoConfigBuilder setLegacyLineCount(int legacyLineCount) {
            long startTime = System.currentTimeMillis();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Accepts any int, including zero or negative; the default of 10 is simply overwritten.
         */
        public InfoConfigBuilder setLineCount(int lineCount) {
            long startTime = System.currentTimeMillis();
            this.lineCount = lineCount;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A null argument replaces the NORMAL default and is carried into the built config as
         * null.
         */
        public InfoConfigBuilder setTextSize(InfoTextSize textSize) {
            long startTime = System.currentTimeMillis();
            this.textSize = textSize;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * This is the only way a built config ends up highlighted, since copying from a config
         * leaves it false.
         */
        public InfoConfigBuilder setHighlighted(boolean highlighted) {
            long startTime = System.currentTimeMillis();
            this.highlighted = highlighted;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Keeps the reference, so the built config shares the same listener object rather than a
         * copy.
         */
        public InfoConfigBuilder setCallback(InfoListener callback) {
            long startTime = System.currentTimeMillis();
            this.callback = callback;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public InfoConfigBuilder setProvider(ContentListener provider) {
            long startTime = System.currentTimeMillis();
            this.provider = provider;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Subtitle has no default and stays null unless set here or copied by toBuilder.
         */
        public InfoConfigBuilder setSubtitle(String subtitle) {
            long startTime = System.currentTimeMillis();
            this.subtitle = subtitle;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a new InfoConfig from the builder's current values, so one builder can
         * produce several configs, and setters called afterwards do not affect configs already
         * built. Listener references are shared between the builder and every config it produced.
         */
        public InfoConfig build() {
            long startTime = System.currentTimeMillis();
            // The key must go through the constructor because the field is final; the rest are
            // assigned afterwards.
            InfoConfig returnValue = new InfoConfig(this.contentKey);
            returnValue.callback = this.callback;
            returnValue.enabled = this.enabled;
            returnValue.title = this.title;
            returnValue.lineCount = this.lineCount;
            returnValue.charLimit = this.charLimit;
            returnValue.textSize = this.textSize;
            returnValue.highlighted = this.highlighted;
            returnValue.provider = this.provider;
            returnValue.subtitle = this.subtitle;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927322005L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }
}
