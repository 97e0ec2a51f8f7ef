package unnamed;

/**
 * The map's Y field selects its text when focused, so typing replaces the coordinate.
 */
public final class YFocusListener extends XFocusListener {
}
