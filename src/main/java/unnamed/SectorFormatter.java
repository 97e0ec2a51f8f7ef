package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Writes one map sector for a log line: "(x|y)".
 */
public final class SectorFormatter implements Function1<MapScreen.MapDataSource.PointInt, CharSequence> {
    @Override
    public CharSequence invoke(MapScreen.MapDataSource.PointInt point) {
        return "(" + point.getX() + "|" + point.getY() + ")";
    }
}
