package unnamed;

/**
 * "Cancel" in a confirmation prompt: only closes the prompt.
 */
public final class NegativeClickListener extends CancelListener {
}
