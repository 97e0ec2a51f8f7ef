/*
 * Epoxy model whose holder shows a live countdown. bind first detaches the observer left by the
 * previous bind. It then builds a new observer that writes the translated label plus the formatted
 * seconds into the holder's text view. Finally it attaches that observer to the timer's LiveData
 * with observeForever, which has no lifecycle owner to detach it.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.time.Duration;

/**
 * The countdown line under a recruitment queue's header: time until the queue's current order is
 * done, from the queue's QueueTimer (RecruitmentTimerModel is the model the controller adds).
 */
public abstract class TimedModel extends EpoxyModelWithHolder<TimedModel.ModelHolder> {
    public TranslationManager translationsManager;
    public RecruitmentController.QueueTimer timer;
    /**
     * Observer attached by the last bind, kept so the next bind can remove it from the timer
     * before adding its replacement.
     */
    public Observer<Integer> timerHandle;

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_recruitment_timer;
    }

    @Override
    public void bind(ModelHolder holder) {
        if (timer != null && timerHandle != null) {
            timer.getLiveData().removeObserver(timerHandle);
        }
        // Without a translation manager the label is empty, so the line starts with a lone space.
        String label = translationsManager != null ? translationsManager.translate("Time left") : "";
        // The label is looked up once per bind, not on every tick. A null count shows as zero:
        // null gives the label, a space and the formatting of Duration.ofSeconds(0).
        timerHandle = seconds -> holder.timeView.setText(label + " " + DurationFormatter.format(Duration.ofSeconds(seconds != null ? seconds : 0)));
        if (timer != null) {
            timer.getLiveData().observeForever(timerHandle);
        }
    }

    public static class ModelHolder extends EpoxyHolder {
        public TextView timeView;

        @Override
        protected void bindView(View itemView) {
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
