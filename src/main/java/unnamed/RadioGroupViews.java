/*
 * Holds a radio group together with its text label, so both can be passed around as one value.
 */
package unnamed;

import android.widget.RadioGroup;
import android.widget.TextView;

public final class RadioGroupViews {
	public final RadioGroup group;
	public final TextView label;

	public RadioGroupViews(RadioGroup group, TextView label) {
		this.group = group;
		this.label = label;
	}
}
