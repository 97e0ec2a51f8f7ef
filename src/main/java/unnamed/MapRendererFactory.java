package unnamed;

/** The host GameNavFragment gives the graphic village renderer (VillageMapRenderer); the kind picks the host. */
public final class MapRendererFactory implements MapHost {
    public final int kind;
    public final Object host;

    public MapRendererFactory(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
