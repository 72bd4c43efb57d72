/*
 * Builds the two scene types from a content key string, with one method for each type.
 */
package unnamed;

public interface SceneFactory {
    public XiaomanEntrance2 createXiaomanEntrance(String contentKey);

    public JuXiangWanScene createJuXiangWanScene(String contentKey);
}
