/*
 * Reads one value of T from a file through a Serializer and exposes it as a ReadScope. After
 * close, reads are refused.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileStorage<T>(private val file: File, private val reader: Serializer<T>) : ReadScope<T> {
    private val closed = AtomicBoolean(false)

    private suspend fun readFile(): T? {
        // Once closed, a read is reported through CrashyAttachedException2.fail and yields null
        // instead of touching the file.
        if (closed.get()) {
            CrashyAttachedException2.fail("This scope has already been closed.")
            return null
        }

        return try {
            FileInputStream(file).use {
                reader.readFrom(it)
            }
        } catch (e: FileNotFoundException) {
            // Read again only if the file is there by now, otherwise use the default value
            if (file.exists()) {
                FileInputStream(file).use {
                    reader.readFrom(it)
                }
            } else {
                // A file that is still absent after the open fails gives the serializer's default
                // value, not null.
                reader.defaultValue()
            }
        }
    }

    final override suspend fun readAsync(): T? = readFile()

    final override fun close() {
        closed.set(true)
    }
}
