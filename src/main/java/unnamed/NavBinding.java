package unnamed;

/** View binding of layout fragment_game_nav (GameNavFragment): progress overlay, top bar, server clock. */
public final class NavBinding {
    public Object progress;
    public Object topBar;
    public Object serverTime;
}
