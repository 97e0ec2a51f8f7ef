/*
 * Task that, under the owner's lock, removes the entry stored at a fixed index from its owner's
 * entries and returns -1. Mode 0 throws NullPointerException instead.
 */
package unnamed;

public final class RemoveEntryTask extends BaseTask {
    public final EntryOwner owner;
    public final int index;
    public final int mode;

    public RemoveEntryTask(String label, EntryOwner entryOwner, int indexParam, int modeParam) {
        super(label, true);
        this.owner = entryOwner;
        this.index = indexParam;
        this.mode = modeParam;
    }

    @Override
    public final long execute() {
        CollectionFactory factory = this.owner.factory;
        int mode = this.mode;
        // Throws NullPointerException before any removal if the owner has no factory.
        factory.getClass();
        if(mode == 0){
            throw null;
        }else {
            synchronized (owner) {
                owner.entries.remove(this.index);
                hk3 unit = hk3.a;
            }
            return -1;
        }
    }
}
