/*
 * Collects intents for a synthetic back stack and launches them together. addParentActivities
 * appends a component's chain of declared parent activities, root first. startActivities then
 * starts the whole list in one call, with task flags on the first intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NavUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityTaskStack implements Iterable<Intent> {
    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public ActivityTaskStack(Context context) {
        this.context = context;
    }

    public final void addParentActivities(ComponentName componentName) {
        Context context2 = this.context;
        ArrayList<Intent> arrayList = this.intents;
        int size = arrayList.size();
        try {
            // Each parent is inserted at the list size from before the loop, so later ancestors
            // land ahead of earlier ones. With [A] and a component whose parent is P and
            // grandparent is G, the list becomes [A, G, P].
            for (Intent parentIntentForComponent = NavUtils.getParentActivityIntent(context2, componentName); parentIntentForComponent != null; parentIntentForComponent = NavUtils.getParentActivityIntent(context2, parentIntentForComponent.getComponent())) {
                arrayList.add(size, parentIntentForComponent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Parents added before the failing lookup stay in the list, and the error reaches the
            // caller as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {

        ArrayList<Intent> arrayList = this.intents;
        if(arrayList.isEmpty() == false){
            Intent[] array = arrayList.toArray(new Intent[0]);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
            array[0] = new Intent(array[0]).addFlags(268484608);
            this.context.startActivities(array, null);
        }else {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");

        }

    }

    /**
     * Iterates the live list, so removing through this iterator changes what startActivities
     * launches.
     */
    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }
}
