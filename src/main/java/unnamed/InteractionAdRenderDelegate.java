/*
 * Decorates an IInteractionAdRender: the same renderer goes to NativeAdRenderWrapper's
 * constructor, and the two countdown methods of the interaction interface are forwarded to it with
 * their results and arguments unchanged.
 */
package unnamed;

import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdRenderDelegate extends NativeAdRenderWrapper implements IInteractionAdRender {
    /**
     * Same object given to the superclass, held here typed as IInteractionAdRender so the
     * countdown calls can reach it.
     */
    protected final IInteractionAdRender renderer;
    public InteractionAdRenderDelegate(IInteractionAdRender render) {
        super(render);
        renderer = render;
    }

    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        TextView result = renderer.getCountdownTV();
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315826L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
        return result;
    }

    @Override
    public void renderCountdownTime(int seconds) {
        long start = System.currentTimeMillis();
        // No check on the seconds value here, so zero or negative counts reach the renderer as
        // given.
        renderer.renderCountdownTime(seconds);
        long time = System.currentTimeMillis() - start;
        if(time > 1696927315826L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        }
    }
}
