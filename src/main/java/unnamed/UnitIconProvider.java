/*
 * Supplies a map from unit type keys to drawable resource ids. Each invoke builds a fresh map, and
 * Kotlin's mapOf keeps the listed order when iterated.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class UnitIconProvider implements Function0<Map<String, Integer>> {

    @Override
    public final Map<String, Integer> invoke() {
        // The key "snob" maps to the nobleman icon, while every other key matches its drawable's
        // name. A key not listed here gets null from get.
        return MapsKt.mapOf(
                new Pair<>("spear", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_spear)),
                new Pair<>("sword", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_sword)),
                new Pair<>("axe", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_axe)),
                new Pair<>("archer", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_archer)),
                new Pair<>("spy", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_spy)),
                new Pair<>("light", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_light)),
                new Pair<>("marcher", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_marcher)),
                new Pair<>("heavy", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_heavy)),
                new Pair<>("catapult", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_catapult)),
                new Pair<>("ram", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_ram)),
                new Pair<>("snob", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_nobleman))
        );
    }
}
