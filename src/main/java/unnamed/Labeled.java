package unnamed;

/** Something with a label text. */
public interface Labeled {
    String getLabel();
}
