/*
 * Popup tracking properties; each public field carries an AutoSensorsField key, such as pop_id,
 * for the property it maps to.
 */
package unnamed;

import com.syvetor.basis.statistics.AutoSensorsField;
import com.syvetor.basis.statistics.BaseTrackProperties;

public class PopTrackProperties extends BaseTrackProperties {

    @AutoSensorsField("pop_title")
    public String popTitle;
    /**
     * 弹窗id
     */
    @AutoSensorsField("pop_id")
    public String popId;
    /**
     * 点击位置
     */
    @AutoSensorsField("pop_button_element")
    public String popButtonElement;
    /**
     * 事件点击动作
     */
    @AutoSensorsField("action")
    public String action;
}
