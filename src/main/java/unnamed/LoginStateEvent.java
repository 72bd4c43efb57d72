package unnamed;

/**
 * EventBus event from the web login/feedback pages: show or hide the mask over the main tabs.
 */
public class LoginStateEvent {
    public boolean show;
    public String maskColor;
    public long animatorDuration;
    public String routeUrl;

    public LoginStateEvent(boolean show, String maskColor, long animatorDuration, String routeUrl) {
        this.show = show;
        this.maskColor = maskColor;
        this.animatorDuration = animatorDuration;
        this.routeUrl = routeUrl;
    }
}
