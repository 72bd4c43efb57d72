/*
 * Exposes one shared label, computed once by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface BiddingConstants {
    String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
}
