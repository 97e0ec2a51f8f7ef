package unnamed;

/**
 * Declaration container that also gives the Class it stands for.
 */
public interface ClassProvider extends DeclarationContainer {
    Class<?> getType();
}
