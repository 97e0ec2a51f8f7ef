/*
 * Final subclass of xw that adds no members of its own.
 */
package unnamed;

public final class EmptyDialogBase extends xw {
}
