/*
 * Static access to a lifecycle owner's lifecycleScope, the coroutine scope that is cancelled when
 * that lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** Stands for androidx.lifecycle.LifecycleOwnerKt (lifecycleScope). */
public final class LifecycleScopes {
    public static LifecycleCoroutineScope get(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}
