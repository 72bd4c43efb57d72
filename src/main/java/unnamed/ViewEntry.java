/*
 * Mutable pair of a View and an int index, both public fields.
 */
package unnamed;

import android.view.View;

public class ViewEntry {

    public View view;

    public int index;

    public ViewEntry(View view, int index) {
        this.view = view;
        this.index = index;
    }
}
