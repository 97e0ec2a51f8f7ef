package unnamed;

/** A component that accepts an object handed to it (GameTaskHelper: a recruitment controller). */
public interface Component {
    default void accept(Object value) {
    }
}
