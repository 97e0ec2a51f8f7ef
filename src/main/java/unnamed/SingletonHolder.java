/*
 * Declares one static SingletonHolder field, sharedInstance, which starts out null.
 */
package unnamed;

public final class SingletonHolder {
    public static SingletonHolder sharedInstance;
}
