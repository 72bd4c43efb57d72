/*
 * Describes one selectable entry with a type, name, label and description, plus an integer state
 * that takes one of three constants.
 */
package unnamed;

public class PlayItem {
    /**
     * Only STATE_ACTIVE counts as selected. STATE_DONE and STATE_IDLE both make isSelected false,
     * and reset always returns the item to STATE_IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;


    //类型
    private int type;
    //名称
    private String name;
    //标签
    private String label;

    //描述
    private String description;

    //状态
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * setState stores any int without checking it against the three constants, and an unknown
     * value simply reads as not selected.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    //判断当前item 是不是被选中
    public boolean isSelected() {
        return this.state == STATE_ACTIVE;
    }

    //重置状态
    public void reset() {
        this.state = STATE_IDLE;
    }
}
