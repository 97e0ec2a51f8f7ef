package unnamed;

/**
 * Parses the second and third values into the bounds' width and height.
 */
public final class ArgsBinder implements TextureAtlas.Params.Binder {
    public final String[] values;

    public ArgsBinder(String[] values) {
        this.values = values;
    }

    /**
     * Index 0 is skipped; e.g. {"size","64","32"} gives width 64, height 32. Fewer than three
     * entries or non-numeric text throws.
     */
    @Override public final void bind(Object bounds) {
        ((TextureAtlas.Params.Bounds) bounds).width = Integer.parseInt(values[1]);
        ((TextureAtlas.Params.Bounds) bounds).height = Integer.parseInt(values[2]);
    }
}
