/*
 * Cold flow. On collect, it passes the preferences flow through MappingCollector, so each snapshot
 * becomes the value stored under one key.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow<T>(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<T>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        flow.collect(MappingCollector(collector, key))
    }
}
