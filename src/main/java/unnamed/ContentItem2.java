/*
 * Holds a title, four listener references, six flags and a count, and can be created only through
 * the nested Builder because its constructor is private. ContentItem2.builder(title) fixes the
 * title, the with methods set the other values and return the same Builder for chaining, and build
 * copies every Builder field into a new item. After build, the item's values are reached only
 * through its getters, since no method of the item writes its fields. Every method wraps its body
 * in the same timing block: it reads the wall clock before and after the work and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class ContentItem2 {
    /**
     * The listener references are stored as given and only handed back by the getters; the item
     * never calls them.
     */
    private AdSourceListener icon;
    private AdStateListener badge;
    private String title;
    private EventListener2 header;
    private LifecycleListener footer;
    /**
     * These flags take the Builder's values, which start true for all except loading.
     */
    private boolean visible;
    private boolean enabled;
    private boolean selected;
    private boolean expanded;
    private boolean clickable;
    private boolean loading;
    /**
     * count is 0 unless withCount was called, because the Builder leaves its own count at the int
     * default.
     */
    private int count;

    /**
     * Private so that Builder.build is the only way to get an instance; the nested Builder can
     * call it and write the private fields directly.
     */
    private ContentItem2() {
    }

    public EventListener2 getHeader() {
    // The clock is read before and after the field read, and the difference is the elapsed time in
    // milliseconds.
    long startTime=System.currentTimeMillis();
             EventListener2 s = header;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    // The message is printed only when the elapsed milliseconds exceed this fixed threshold;
    // otherwise the block has no visible effect and the method just returns the value read.
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return s;
    }

    /**
     * Returns the footer passed to withFooter, or null if it was never set, since an unset
     * reference field in the Builder is null and build copies it as is.
     */
    public LifecycleListener getFooter() {
    long startTime=System.currentTimeMillis();
             LifecycleListener s = footer;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return s;
    }

    /**
     * Returns the title given to builder(title); the Builder makes no check, so a null title comes
     * back as null.
     */
    public String getTitle() {
    long startTime=System.currentTimeMillis();
             String s = title;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return s;
    }

    /**
     * Null unless withIcon was called before build.
     */
    public AdSourceListener getIcon() {
    long startTime=System.currentTimeMillis();
             AdSourceListener a = icon;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return a;
    }

    /**
     * Null unless withBadge was called before build.
     */
    public AdStateListener getBadge() {
    long startTime=System.currentTimeMillis();
             AdStateListener a = badge;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return a;
    }

    /**
     * True unless withSelected(false) was called, because the Builder starts selected at true.
     */
    public boolean isSelected() {
    long startTime=System.currentTimeMillis();
             boolean b = selected;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return b;
    }

    /**
     * True unless withVisible(false) was called before build.
     */
    public boolean isVisible() {
    long startTime=System.currentTimeMillis();
             boolean b = visible;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return b;
    }

    /**
     * True unless withEnabled(false) was called before build.
     */
    public boolean isEnabled() {
    long startTime=System.currentTimeMillis();
             boolean b = enabled;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return b;
    }
    /**
     * The one flag that defaults to false: it is true only after withLoading(true).
     */
    public boolean isLoading() {
    long startTime=System.currentTimeMillis();
             boolean b = loading;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return b;
    }
    /**
     * True unless withClickable(false) was called before build.
     */
    public boolean isClickable() {
    long startTime=System.currentTimeMillis();
             boolean b = clickable;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return b;
    }
    /**
     * True unless withExpanded(false) was called before build.
     */
    public boolean isExpanded() {
    long startTime=System.currentTimeMillis();
             boolean b = expanded;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return b;
    }

    /**
     * Any int is kept as given, including zero or negative values, since neither withCount nor
     * build checks a range.
     */
    public int getCount() {
    long startTime=System.currentTimeMillis();
             int count1 = count;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return count1;
    }

    /**
     * Each call returns a fresh Builder, so values pending in one Builder never leak into items
     * made from another.
     */
    public static Builder builder(String title) {
    long startTime=System.currentTimeMillis();
         Builder builder = new Builder(title);
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
    }

    /**
     * The title is final and fixed when the Builder is created; the other values may be set in any
     * order and any number of times, and the last call before build wins.
     */
    public static class Builder {
        private final String title;
        private AdSourceListener icon;
        private AdStateListener badge;
        private EventListener2 header;
        private LifecycleListener footer;
        private int count;
        /**
         * With no with calls, an item comes out visible, enabled, selected, expanded and clickable
         * but not loading, with a count of 0 and null listeners.
         */
        private boolean visible = true;
        private boolean enabled = true;
        private boolean selected = true;
        private boolean expanded = true;
        private boolean clickable = true;
        private boolean loading = false;

        private Builder(String title) {
            this.title = title;
        }

        /**
         * Stores the header and returns this same Builder, so calls chain, for example
         * builder("t").withHeader(h).withCount(3).build().
         */
        public Builder withHeader(EventListener2 header) {
    long startTime=System.currentTimeMillis();
             this.header = header;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322023L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withFooter(LifecycleListener footer) {
    long startTime=System.currentTimeMillis();
             this.footer = footer;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withIcon(AdSourceListener icon) {
    long startTime=System.currentTimeMillis();
             this.icon = icon;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withBadge(AdStateListener badge) {
    long startTime=System.currentTimeMillis();
             this.badge = badge;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withVisible(boolean visible) {
    long startTime=System.currentTimeMillis();
             this.visible = visible;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withEnabled(boolean enabled) {
    long startTime=System.currentTimeMillis();
             this.enabled = enabled;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withSelected(boolean selected) {
    long startTime=System.currentTimeMillis();
             this.selected = selected;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withClickable(boolean clickable) {
    long startTime=System.currentTimeMillis();
             this.clickable = clickable;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        public Builder withExpanded(boolean expanded) {
    long startTime=System.currentTimeMillis();
             this.expanded = expanded;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        /**
         * Overwrites any earlier count, for example withCount(2).withCount(5) leaves 5.
         */
        public Builder withCount(int count) {
    long startTime=System.currentTimeMillis();
             this.count = count;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }
        /**
         * The parameter name differs from the field, so this assignment targets the loading field
         * directly.
         */
        public Builder withLoading(boolean isLoading) {
    long startTime=System.currentTimeMillis();
             this.loading = isLoading;
                 Builder builder = this;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return builder;
        }

        /**
         * The Builder stays usable after build: calling build twice gives two distinct items with
         * equal values, and later with calls do not change items already built, though both items
         * share the same listener objects because only the references are copied.
         */
        public ContentItem2 build() {
    long startTime=System.currentTimeMillis();
         // Goes through the private constructor, which the Builder can reach as a nested class;
         // each field is then copied one by one.
         ContentItem2 item = new ContentItem2();
            item.icon = icon;
            item.badge = badge;
            item.visible = visible;
            item.enabled = enabled;
            item.selected = selected;
            item.clickable = clickable;
            item.expanded = expanded;
            item.count = count;
            item.loading = loading;
            item.title = title;
            item.header = header;
            item.footer = footer;
    long endTime=System.currentTimeMillis();
    long time=endTime-startTime;
    if(time>1696927322024L){
         System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    return item;
        }
    }
}
