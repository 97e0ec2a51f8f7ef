/*
 * Exposes an on/off state together with a display label.
 */
package unnamed;

public interface LabeledToggle {
    boolean isEnabled();

    String getLabel();
}
