package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

/**
 * Translates a string key through the map navigation fragment (StateApplier makes type 1, the map's texts). Type 0, a
 * call of the game's connection-status handler, is not built: see README.
 */
public final class NavLookupFunction {
    public final int type;
    public final Object target;

    public NavLookupFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final Object apply(Object obj) {
        switch (type) {
            default: {
                MapScreen mapScreen = (MapScreen) target;
                String str = (String) obj;
                str.getClass();
                MapNavFragment mapNavFragment = mapScreen.getMapFragment();
                // A null key throws first. Without a nav fragment the result is an empty string,
                // never null.
                return mapNavFragment != null ? mapNavFragment.translate(str) : "";
            }
        }
    }
}
