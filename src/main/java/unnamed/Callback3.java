/*
 * Declares one completion callback that takes no arguments and returns nothing; its type parameter
 * appears in no member.
 */
package unnamed;

public interface Callback3<S> {
    void onCompleted();
}
