/*
 * A listener registration on a ServiceClient that can release itself from that client's listener
 * list. The active flag is cleared under the handle's lock and the list is changed under the
 * list's own lock, with the two locks taken one after the other, never held together.
 */
package unnamed;

public abstract class RegistrationHandle {

    public final ServiceClient owner;
    /**
     * Starts as TRUE; release sets it to null, not to FALSE.
     */
    public Boolean active = Boolean.TRUE;
    public boolean released = false;

    public RegistrationHandle(ServiceClient owner) {
        this.owner = owner;
    }

    public final void release() {
        synchronized (this) {
            active = null;
        }
        // Removal from the owner's list comes after active is cleared; release does not call
        // onRelease.
        synchronized (this.owner.listeners) {
            this.owner.listeners.remove(this);
        }
    }

    public abstract void onRelease();
}
