package unnamed;

import java.io.Serializable;

/**
 * Base of the app's JSON beans (AdBean.ExtraBean).
 */
public class BaseBean implements Serializable {
}
