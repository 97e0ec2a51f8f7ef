package unnamed;

/**
 * Row marker: the "change village name" row at the end of the headquarters list.
 */
public final class ChangeNameItem {
}
