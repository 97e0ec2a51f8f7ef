/*
 * Handles row clicks for two lists in one class, the constructor fixing kind: kind 0 opens a
 * headquarters building screen, kind 1 reports a mail group selection to the adapter's listener.
 * first and second hold the row's data and its holder or adapter, cast back in onClick, and
 * position is passed on to the callback.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {

	public final int position;

	public final Object first, second;
	public final int kind;

	public MultiClickListener(HqConstructAdapter item, ConstructionOption data, HqConstructAdapter.HqConstructViewHolder holder, int position) {
		this.kind   = 0;
		this.first  = data;
		this.second = holder;

		this.position = position;
	}

	public MultiClickListener(MailGroup itemModel, GroupListAdapter listener, int position) {
		this.kind   = 1;
		this.first  = itemModel;
		this.second = listener;

		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				final ConstructionOption option = (ConstructionOption)first;
				final HqConstructAdapter.HqConstructViewHolder vh = (HqConstructAdapter.HqConstructViewHolder)second; /*to access the adapter's listener*/

				/*nothing to open without a screen*/
				if (option.getBuildingId() == null) {
					return;
				}

				// getOuter().getScope() yields the fragment that receives the command.
				VillageHeadquartersFragment fragment = vh.getOuter().getScope();

				String field = option.getBuildingId();
				if (field == null) {
					field = "";
				}

				/*the main screen opens nothing*/
				if (field.equalsIgnoreCase("main")) {
					return;
				}

				/*these screens are opened by name, all others by URL*/
				if (field.equalsIgnoreCase("barracks") ||
				field.equalsIgnoreCase("stable") ||
				field.equalsIgnoreCase("garage")) {
					// Barracks, stable and garage, in any letter case, open as named screens; any
					// other id becomes a URL, so "smith" loads /game.php?screen=smith.
					fragment.onItemClicked(this.position, new NavCommand.OpenScreenCommand(Objects.requireNonNull(option.getBuildingId())));
				} else {
					final String urlToLoad = "/game.php?screen=" + option.getBuildingId();
					fragment.onItemClicked(this.position, new NavCommand.OpenUrlCommand(urlToLoad));
				}

				break;
			}
			default: {
				final MailGroup self = (MailGroup)first;
				final GroupListAdapter adapter = (GroupListAdapter)second;

				final MailClickListener listener;

				/* entries with id -200 are never selectable */
				if (self == null || !(self.mailGroupId == -200)) {

					final Boolean isDisabled = self != null ? self.enabled : null;

					if (!isDisabled) {

						listener = adapter.groupSelectionListeners;

						if (listener != null) {
							// position goes both to the listener and into the event result with
							// the group.
							listener.onItemClick(this.position, (new TaskEvent.TaskEventResult(this.position, self)));
						}
					}
				}

				break;
			}
		}
	}

}
