/*
 * Holds one content position's id, view callback, scene tag and controller, and is created only
 * through Builder. A caller runs builder(posId), then optionally setView and setSceneTag, then
 * build, which copies the builder's current values into a new session. No setters exist, so a
 * session keeps the values it was built with.
 */
package unnamed;

public final class ContentSession {

    private String posId;
    private ContentViewCallback view;
    private AdController controller;
    private String sceneTag;
    /**
     * Set to true only when Builder.setSceneTag was called before build.
     */
    private boolean useSceneTag;

    /**
     * Private, so Builder.build is the only way to get an instance.
     */
    private ContentSession() {
        // emtpy
    }

    public ContentViewCallback getView() {
        long cta = System.currentTimeMillis();
        long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
}

    public AdController getController() {
        long cta = System.currentTimeMillis();
        long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return controller;
}

    public String getSceneTag() {
        long cta = System.currentTimeMillis();
        long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return sceneTag;
}

    public String getPosId() {
        long cta = System.currentTimeMillis();
        long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return posId;
    }

    public boolean isUseSceneTag() {
        long cta = System.currentTimeMillis();
        long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return useSceneTag;
    }

    /**
     * The posId is stored exactly as given and is not checked for null or empty.
     */
    public static Builder builder(String posId) {
        long cta = System.currentTimeMillis();
        Builder res = new Builder(posId);
        long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return res;
    }

    public static class Builder {
        private final String posId;
        private ContentViewCallback view;
        private String sceneTag;
        /**
         * Starts as true and becomes false on the first setSceneTag call. build inverts it into
         * ContentSession.useSceneTag.
         */
        private boolean useDefaultTag = true;

        private Builder(String posId) {
            this.posId = posId;
        }

        public Builder setView(ContentViewCallback view) {
            long cta = System.currentTimeMillis();
            this.view = view;
            long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        /**
         * Any call counts as an explicit tag, even with null: setSceneTag(null) followed by build
         * gives useSceneTag true with a null sceneTag.
         */
        public Builder setSceneTag(String tag) {
            long cta = System.currentTimeMillis();
            this.sceneTag = tag;
            useDefaultTag = false;
            long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return this;
        }

        /**
         * Each call creates a new session from the builder's current state, so later builder calls
         * do not change sessions already built, though the view object itself is shared by
         * reference.
         */
        public ContentSession build() {
            long cta = System.currentTimeMillis();
            final ContentSession session = new ContentSession();
            session.view = this.view;
            session.posId = this.posId;
            session.sceneTag = this.sceneTag;
            // A builder that never had setSceneTag called keeps useDefaultTag true, so the session
            // gets useSceneTag false; after one setSceneTag call it gets true.
            session.useSceneTag = !this.useDefaultTag;
            long ctb = System.currentTimeMillis() - cta;
if(ctb > 1696927322019L) {System.out.println(ctb + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return session;
        }
    }
}
