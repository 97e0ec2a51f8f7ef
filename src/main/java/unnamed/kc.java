/*
 * Runnable that reads a set of entries from yb.c_3, collects their distinct g strings, and calls
 * au0.f with each string and true.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class kc implements Runnable {
    @Override
    public final void run() {
        // The HashSet drops duplicate strings, so au0.f runs once per distinct value.
        HashSet hashSet = new HashSet<>();
        String tag = yb.a_4;
        // Skipped when yb is already in a50.a_4. A throw from e() is reported through a50.a and
        // leaves entries null, which ends the run.
        boolean crashing = a50.a_4.contains(yb.class);
        Set entries = null;
        if (!crashing) {
            try {
                entries = yb.c_3.e();
            } catch (Throwable e) {
                a50.a(e, yb.class);
            }
        }
        if (entries == null) {
            return;
        }
        for (a1 entry : (Set<a1>) entries) {
            hashSet.add(entry.g);
        }
        for (String s : (HashSet<String>) hashSet) {
            au0.f(s, true);
        }
    }
}
