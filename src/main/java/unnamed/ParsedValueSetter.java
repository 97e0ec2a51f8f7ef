/*
 * Sets an entry's index from args[1] and raises flags[0], shared with whoever passed the array,
 * when that index is not -1.
 */
package unnamed;

public final class ParsedValueSetter implements TextureAtlas.Data.FieldParser {

    public final String[] args;
    public final boolean[] flags;

    public ParsedValueSetter(String[] args, boolean[] flags) {
        this.args = args;
        this.flags = flags;
    }

    @Override
    public final void parse(Object value) {
        // A missing or non-numeric args[1] throws before index changes; flags[0] is never cleared
        // here.
        TextureAtlas.Data.Entry entry = (TextureAtlas.Data.Entry) value;
        // the second argument holds the index, -1 means none
        entry.index =
                Integer.parseInt(this.args[1]);
        if (entry.index != -1) {
            this.flags[0] = true;
        }
    }
}
