/*
 * Contract for storing one JSON-serializable object in a named file.
 */
package com.soldelin.core.frontend.payment.storage;

import java.lang.reflect.Type;

interface FileStorage {

    boolean exists();

    <T> T load(Type type);

    void save(Object content);
}
