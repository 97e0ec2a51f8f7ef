/*
 * Builds the recruitment screen's Epoxy list from a RecruitmentVM.State and keeps its countdowns
 * running on the main thread. buildModels emits, in order, the premium type and mass selectors,
 * then for each queue a header, a timer row and one row per order, then the available unit rows.
 * On SUCCESS status it refills the timers map, keyed "timer_<queue>" for each queue head and
 * "queue_<id>" for each order, and the rows read their countdowns from there. The Runnable,
 * started by invalidateTimers and stopped by removeTimers, decrements each ticking timer once a
 * second and calls onUpdate once when a queue-head timer reaches zero. The other callbacks are
 * only handed on to the models, so user actions go back to the caller.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment;

import models.MassRecruitModel;
import models.TypeSelectorModel;
import models.UnitModel;

import unnamed.RecruitmentLabelItem;
import unnamed.RecruitmentQueueRow;
import unnamed.RecruitmentRepository;
import unnamed.RecruitmentTimerModel;
import unnamed.TranslationManager;

import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.epoxy.TypedEpoxyController;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecruitmentController extends TypedEpoxyController<RecruitmentVM.State> {

    private final TranslationManager translationsManager;
    /**
     * Of these callbacks the controller invokes only onUpdate itself, from the tick; all the
     * others are passed to row models.
     */
    private final Function2<String, Integer, kotlin.Unit> onRecruit;
    private final Function0<kotlin.Unit> onUpdate;
    private final Function2<String, Double, kotlin.Unit> onCancel;
    private final Function0<kotlin.Unit> onChangeType;
    private final Function1<String, kotlin.Unit> onOpenUrl;
    private final Function0<kotlin.Unit> onMassRecruiting;
    private final Function0<kotlin.Unit> onMassDecommission;
    private final Function1<View, kotlin.Unit> onStartDrag;
    private final LiveData<GameVM.State> gameStateLd;

    /**
     * Bound to the main looper, so the tick runs on the main thread, where LiveData.setValue may
     * be called.
     */
    private final Handler handler;
    /**
     * Rebuilt only when buildModels sees SUCCESS; for any other status the earlier entries stay,
     * and a row whose key is absent gets null as its timer.
     */
    private final ConcurrentHashMap<String, QueueTimer> timers = new ConcurrentHashMap<>();

    // Ticks once per second: counts down active timers and requests an update when one reaches zero.
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for (QueueTimer queueTimer : timers.values()) {
                if (queueTimer.getShouldTick()) {
                    // A timer whose value is still null, for example because its postValue has not
                    // been delivered yet, counts as 0 and is not decremented.
                    int seconds = queueTimer.getLiveData().getValue() == null ? 0
                            : queueTimer.getLiveData().getValue();
                    // The countdown stops at 0 and never goes below it.
                    if (seconds > 0) {
                        queueTimer.getLiveData().setValue(
                                queueTimer.getLiveData().getValue() == null ? null
                                        : queueTimer.getLiveData().getValue() - 1
                        );
                    }
                    // Only queue-head timers have canCallUpdate set, and isInvoked makes onUpdate
                    // fire once per timer: a value of 1 becomes 0 and triggers onUpdate; on later
                    // ticks it stays 0 with isInvoked true, so nothing repeats.
                    if (queueTimer.getLiveData().getValue() != null
                            && queueTimer.getLiveData().getValue() == 0 && queueTimer.getCanCallUpdate()
                            && !queueTimer.isInvoked()) {
                        queueTimer.setInvoked(true);
                        onUpdate.invoke();
                    }
                }
            }
            // The Runnable reposts itself, so the chain runs until removeTimers or
            // invalidateTimers removes the pending callback.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * One flag shared by every queue row as its stateObservable; changed through setReordering.
     */
    private final MutableLiveData<Boolean> reorderingLd = new MutableLiveData<>();

    /**
     * The casts drop the wildcard bounds so the fields can be invoked with plain String, Integer,
     * Double and View arguments, which every function accepting a supertype can take.
     */
    @SuppressWarnings("unchecked")
    public RecruitmentController(
            TranslationManager translationsManager,

            Function2<? super String, ? super Integer, kotlin.Unit> onRecruit,
            Function0<kotlin.Unit> onUpdate,
            Function2<? super String, ? super Double, kotlin.Unit> onCancel,
            Function0<kotlin.Unit> onChangeType,
            Function1<? super String, kotlin.Unit> onOpenUrl,
            Function0<kotlin.Unit> onMassRecruiting,
            Function0<kotlin.Unit> onMassDecommission,
            Function1<? super View, kotlin.Unit> onStartDrag,
            LiveData<GameVM.State> gameStateLd
    ) {
        this.translationsManager = translationsManager;
        this.onRecruit = (Function2<String, Integer, kotlin.Unit>) onRecruit;
        this.onUpdate = onUpdate;
        this.onCancel = (Function2<String, Double, kotlin.Unit>) onCancel;
        this.onChangeType = onChangeType;
        this.onOpenUrl = (Function1<String, kotlin.Unit>) onOpenUrl;
        this.onMassRecruiting = onMassRecruiting;
        this.onMassDecommission = onMassDecommission;
        this.onStartDrag = (Function1<View, kotlin.Unit>) onStartDrag;
        this.gameStateLd = gameStateLd;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Maps a capitalised queue key to a translation key; "Garage" is shown as "Workshop" and
     * "Snob" as "Academy", and any other name is returned untranslated. For example the queue key
     * "garage" is capitalised to "Garage" at the header and becomes translate("Workshop").
     */
    private String translateBuildingName(String name) {
        String headerTitle;
        switch (name) {
            case "Barracks":
                headerTitle = translationsManager.translate("Barracks");
                break;
            case "Stable":
                headerTitle = translationsManager.translate("Stable");
                break;
            case "Garage":
                headerTitle = translationsManager.translate("Workshop");
                break;
            case "Snob":
                headerTitle = translationsManager.translate("Academy");
                break;
            default:
                headerTitle = name;
        }
        return headerTitle;
    }

    @Override
    protected void buildModels(RecruitmentVM.State data) {
        // Clearing only on SUCCESS keeps the previous timers, and so the rows' running countdowns,
        // while a reload is in another state.
        if (data.getData().getStatus() == Resource.Status.SUCCESS) {
            timers.clear();
        }

        if (data.isPremium()) {
            var typeSelector = new TypeSelectorModel();
            typeSelector.id("type");
            typeSelector.setType(data.getRecruitmentType());
            typeSelector.setTranslationsManager(translationsManager);
            typeSelector.setOnChangeType(onChangeType);
            typeSelector.addTo(this);

            // The mass recruit and decommission buttons appear only for premium users viewing all
            // buildings together.
            if (data.getRecruitmentBuildingType() == RecruitmentRepository.BuildingType.ALL) {
                var massRecruit = new MassRecruitModel();
                massRecruit.id("mass");
                massRecruit.setTranslationsManager(translationsManager);
                massRecruit.setOnMassRecruiting(onMassRecruiting);
                massRecruit.setOnMassDecommission(onMassDecommission);
                massRecruit.addTo(this);
            }
        }

        if (data.getData().getData() != null) {
            if (data.getData().getData().getResult() != null) {
                if (data.getData().getData().getResult().getQueue() != null) {
                    for (var entry : data.getData().getData().getResult().getQueue()
                            .entrySet()) {
                        // Finish times on the device clock, from the answer's seconds left (nothing else sets them).
                        for (var item : entry.getValue()) {
                            // Each finish time is set only while it is still null, so later
                            // rebuilds reuse the first computed time and the countdown does not
                            // restart. The one-unit time is multiplied by 1000 and cast to long,
                            // so a value of 2.5 seconds adds 2500 ms.
                            if (item.getOneWillFinished() == null) item.setOneWillFinished(SystemClock.elapsedRealtime() + (long) (item.getOneLeft() * 1000));
                            if (item.getWillFinished() == null) item.setWillFinished(SystemClock.elapsedRealtime() + item.getTimeLeft() * 1000L);
                        }
                        if (data.getData().getStatus() == Resource.Status.SUCCESS) {
                            // The queue-head timer ticks and may request an update; it counts to
                            // the finish of one unit of the first order, or to 0 when the queue is
                            // empty or that time is unknown, in which case the displayed value
                            // starts at 0.
                            var timer = new QueueTimer(true, true,
                                    CollectionsKt.firstOrNull(entry.getValue()) == null
                                            || CollectionsKt.firstOrNull(entry.getValue())
                                                    .getOneWillFinished() == null ? 0
                                            : CollectionsKt.firstOrNull(entry.getValue())
                                                    .getOneWillFinished(), false,
                                    new MutableLiveData<>());
                            //noinspection DataFlowIssue
                            timer.getLiveData().postValue((int) Math.max(
                                    timer.getWillFinished()
                                            - SystemClock.elapsedRealtime(), 0) / 1000);

                            timers.put("timer_" + entry.getKey(), timer);
                        }

                        var header = new RecruitmentLabelItem();
                        header.id("queue", entry.getKey());
                        // The key's first letter is upper-cased with Locale.ROOT so that, for
                        // example, "stable" matches "Stable" in translateBuildingName; an empty
                        // key is passed unchanged and falls to the default branch.
                        header.label = (String.format(
                                translationsManager.translate("%s queue"),
                                translateBuildingName(entry.getKey().isEmpty() ? entry.getKey() : entry.getKey().substring(0, 1).toUpperCase(Locale.ROOT) + entry.getKey().substring(1))
                        ));
                        header.addTo(this);

                        var timerModel = new RecruitmentTimerModel();
                        timerModel.id("timer", entry.getKey());
                        timerModel.translationsManager = (translationsManager);
                        // Null when no "timer_" entry exists for this queue, which happens when
                        // the status is not SUCCESS and no earlier build stored one.
                        timerModel.timer = (timers.get("timer_" + entry.getKey()));
                        timerModel.addTo(this);

                        // Position within this queue, used below to pick the first and last rows.
                        int index = 0;
                        for (var queueItem : entry.getValue()) {
                            if (data.getData().getStatus() == Resource.Status.SUCCESS) {
                                QueueTimer timer;
                                // An order with time left and a known one-unit finish ticks toward
                                // the finish of the whole order but never calls onUpdate; any
                                // other order gets a static timer.
                                if (queueItem.getTimeLeft() > 0 && queueItem.getOneWillFinished() != null) {
                                    timer = new QueueTimer(true, false,
                                            queueItem.getWillFinished() == null ? 0
                                                    : queueItem.getWillFinished(), false,
                                            new MutableLiveData<>());
                                    //noinspection DataFlowIssue
                                    timer.getLiveData().postValue((int) Math.max(
                                            queueItem.getWillFinished()
                                                    - SystemClock.elapsedRealtime(), 0) / 1000);
                                } else {
                                    // A static timer is never decremented and shows the order's
                                    // total time as its value.
                                    timer = new QueueTimer(false, false, 0, false,
                                            new MutableLiveData<>());
                                    timer.getLiveData().postValue(queueItem.getTime());
                                }

                                timers.put("queue_" + queueItem.getId(), timer);
                            }

                            var model = new RecruitmentQueueRow();
                            model.id("queue", queueItem.getId());
                            model.queueItem = (queueItem);
                            // As with the queue timer, this can be null if the status is not
                            // SUCCESS and no earlier entry exists for the order id.
                            model.controller = (timers.get("queue_" + queueItem.getId()));
                            model.onCountFormatted = (onCancel);
                            model.translator = (translationsManager);
                            model.stateObservable = (reorderingLd);
                            model.onRowClick = (onStartDrag);
                            // A queue with a single item marks it as both first and last. The first
                            // (running) order cannot be dragged.
                            model.dragEnabled = (index != 0);
                            model.hideCancel = (index == entry.getValue().size() - 1);
                            model.addTo(this);

                            index++;
                        }
                    }
                }
            }
        }

        if (data.getData().getData() != null) {
            if (data.getData().getData().getResult() != null) {
                if (data.getData().getData().getResult().getOptions() != null) {
                    // An empty options list produces neither this header nor any unit rows.
                    if (!data.getData().getData().getResult().getOptions().isEmpty()) {
                        var header = new RecruitmentLabelItem();
                        header.id("available");
                        header.label = (translationsManager.translate("Available units"));
                        header.addTo(this);
                    }
                }
            }
        }

        if (data.getData().getData() != null) {
            if (data.getData().getData().getResult() != null) {
                if (data.getData().getData().getResult().getOptions() != null) {
                    // Counts the options so setLast is true only for the final one, for example
                    // index 2 when there are 3 options.
                    int index = 0;
                    for (var item : data.getData().getData().getResult().getOptions()) {
                        var model = new UnitModel();
                        model.id(item.getId());
                        model.setUnit(item);
                        model.setType(data.getRecruitmentType());
                        model.setTranslationsManager(translationsManager);
                        model.setOnRecruit(onRecruit);
                        model.setOnOpenUrl(onOpenUrl);
                        //noinspection DataFlowIssue
                        model.setLast(index == data.getData().getData().getResult()
                                .getOptions().size() - 1);
                        // Every unit row observes the same game state LiveData.
                        model.setGameState(gameStateLd);
                        model.addTo(this);

                        index++;
                    }
                }
            }
        }
    }

    public MutableLiveData<Boolean> getReorderingLd() {
        return reorderingLd;
    }

    /**
     * Removing the pending tick first keeps a single chain running; two chains would count each
     * timer down twice a second. Every ticking timer is then recomputed from its finish time,
     * which catches up on time spent while ticking was stopped, and static timers keep their
     * values. A head timer that has already fired stays marked as invoked. Must be called on the
     * main thread because of setValue.
     */
    public void invalidateTimers() {
        handler.removeCallbacks(runnable);

        for (var value : timers.values()) {
            if (value.getShouldTick()) {
                value.getLiveData().setValue((int) Math.max(
                        value.getWillFinished() - SystemClock.elapsedRealtime(), 0) / 1000);
            }
        }

        handler.postDelayed(runnable, 1000);
    }

    /**
     * Only stops the tick; the timers and their values remain, and invalidateTimers resumes from
     * the device clock.
     */
    public void removeTimers() {
        handler.removeCallbacks(runnable);
    }

    /**
     * setValue, so this must be called on the main thread; all queue rows observe the new value.
     */
    public void setReordering(boolean isReordering) {
        reorderingLd.setValue(isReordering);
    }

    public enum QueueAction {
        CONSTRUCT, DEMOLISH
    }

    /**
     * One countdown: shouldTick lets the tick decrement it, canCallUpdate lets it trigger onUpdate
     * at zero, willFinished is the elapsedRealtime target in milliseconds (0 when there is none),
     * and liveData holds the whole seconds left for the row to observe.
     */
    public static final class QueueTimer {
        private final boolean shouldTick;
        private final boolean canCallUpdate;
        private final long willFinished;
        private final MutableLiveData<Integer> liveData;

        /**
         * The only mutable field; the tick sets it once, and it takes part in equals and hashCode.
         */
        private boolean isInvoked;

        public QueueTimer(boolean shouldTick, boolean canCallUpdate, long willFinished,
                          boolean isInvoked, MutableLiveData<Integer> liveData) {
            this.shouldTick = shouldTick;
            this.canCallUpdate = canCallUpdate;
            this.willFinished = willFinished;
            this.isInvoked = isInvoked;
            this.liveData = liveData;
        }

        public boolean getShouldTick() {
            return shouldTick;
        }

        public boolean getCanCallUpdate() {
            return canCallUpdate;
        }

        public long getWillFinished() {
            return willFinished;
        }

        public boolean isInvoked() {
            return isInvoked;
        }

        public void setInvoked(boolean invoked) {
            isInvoked = invoked;
        }

        public MutableLiveData<Integer> getLiveData() {
            return liveData;
        }

        /**
         * All five fields are compared, and LiveData does not override equals, so two timers with
         * separate LiveData instances differ even when their numbers match.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof QueueTimer)) {
                return false;
            }
            QueueTimer that = (QueueTimer) other;
            return shouldTick == that.shouldTick
                    && canCallUpdate == that.canCallUpdate
                    && willFinished == that.willFinished
                    && isInvoked == that.isInvoked
                    && Objects.equals(liveData, that.liveData);
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiplier of 31, with each boolean counted as 1
            // or 0.
            int result = shouldTick ? 1 : 0;
            result = result * 31 + (canCallUpdate ? 1 : 0);
            result = result * 31 + Long.hashCode(willFinished);
            result = result * 31 + (isInvoked ? 1 : 0);
            return result * 31 + liveData.hashCode();
        }

        @Override
        public String toString() {
            return "QueueTimer(shouldTick=" + shouldTick + ", canCallUpdate=" + canCallUpdate
                    + ", willFinished=" + willFinished + ", isInvoked=" + isInvoked
                    + ", liveData=" + liveData + ")";
        }
    }
}
