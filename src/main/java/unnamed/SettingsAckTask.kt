/*
 * Merges the peer's settings into the connection's local settings, sends the acknowledgement
 * through the writer, and shifts each stream's flow-control permits by the change in initial
 * window size. The merge, stream snapshot and scheduling of ApplySettingsTask happen under both
 * the writer and connection locks. The writer call holds only the writer lock. Permit updates come
 * after both are released, locking one stream at a time.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

class SettingsAckTask(
    name: String,
    private val reader: StreamConnection.Reader,
    private val peerSettings: ConnectionSettings
) : NamedTask(name, true) {

    override fun runOnce(): Long {
        val reader: StreamConnection.Reader = this.reader
        val peerSettings: ConnectionSettings = this.peerSettings
        val tableSizeDifference: Ref.LongRef = Ref.LongRef()
        val entriesBeforeAck: Ref.ObjectRef<Array<Stream>?> =
            Ref.ObjectRef()
        val updatedSettings: Ref.ObjectRef<ConnectionSettings> = Ref.ObjectRef()
        // Writer lock first, then connection, so no other frame is written between storing the
        // settings and sending them.
        synchronized(reader.`this`.writer) {
            synchronized(reader.`this`) {
                val oldSettings: ConnectionSettings = reader.`this`.localSettings
                val newSettings: ConnectionSettings = ConnectionSettings()
                // Old values are copied first so that peer values in the second loop overwrite
                // them per setting id.
                for (i in 0..9) {
                    if (0 != (oldSettings.mask and (1 shl i))) {
                        newSettings.put(i, oldSettings.values[i])
                    }
                }
                for (i in 0..9) {
                    if (0 != (peerSettings.mask and (1 shl i))) {
                        newSettings.put(i, peerSettings.values[i])
                    }
                }
                updatedSettings.element = newSettings
                // Example: old window size 100, new window size 150 gives 50, added to every
                // stream's permits.
                tableSizeDifference.element =
                    updatedSettings.element.initialWindowSize.toLong() - oldSettings.initialWindowSize
                // Streams are snapshot only if the window changed and any exist, so the later loop
                // runs on a fixed array without the connection lock.
                entriesBeforeAck.element = (
                        if (tableSizeDifference.element != 0L && !reader.`this`.streams.isEmpty())
                            reader.`this`.streams.values.toTypedArray()
                        else
                            null)
                reader.`this`.localSettings = updatedSettings.element
                reader.`this`.executor
                    .schedule(
                        ApplySettingsTask(
                            reader.`this`.name.toString() + " onSettings",
                            reader,
                            updatedSettings
                        ), 0L
                    )
            }
            try {
                reader.`this`.writer.applySettings(updatedSettings.element)
            } catch (e: IOException) {
                // A failed write closes the connection with the exception.
                reader.`this`.closeWithError(2, 2, e)
            }
        }
        if (entriesBeforeAck.element != null) {
            for (stream in entriesBeforeAck.element!!) {
                synchronized(stream) {
                    // A smaller window gives a negative difference: 150 down to 100 turns permits
                    // of 20 into -30.
                    stream.permits += tableSizeDifference.element
                    // Threads waiting on the stream's monitor are woken only when permits grew.
                    if (tableSizeDifference.element > 0) {
                        (stream as Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
