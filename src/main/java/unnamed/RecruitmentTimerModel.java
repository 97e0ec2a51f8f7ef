/*
 * List model for a recruitment queue timer, built on a timed model that holds a translations
 * manager, a timer and an observer handle. equals and hashCode combine the parent's state, whether
 * a translations manager is present, and the timer. unbind detaches the stored observer from the
 * timer's live data and then clears the handle.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

public final class RecruitmentTimerModel extends TimedModel {
    public final void beforeBind(ModelHolder modelHolder) {
    }

    public final void afterBind(ModelHolder modelHolder) {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecruitmentTimerModel) || !super.equals(o)) {
            return false;
        }
        TimedModel timedModel = (TimedModel) o;
        // Only whether a manager is present counts, so two models with different non-null managers
        // can still be equal.
        if ((this.translationsManager == null) != (timedModel.translationsManager == null)) {
            return false;
        }
        RecruitmentController.QueueTimer timerState = this.timer;
        RecruitmentController.QueueTimer timerState2 = timedModel.timer;
        if (timerState != null ? timerState.equals(timerState2) : timerState2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: a parent hash of 1 with a manager present gives (28629151 + 1) * 31 =
        // 887503712, and then the timer's hash is added.
        int hash = ((super.hashCode() * 28629151) + (this.translationsManager != null ? 1 : 0)) * 31;
        RecruitmentController.QueueTimer timerState = this.timer;
        return hash + (timerState != null ? timerState.hashCode() : 0);
    }

    @Override
    public final RecruitmentTimerModel id(long id) {
        // Returns this typed as the subclass, so chained calls keep the narrower type.
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ModelHolder holder) {
        // A null holder throws NullPointerException here.
        holder.getClass();
        RecruitmentController.QueueTimer timerState = this.timer;
        // Removing the observer needs both a timer and a handle, but the handle is cleared in
        // every case.
        if (!(timerState == null || this.timerHandle == null)) {
            timerState.getLiveData().removeObserver(this.timerHandle);
        }
        this.timerHandle = null;
    }

    @Override
    protected final ModelHolder createNewHolder(android.view.ViewParent parent) {
        return new TimedModel.ModelHolder();
    }

    @Override
    public final String toString() {
        return "RecruitmentTimerModel_{translationsManager=" + this.translationsManager + ", timer=" + this.timer + "}" + super.toString();
    }
}
