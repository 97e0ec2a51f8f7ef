package unnamed;

/**
 * Makes an array of a given length (null elements).
 */
public interface ArrayFactory {
    Object get(int size);
}
