package unnamed;

public interface AdSourceListener extends com.telmeno.core.contentsdk.base.b {

    void setCallback(PageContent pageContent);
}
