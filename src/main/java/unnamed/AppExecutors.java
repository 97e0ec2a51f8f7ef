// Stands for a library's static state holder (other decompiled files read FacebookSdk-like members from it); only the flag the code sets.
package unnamed;

public final class AppExecutors {
    public static volatile boolean flagEnabled;
}
