/*
 * Mutable holder for a single public string, set by the constructor.
 */
package unnamed;

public class TextWrapper {
    public String text;

    public TextWrapper(String text) {
        this.text = text;
    }
}
