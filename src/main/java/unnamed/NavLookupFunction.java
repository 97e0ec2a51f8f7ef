package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.village.GameVM;

/**
 * Type 0 calls get() on the game's connection-status handler when there is one and returns
 * Unit2.INSTANCE. Any other type translates a string key through the map navigation fragment.
 */
public final class NavLookupFunction implements FunctionBase {
    public final int type;
    public final Object target;

    public NavLookupFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 0: {
                GameVM gameVM = (GameVM) target;
                Unit2 unit2 = (Unit2) obj;
                GameEventHandler gameEventHandler = gameVM.connectionStatusHandler;
                if (gameEventHandler != null) {
                    gameEventHandler.get();
                }
                return Unit2.INSTANCE;
            }
            default: {
                MapScreen mapScreen = (MapScreen) target;
                String str = (String) obj;
                str.getClass();
                MapNavFragment mapNavFragment = mapScreen.navFragment;
                // A null key throws first. Without a nav fragment the result is an empty string,
                // never null.
                return mapNavFragment != null ? mapNavFragment.translate(str) : "";
            }
        }
    }
}
