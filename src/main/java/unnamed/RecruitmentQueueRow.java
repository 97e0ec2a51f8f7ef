package unnamed;

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

/**
 * Row for one recruitment queue entry showing the unit icon, signed count, completion date and
 * cancel button. Observers registered in bind are removed in unbind so a recycled row stops
 * reacting to updates.
 */
public abstract class RecruitmentQueueRow extends BaseRow {
    public RecruitmentQueueItem queueItem;
    public q31<? super View, hk3> onRowClick;
    public u31<? super String, ? super Double, hk3> onCountFormatted;
    public CountObserver countObserver;
    public StateObserver stateObserver;
    public TimerRegistry<Boolean> stateObservable;
    public RecruitmentController.Controller controller;
    public int lastUnitsLeft;
    public boolean hideCancel;
    public TranslationManager translator;
    public boolean dragEnabled;

    @Override
    public void unbind(Object holder) {
        unbind((Holder) holder);
    }

    /**
     * Detaches this row's observers from the controller states and the state observable, then
     * drops both references.
     */
    public void unbind(Holder holder) {
        if (controller != null) {
            TimerRegistry states = controller.states;
            if (countObserver == null) {
                return;
            }
            states.removeObserver(countObserver);
        }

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
    public final void bind(Object item) {
        Holder holder = (Holder) item;
        if (queueItem != null) {
            // Drops the observer from the previous bind first, so rebinding does not leave two
            // observers writing into the same holder.
            if (countObserver != null && controller != null) {
                controller.states.removeObserver(countObserver);
            }

            Map unitIcons = (Map) ModelUtil.unitIcons.getValue();
            String unitId = queueItem.getUnitId();
            // A null unit id is looked up under an empty key. When the map has no entry, the icon
            // is left as it was.
            Integer icon = (Integer) unitIcons.get(unitId != null ? unitId : "");
            if (icon != null) {
                int iconRes = (int) icon;
                holder.getBinding().icon.setActualImageResource(iconRes);
            }

            // A units-left value of zero or below falls back to the count string. For example, 0
            // units left with count "25" gives 25. A non-numeric count makes parseInt throw
            // NumberFormatException.
            int unitLeft = queueItem.getUnitsLeft();
            Integer unitsLeft = unitLeft > 0 ? unitLeft : null;
            if (unitsLeft == null) {
                String count = queueItem.getCount();
                unitsLeft = count != null ? Integer.valueOf(Integer.parseInt(count)) : null;
            }

            String type = queueItem.getType();
            // Decommission entries are shown negated, so 25 is displayed as "-25 " followed by the
            // unit name.
            if (nj1.a(type, "decommission") && unitsLeft != null) {
                unitsLeft = -(int) unitsLeft;
            }

            holder.getBinding().tvUnitName.setText(unitsLeft + " " + queueItem.getUnitName());
            // A fresh count observer is bound to this holder on every bind.
            this.countObserver = new CountObserver(holder, this);
            if (controller != null) {
                controller.states.addObserver(countObserver);
            }

            holder.getBinding().tvDate.setText(queueItem.getDateCompleteString());

            holder.getBinding().btnCancel.setText(translator != null ? translator.translate("Cancel") : null);

            holder.getBinding().btnCancel.setOnClickListener(new RowClickListener(this, queueItem));
        }

        // The state observer is registered even when there is no queue item.
        this.stateObserver = new StateObserver(holder, this);
        if (stateObservable != null) {
            stateObservable.addObserver(stateObserver);
        }

        holder.getBinding().btnDrag.setOnTouchListener(new ViewPressListener(this));
        // The divider is hidden together with the cancel option.
        holder.getBinding().divider.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_recruitment_unit_queue;
    }

    public static final class Holder extends ModelHolder {
        public RecruitmentQueueRowBinding binding;

        /**
         * Views are looked up in a fixed order. The first one missing fails with its resource
         * name, which is why id is updated before each lookup.
         */
        @Override
        public final void bindViews(View view) {
            // Remembers the id being looked up so a missing view can be reported
            int id = R.id.btn_cancel;
            AppCompatButton btnCancel = (AppCompatButton) wr0.a(view, R.id.btn_cancel);
            if (btnCancel != null) {
                id = R.id.btn_drag;
                ImageButton btnDrag = (ImageButton) wr0.a(view, R.id.btn_drag);
                if (btnDrag != null) {
                    id = R.id.divider;
                    View divider = wr0.a(view, R.id.divider);
                    if (divider != null) {
                        id = R.id.iv;
                        SimpleDraweeView icon = (SimpleDraweeView) wr0.a(view, R.id.iv);
                        if (icon != null) {
                            id = R.id.tv_date;
                            TextView tvDate = (TextView) wr0.a(view, R.id.tv_date);
                            if (tvDate != null) {
                                id = R.id.tv_time;
                                TextView tvTime = (TextView) wr0.a(view, R.id.tv_time);
                                if (tvTime != null) {
                                    id = R.id.tv_unit_name;
                                    TextView tvUnitName = (TextView) wr0.a(view, R.id.tv_unit_name);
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
            Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        /**
         * Valid only after bindViews has set the binding. Otherwise nj1.e is called with the field
         * name and a NullPointerException is thrown.
         */
        public final RecruitmentQueueRowBinding getBinding() {
            RecruitmentQueueRowBinding binding = this.binding;
            if (binding != null) {
                return binding;
            } else {
                nj1.e("binding");
                throw null;
            }
        }
    }
}
