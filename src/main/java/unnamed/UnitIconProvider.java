package unnamed;

/**
 * Maps unit keys to drawable resource ids, boxed because map values are objects.
 */
public final class UnitIconProvider implements NullaryFunction {

    @Override
    public final Object getUnitIcons() {
        // Eleven entries, each key matching its icon name except "snob", which uses ic_nobleman. A
        // key missing here gets no entry.
        return MapUtils.mapOf(
                new Tuples.Pair2("spear", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_spear)),
                new Tuples.Pair2("sword", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_sword)),
                new Tuples.Pair2("axe", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_axe)),
                new Tuples.Pair2("archer", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_archer)),
                new Tuples.Pair2("spy", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_spy)),
                new Tuples.Pair2("light", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_light)),
                new Tuples.Pair2("marcher", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_marcher)),
                new Tuples.Pair2("heavy", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_heavy)),
                new Tuples.Pair2("catapult", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_catapult)),
                new Tuples.Pair2("ram", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_ram)),
                new Tuples.Pair2("snob", Integer.valueOf(air.com.soldelin.staemme.R.drawable.ic_nobleman))
        );
    }
}
