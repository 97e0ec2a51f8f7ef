/*
 * Sets an axis entry's horizontal or vertical field to 3 when the second argument contains 'x' or
 * 'y'.
 */
package unnamed;

public final class FlagsConfigurer implements AxisConfig.Options.Configurer {
    public final String[] args;

    public FlagsConfigurer(String[] args) {
        this.args = args;
    }

    @Override
    public final void configure(Object obj) {
        AxisConfig.Options.Entry entry = (AxisConfig.Options.Entry) obj;
        // 120 is 'x', 121 is 'y'
        if (this.args[1].indexOf(120) != -1) {
            entry.horizontal = 3;
        }
        if (this.args[1].indexOf(121) != -1) {
            entry.vertical = 3;
        }
    }
}
