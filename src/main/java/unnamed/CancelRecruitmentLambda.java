/*
 * Handles a cancel request for a queue entry. It stores the entry title on the fragment and builds
 * a confirmation dialog. The dialog's title and message depend on whether the view model's current
 * queue type is DEMOLISH and on the refundable fraction. It then shows the dialog and keeps it on
 * the fragment. Confirming runs CancelOrderClickListener with the fragment and title, and the
 * negative button only closes the dialog.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController.QueueAction;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class CancelRecruitmentLambda implements Function2<String, Double, kotlin.Unit> {

    public final air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitmentFragment;

    public CancelRecruitmentLambda(air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitFragment) {
        this.recruitmentFragment = recruitFragment;
    }

    @Override
    public final kotlin.Unit invoke(String leftArg, Double rightArg) {
        String pageTitle = leftArg;
        // Unboxing the Double throws NullPointerException if null is passed.
        double paidBuildingsFraction = rightArg;
        air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitmentFragment = this.recruitmentFragment;
        recruitmentFragment.pageTitle = pageTitle;
        QueueAction recruitmentType = null;
        RecruitmentVM.State viewState = recruitmentFragment.getVillageViewModel().getState().getValue();
        // A missing view state gives null, which is not DEMOLISH, so the recruitment wording is
        // used.
        QueueAction recruitmentType2 = viewState != null ? viewState.getRecruitmentType() : null;
        String hint;
        if (recruitmentType2 != QueueAction.DEMOLISH) {
            // Only an exact 1.0 picks the full-refund text; every other fraction uses the
            // partial-refund text.
            if (paidBuildingsFraction == 1.0d) {
                hint = recruitmentFragment.getTranslationsManager()
                        .translate("Do you really want to cancel the recruitment? During beginner protection you will be refunded all of the resources.");
            } else {
                hint = recruitmentFragment.getTranslationsManager().translate("Are you sure you wish to cancel? Only %d%% of the used resources will be refunded.");
            }
        } else {
            hint = recruitmentFragment.getTranslationsManager().translate("Are you sure you wish to cancel?");
        }

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(recruitmentFragment.requireContext());
        dialogBuilder.setCancelable(true);
        RecruitmentVM.State viewState1 = recruitmentFragment.getVillageViewModel().getState().getValue();
        // Same rule as for the message: with no state the recruitment title is shown.
        if (viewState1 != null) {
            recruitmentType = viewState1.getRecruitmentType();
        }
        if (recruitmentType != QueueAction.DEMOLISH) {
            dialogBuilder.setTitle(recruitmentFragment.getTranslationsManager().translate("Cancel recruitment order"));
        } else {
            dialogBuilder.setTitle(recruitmentFragment.getTranslationsManager().translate("Cancel decommission order"));
        }
        // The fraction becomes a truncated percentage: 0.5 gives 50 and 0.999 gives 99, so "%d%%"
        // in the partial text becomes "50%". Texts without the placeholder pass through unchanged.
        dialogBuilder.setMessage(StringsKt.replace(hint, "%d%", String.valueOf((int) (paidBuildingsFraction * 100.0d)), false));

        dialogBuilder.setNegativeButton(recruitmentFragment.getTranslationsManager().translate("Abort"), null);
        dialogBuilder.setPositiveButton(recruitmentFragment.getTranslationsManager().translate("Cancel order"), new CancelOrderClickListener(recruitmentFragment, pageTitle));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Stored only after show, replacing any earlier reference held by the fragment.
        recruitmentFragment.dialog = dialog;

        // Callers get Unit.INSTANCE, not a result.
        return kotlin.Unit.INSTANCE;
    }
}
