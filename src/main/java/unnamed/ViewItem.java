/*
 * Gives read access to an item's name, subtitle, position, timestamp and Android View, plus a
 * refresh call.
 */
package unnamed;

import android.view.View;

public interface ViewItem {
    String getName();

    String getSubtitle();

    int getPosition();

    long getTimestamp();

    void refresh();

    View getView();
}
