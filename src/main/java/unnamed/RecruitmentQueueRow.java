/*
 * Epoxy model for one recruitment-queue row. bind fills the row's views from queueItem and
 * registers two forever-observers, a CountObserver on the controller's LiveData and a
 * ReorderingObserver on stateObservable; unbind removes them again. observeForever is not tied to
 * any lifecycle, so each bind first detaches observers left by an earlier bind before creating new
 * ones. The Holder looks up the row's child views once in bindView and bundles them into a binding
 * that bind reads through getBinding. equals and hashCode decide whether Epoxy must bind again.
 */
package unnamed;

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public class RecruitmentQueueRow extends EpoxyModelWithHolder<RecruitmentQueueRow.Holder> {
    public RecruitmentQueueItem queueItem;
    public Function1<? super View, kotlin.Unit> onRowClick;
    public Function2<? super String, ? super Double, kotlin.Unit> onCountFormatted;
    public CountObserver countObserver;
    public ReorderingObserver stateObserver;
    public LiveData<Boolean> stateObservable;
    public RecruitmentController.QueueTimer controller;
    public int lastUnitsLeft;
    /**
     * When true, bind sets the divider to GONE; otherwise the divider is VISIBLE.
     */
    public boolean hideCancel;
    public TranslationManager translator;
    public boolean dragEnabled;

    @Override
    public void unbind(Holder holder) {
        if (controller != null) {
            LiveData<Integer> states = controller.getLiveData();
            if (countObserver != null) {
                states.removeObserver(countObserver);
            }
        }

        // If stateObservable is set but no state observer exists, this returns early and leaves
        // countObserver set; the next bind removes that observer again before replacing it.
        if (stateObservable != null) {
            if (stateObserver == null) {
                return;
            }
            stateObservable.removeObserver(stateObserver);
        }

        countObserver = null;
        stateObserver = null;
    }

    @Override
    public final void bind(Holder holder) {
        if (queueItem != null) {
            // A reused model may still have an observer from an earlier bind registered; removing
            // it stops updates to a view this row no longer owns.
            if (countObserver != null && controller != null) {
                controller.getLiveData().removeObserver(countObserver);
            }

            // A null unit id is looked up under the "" key; when no icon is found, the icon view
            // keeps whatever image it showed before.
            Map unitIcons = (Map) ModelUtil.unitIcons.getValue();
            String unitId = queueItem.getUnitId();
            Integer icon = (Integer) unitIcons.get(unitId != null ? unitId : "");
            if (icon != null) {
                int iconRes = (int) icon;
                holder.getBinding().icon.setActualImageResource(iconRes);
            }

            // A positive unitsLeft wins; otherwise the count string is parsed. For example,
            // unitsLeft 0 and count "25" give 25, and a non-numeric count makes parseInt throw
            // NumberFormatException.
            int unitLeft = queueItem.getUnitsLeft();
            Integer unitsLeft = unitLeft > 0 ? unitLeft : null;
            if (unitsLeft == null) {
                String count = queueItem.getCount();
                unitsLeft = count != null ? Integer.valueOf(Integer.parseInt(count)) : null;
            }

            String type = queueItem.getType();
            // Decommission rows show a negative amount: 25 becomes -25. When both sources are
            // missing, the text starts with "null".
            if (Intrinsics.areEqual(type, "decommission") && unitsLeft != null) {
                unitsLeft = -(int) unitsLeft;
            }

            holder.getBinding().tvUnitName.setText(unitsLeft + " " + queueItem.getUnitName());
            // A new observer is made for each bind so that it writes into this holder's views.
            this.countObserver = new CountObserver(holder, this);
            if (controller != null) {
                controller.getLiveData().observeForever(countObserver);
            }

            holder.getBinding().tvDate.setText(queueItem.getDateCompleteString());

            // Without a translator, the button gets null text.
            holder.getBinding().btnCancel.setText(translator != null ? translator.translate("Cancel") : null);

            holder.getBinding().btnCancel.setOnClickListener(new RowClickListener(this, queueItem));
        }

        // The same detach-then-reattach step as for the count observer, applied to the state
        // observable.
        if (stateObserver != null && stateObservable != null) {
            stateObservable.removeObserver(stateObserver);
        }
        this.stateObserver = new ReorderingObserver(holder, this);
        if (stateObservable != null) {
            stateObservable.observeForever(stateObserver);
        }

        holder.getBinding().btnDrag.setOnTouchListener(new ViewPressListener(this));
        holder.getBinding().divider.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_recruitment_unit_queue;
    }

    @Override
    protected final Holder createNewHolder(android.view.ViewParent parent) {
        return new Holder();
    }

    /**
     * Epoxy calls bindView with the inflated row before bind runs, so getBinding is valid by the
     * time bind uses it.
     */
    public static final class Holder extends EpoxyHolder {
        public RecruitmentQueueRowBinding binding;

        @Override
        public final void bindView(View view) {
            // Remembers the id being looked up so a missing view can be reported
            int id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
            // Each successful lookup moves id on to the next view, so the exception below names
            // the first missing child.
            if (btnCancel != null) {
                id = R.id.btn_drag;
                ImageButton btnDrag = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_drag);
                if (btnDrag != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, R.id.divider);
                    if (divider != null) {
                        id = R.id.iv;
                        SimpleDraweeView icon = (SimpleDraweeView) ViewBindings.findChildViewById(view, R.id.iv);
                        if (icon != null) {
                            id = R.id.tv_date;
                            TextView tvDate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_date);
                            if (tvDate != null) {
                                id = R.id.tv_time;
                                TextView tvTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                                if (tvTime != null) {
                                    id = R.id.tv_unit_name;
                                    TextView tvUnitName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_unit_name);
                                    if (tvUnitName != null) {
                                        FrameLayout root = (FrameLayout) view;
                                        binding = new RecruitmentQueueRowBinding(btnCancel, btnDrag, divider, icon, tvDate, tvTime, tvUnitName);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any required child view is absent, for example "Missing required view
            // with ID: <package>:id/tv_time".
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        /**
         * Valid only after bindView has set the binding. Otherwise Intrinsics reports the field
         * name and a NullPointerException is thrown.
         */
        public final RecruitmentQueueRowBinding getBinding() {
            RecruitmentQueueRowBinding binding = this.binding;
            if (binding != null) {
                return binding;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /** Epoxy re-binds a row only when this differs; callbacks count only by whether they are set. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RecruitmentQueueRow) || !super.equals(o)) return false;
        RecruitmentQueueRow m = (RecruitmentQueueRow) o;
        return Objects.equals(queueItem, m.queueItem) && Objects.equals(controller, m.controller)
                && lastUnitsLeft == m.lastUnitsLeft && hideCancel == m.hideCancel && dragEnabled == m.dragEnabled
                && (onRowClick == null) == (m.onRowClick == null)
                && (onCountFormatted == null) == (m.onCountFormatted == null)
                && (stateObservable == null) == (m.stateObservable == null)
                && (translator == null) == (m.translator == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares; callbacks contribute only their presence,
        // so replacing one non-null callback with another does not cause a rebind.
        return Objects.hash(super.hashCode(), queueItem, controller, lastUnitsLeft, hideCancel, dragEnabled, onRowClick != null, onCountFormatted != null, stateObservable != null, translator != null);
    }
}
