package unnamed;

/**
 * A dialog button that only closes the dialog.
 */
public final class OkListener extends CancelListener {
}
