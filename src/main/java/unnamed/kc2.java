/*
 * Holds a fixed set of three event names and the check a(). a() is true only when both the ms0 and
 * em3 conditions are false and ls2 reports availability. Any throw makes it false.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class kc2 {
    public static final kc2 a = new kc2();
    public static final Set<String> b = km2.b(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean a() {
        Set<Object> crashingObjects = a50.a_4;
        // If kc2 is already in a50.a_4, the check returns false without running anything.
        boolean contains = crashingObjects.contains(kc2.class);
        boolean enabled = false;
        if (contains) {
            return false;
        }
        try {
            if (!ms0.f(ms0.a()) && !em3.w()) {
                ls2 wrapper = ls2.a_4;
                boolean available;
                if (!crashingObjects.contains(ls2.class)) {
                    try {
                        // ls2.b caches whether ls2.a_4.a(context) was non-null. It is computed on
                        // first use and reused on later calls.
                        if (ls2.b == null) {
                            Context context = ms0.a();
                            ls2.b = ls2.a_4.a(context) != null;
                        }
                        Boolean cached = ls2.b;
                        if (cached != null) {
                            available = cached;
                        } else {
                            available = false;
                        }
                    } catch (Throwable e) {
                        a50.a(e, ls2.class);
                        available = false;
                    }
                } else {
                    available = false;
                }
                if (available) {
                    enabled = true;
                }
            }
            return enabled;
        } catch (Throwable e) {
            a50.a(e, kc2.class);
            return false;
        }
    }
}
