package unnamed;

/**
 * "Later" after a flexible update was downloaded: closes the prompt.
 */
public final class LaterClickListener extends CancelListener {
}
