/*
 * Routes clicks for three screens through one listener, choosing by kind and casting target to the
 * matching fragment. Kind 1 builds and shows the map options popup, whose switches appear
 * according to the current map data and start from the fragment's saved options; kind 2 clears the
 * report edit flag and text; every other kind wraps the mail body selection in a size tag. A
 * target of the wrong type for its kind fails with a ClassCastException.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import air.com.soldelin.common.response.map.MapData;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavViewModel;
import air.com.soldelin.staemme.game.reports.ReportFragment;
import air.com.soldelin.staemme.game.reports.ReportVM;
import air.com.soldelin.staemme.utils.Resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Map;

public final class ClickRouter implements View.OnClickListener {

	/**
	 * The fragment the chosen branch casts to; its type must match kind.
	 */
	public final Object target;
	/**
	 * 1 for the map screen, 2 for the report screen, anything else for the mail editor.
	 */
	public final int kind;

	public ClickRouter(int kind, Object fragment) {
		this.kind = kind;
		this.target = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			// case 0 was the Facebook login button's tooltip click, a library lambda merged into
			// this class; the library holds it and no app code builds it.
			case 1: {
				// getMapViewModel supplies the state the switch visibility is derived from.
				MapNavFragment fragment = (MapNavFragment)target;
				MapNavViewModel viewModel = fragment.getMapViewModel();

				MapNavViewModel.State state = viewModel.stateLiveData.getValue();
				Resource<MapData> mapData;
				MapData data;
				MapData.Result result;
				// Any missing link in state, mapData or its data leaves result null, which hides
				// all switches except hide unattackable.
				if (state != null && (mapData = state.mapData) != null && (data = mapData.getData()) != null) {
					result = data.getResult();
				} else {
					result = null;
				}

				MapData.Relic relic = result != null ? result.getEquippedRelicCurrentVillage() : null;
				boolean relicOptionsVisible;
				// Relic options appear when either the current village's relic or other villages'
				// relics are present.
				if (relic == null && (result != null ? result.getEquippedRelicsOther() : null) == null) {
					relicOptionsVisible = false;
				} else {
					relicOptionsVisible = true;
				}

				// The radius switch is only offered when no relic options are shown
				boolean canRelic = !relicOptionsVisible && (result != null ? result.getRelics() : null) != null;
				Map<String, Integer> church;
				boolean canChurch;
				// Church and watchtower switches need a non-empty map, not just a non-null one.
				if (result != null && (church = result.getChurch()) != null && !church.isEmpty()) {
					canChurch = true;
				} else {
					canChurch = false;
				}

				Map<String, Float> watchTower;
				boolean canWatchtower;
				if (result != null && (watchTower = result.getWatchtower()) != null && !watchTower.isEmpty()) {
					canWatchtower = true;
				} else {
					canWatchtower = false;
				}

				PopupWindow indicesPopup;
				MapControls binding = fragment.binding;
				// The settings button is the anchor the popup is positioned against.
				ImageView selectionTick = binding.btnSettings;

				LayoutInflater inflater = fragment.getLayoutInflater();
				// Inflated without a parent; the popup supplies its own wrap-content size.
				View layoutView = inflater.inflate(R.layout.layout_map_option_tooltip, null, false);

				// id always names the view being looked up, so when a lookup returns null the
				// report below names the first missing view. All seven views must exist before the
				// popup is built.
				int id = R.id.switch_church_radius;
				SwitchMaterial churchSwitch = (SwitchMaterial) ViewBindings.findChildViewById(layoutView, R.id.switch_church_radius);
				if (churchSwitch != null) {
					id = R.id.switch_hide_unattackable;
					SwitchMaterial hideUnattackableSwitch = (SwitchMaterial) ViewBindings.findChildViewById(layoutView, R.id.switch_hide_unattackable);
					if (hideUnattackableSwitch != null) {
						id = R.id.switch_relic_current_village;
						SwitchMaterial relicCurrentSwitch = (SwitchMaterial) ViewBindings.findChildViewById(layoutView, R.id.switch_relic_current_village);
						if (relicCurrentSwitch != null) {
							id = R.id.switch_relic_radius;
							SwitchMaterial relicRadiusSwitch = (SwitchMaterial) ViewBindings.findChildViewById(layoutView, R.id.switch_relic_radius);
							if (relicRadiusSwitch != null) {
								id = R.id.switch_relics_other;
								SwitchMaterial relicsOtherSwitch = (SwitchMaterial) ViewBindings.findChildViewById(layoutView, R.id.switch_relics_other);
								if (relicsOtherSwitch != null) {
									id = R.id.switch_watchtower_radius;
									SwitchMaterial watchtowerSwitch = (SwitchMaterial) ViewBindings.findChildViewById(layoutView, R.id.switch_watchtower_radius);
									if (watchtowerSwitch != null) {
										id = R.id.tv_relic_radius_header;
										TextView relicRadiusHeader = (TextView) ViewBindings.findChildViewById(layoutView, R.id.tv_relic_radius_header);
										if (relicRadiusHeader != null) {
											View popupContentView = (LinearLayout)layoutView;
											// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both
											// width and height.
											indicesPopup = new PopupWindow(popupContentView, -2, -2, true);
											indicesPopup.setOutsideTouchable(true);

											// 0 is View.VISIBLE and 8 is View.GONE, so hidden
											// switches take no space.
											byte vis;
											if (canRelic) {
												vis = 0;
											} else {
												vis = 8;
											}

											// canRelic already excludes relicOptionsVisible, so
											// either this single radius switch or the header with
											// its two relic switches is shown, never both.
											relicRadiusSwitch.setVisibility(vis);

											if (relicOptionsVisible) {
												vis = 0;
											} else {
												vis = 8;
											}

											relicRadiusHeader.setVisibility(vis);

											if (relicOptionsVisible) {
												vis = 0;
											} else {
												vis = 8;
											}

											relicCurrentSwitch.setVisibility(vis);

											if (relicOptionsVisible) {
												vis = 0;
											} else {
												vis = 8;
											}

											relicsOtherSwitch.setVisibility(vis);

											if (canChurch) {
												vis = 0;
											} else {
												vis = 8;
											}

											churchSwitch.setVisibility(vis);
											if (canWatchtower) {
												vis = 0;
											} else {
												vis = 8;
											}

											watchtowerSwitch.setVisibility(vis);
											// Each switch starts from the map options, and stays unchecked without them.
											OptionalMapDialog options = fragment.optionalMapDialog;
											boolean checked;
											checked = options != null && options.showChurch;
											churchSwitch.setChecked(checked);
											checked = options != null && options.showRelics;
											relicRadiusSwitch.setChecked(checked);
											checked = options != null && options.showCurrentVillageRelic;
											relicCurrentSwitch.setChecked(checked);
											checked = options != null && options.showAllRelics;
											relicsOtherSwitch.setChecked(checked);
											checked = options != null && options.showWatchtowers;
											watchtowerSwitch.setChecked(checked);
											// This switch is checked only when the options exist and their hideUnattackable is
											// true.
											checked = options != null && options.hideUnattackable;
											hideUnattackableSwitch.setChecked(checked);
											// Listeners are attached after setChecked, so setting
											// the initial states does not trigger them.
											hideUnattackableSwitch.setOnCheckedChangeListener(new HideUnattackableCheckedListener(fragment));
											relicRadiusSwitch.setOnCheckedChangeListener(new RelicRadiusCheckedListener(fragment));
											relicCurrentSwitch.setOnCheckedChangeListener(new CurrentVillageRelicCheckedListener(fragment));
											relicsOtherSwitch.setOnCheckedChangeListener(new OtherRelicsCheckedListener(fragment));
											churchSwitch.setOnCheckedChangeListener(new ChurchRadiusCheckedListener(fragment));
											watchtowerSwitch.setOnCheckedChangeListener(new WatchtowerRadiusCheckedListener(fragment));
											// Labels pass through fragment.translate before
											// display.
											churchSwitch.setText(fragment.translate("Show Church belief"));
											relicRadiusSwitch.setText(fragment.translate("Show relic radius"));
											relicRadiusHeader.setText(fragment.translate("Show relic radius"));
											relicCurrentSwitch.setText(fragment.translate("Of current village"));
											relicsOtherSwitch.setText(fragment.translate("Of all Relics"));
											watchtowerSwitch.setText(fragment.translate("Show Watchtower coverage"));
											hideUnattackableSwitch.setText(fragment.translate("Hide unattackable villages"));
											// Spec 0 is MeasureSpec.UNSPECIFIED, giving the
											// content's natural size; without this measure the
											// measured width and height read below would still be
											// 0.
											popupContentView.measure(0, 0);

											// showAsDropDown offsets from the anchor's bottom-left
											// corner: a negative width places the popup left of
											// the button, and the y offset centres it on the
											// button. For a popup 400 high and a button 100 high,
											// y is -200 - 50 = -250, so the popup's centre lands
											// at bottom - 50, the button's middle.
											int x = -popupContentView.getMeasuredWidth();
											int y = -popupContentView.getMeasuredHeight() / 2;
											MapControls dim = fragment.binding;
											indicesPopup.showAsDropDown(selectionTick, x, y - dim.btnSettings.getHeight() / 2);
											// Leaves the switch before the missing-view report
											// below.
											break;
										}
									}
								}
							}
						}
					}
				}

				// Reached only when a lookup failed; the resource name of id is appended to the
				// message.
				CrashReportEnqueueCallback.throwNullPointer("Missing required view with ID: ".concat(layoutView.getResources().getResourceName(id)));
				break;
			}
			case 2: {
				ReportFragment fragment = (ReportFragment)target;
				ReportVM reportsListViewModel = fragment.getReportsListViewModel();
				// The first three fields keep their current values; only the edit flag is set to
				// false.
				ReportVM.State state = reportsListViewModel.getState();
				reportsListViewModel.setState(state.copy(state.report, state.reportRenamed, state.reportId, false));

				ReportBinding binding = fragment.binding;
				((AppCompatEditText)binding.editLayout.editText).setText(null);
				break;
			}
			default: {
				// Any kind other than 1 and 2 lands here, so target must then be a
				// WriteNewMailFragment.
				WriteNewMailFragment fragment = (WriteNewMailFragment)target;

				TextHelper textHelper = fragment.textHelper;
				// The size button: the tag is installed before watchMessageBody runs, so it goes
				// around the selection.
				textHelper.setTag("[size=12]", "[/size]");
				fragment.watchMessageBody();
				break;
			}
		}
	}
}
