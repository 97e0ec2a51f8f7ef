/*
 * RecyclerView holder that only wraps its item view; DEFAULT_VIEW_TYPE is 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {
	public static final int DEFAULT_VIEW_TYPE;

	static {
		DEFAULT_VIEW_TYPE = 0;
	}

	public SettingsViewHolder(View itemView) {
		super(itemView);
	}
}
