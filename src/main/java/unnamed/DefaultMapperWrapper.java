/*
 * Concrete MapperWrapper that only passes the given mapper to its parent.
 */
package unnamed;

public final class DefaultMapperWrapper extends MapperWrapper {
    public DefaultMapperWrapper(JsonMapper mapper) {
        super(mapper);
    }
}
