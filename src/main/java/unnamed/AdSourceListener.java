/*
 * Extends the SDK's ContentLoadListener with a way to attach a PageContent.
 */
package unnamed;

public interface AdSourceListener extends com.telmeno.core.contentsdk.base.ContentLoadListener {

    void setCallback(PageContent pageContent);
}
