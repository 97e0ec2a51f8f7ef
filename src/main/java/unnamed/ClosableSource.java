/*
 * Closeable InfoSource and extras holder exposing primary metadata, a secondary source and three
 * counts.
 */
package unnamed;

import java.io.Closeable;

public interface ClosableSource extends Closeable, InfoSource, ExtrasHolder {
    SourceMetadata getPrimary();

    InfoSource getSecondary();

    int getCountA();

    int getCountB();

    int getCountC();
}
