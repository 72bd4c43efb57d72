/*
 * Groups PlayItem entries under an integer type. isSingleType is true only for type 1. hasSelected
 * scans the items in order and stops at the first one whose state is STATE_ACTIVE.
 */
package unnamed;

import java.util.List;

public class PlayGroup {
    //类型
    private int type;
    //类型里面的items
    private List<PlayItem> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PlayItem> getItems() {
        return items;
    }

    public void setItems(List<PlayItem> items) {
        this.items = items;
    }

    public boolean isSingleType() {
        return this.type == 1;
    }

    //本组的item 是否有选中的
    public boolean hasSelected() {
        for (PlayItem item : items) {
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
