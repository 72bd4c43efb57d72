/*
 * A callback through which an implementer learns of a changed name and of a selected ViewItem.
 */
package unnamed;

public interface ItemListener {
    void onNameChanged(String name);

    void onItemSelected(ViewItem item);
}
