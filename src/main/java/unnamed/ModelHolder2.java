package unnamed;

public final class ModelHolder2 {

    public final HostActivity.Callbacks state;

    public ModelHolder2(HostActivity.Callbacks state) {
        this.state = state;
    }

    /**
     * Delegates to the state's manager; state must not be null.
     */
    public final void release() {
        this.state.manager.release();
    }
}
