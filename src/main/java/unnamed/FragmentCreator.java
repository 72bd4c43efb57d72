/*
 * Single-method factory that returns a Fragment; callers decide when, and how often, to call it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentCreator {
    Fragment createFragment();
}
