/*
 * Runnable that copies its flag into the owner's current sceneHolder when run; the holder is read
 * at run time, and a null holder makes the run do nothing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DelayedFlagSetter implements Runnable {
    @NonNull
    public final VillageMapRenderer owner;

    public final boolean flag;

    public DelayedFlagSetter(@NonNull VillageMapRenderer owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        @Nullable final ChurchBuildingsState holder = this.owner.sceneHolder;
        if (holder != null) {
            holder.flag = this.flag;
        }
    }
}
