package unnamed;

/**
 * What a confirmation dialog runs when the player confirms (e.g. buying a premium feature).
 */
public interface DialogAction {
    void invoke();
}
