/*
 * Delivers an immediately available result for a request code. The code is mapped to a key, and
 * unknown codes are ignored. With no registered callback, the value is parked in the pending
 * results and any pending bundle for that key is dropped. With a callback, the value is delivered
 * only if the key was still marked launched; clearing that mark means it is delivered once.
 */
package unnamed;

public final class ResultDeliveryTask implements Runnable {
    public final HostResultRegistry owner;
    public final int index;
    public final ResultContract.ImmediateResult value;

    public ResultDeliveryTask(HostResultRegistry hostResultRegistry, int i, ResultContract.ImmediateResult immediateResult) {
        this.owner = hostResultRegistry;
        this.index = i;
        this.value = immediateResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.value.value;
        ResultRegistry registry = this.owner;
        String str = (String) registry.requestCodeToKey.get(this.index);
        if (str != null) {
            ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(str);
            if (entry == null) {
                registry.pendingResultBundle.remove(str);
                registry.pendingResults.put(str, obj);
                return;
            }
            Observer2 observer2 = entry.callback;
            if (registry.launchedKeys.remove(str)) {
                observer2.onResult(obj);
            }
        }
    }
}
