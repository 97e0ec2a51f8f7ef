package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController.RecruitmentType;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM;

import androidx.appcompat.app.AlertController;

/**
 * Takes the order title and the refund fraction, stores the title on the fragment and shows a
 * cancel confirmation dialog.
 */
public final class CancelRecruitmentLambda implements BinaryFunction {

    public final air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitmentFragment;

    public CancelRecruitmentLambda(air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitFragment) {
        this.recruitmentFragment = recruitFragment;
    }

    @Override
    public final Object apply2(Object leftArg, Object rightArg) {
        String pageTitle = (String) leftArg;
        // The second argument must be a non-null Double; null fails on unboxing.
        double paidBuildingsFraction = (Double) rightArg;
        air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment recruitmentFragment = this.recruitmentFragment;
        recruitmentFragment.pageTitle = pageTitle;
        RecruitmentType recruitmentType = null;
        RecruitmentVM.ViewState viewState = recruitmentFragment.getVillageViewModel().state.d();
        // A missing view state counts as not DEMOLISH.
        RecruitmentType recruitmentType2 = viewState != null ? viewState.recruitmentType : null;
        String hint;
        if (recruitmentType2 != RecruitmentType.DEMOLISH) {
            // Only an exact 1.0 picks the full-refund text; every other fraction shows the
            // percentage text.
            if (paidBuildingsFraction == 1.0d) {
                hint = recruitmentFragment.getTranslationsManager()
                        .translate("Do you really want to cancel the recruitment? During beginner protection you will be refunded all of the resources.");
            } else {
                hint = recruitmentFragment.getTranslationsManager().translate("Are you sure you wish to cancel? Only %d%% of the used resources will be refunded.");
            }
        } else {
            hint = recruitmentFragment.getTranslationsManager().translate("Are you sure you wish to cancel?");
        }

        final DialogBuilder dialogBuilder = new DialogBuilder(recruitmentFragment.n0());
        dialogBuilder.a.m = true;
        // The view state is read again to choose the title.
        RecruitmentVM.ViewState viewState1 = recruitmentFragment.getVillageViewModel().state.d();
        if (viewState1 != null) {
            recruitmentType = viewState1.recruitmentType;
        }
        AlertController.b alertParams = dialogBuilder.a;
        if (recruitmentType != RecruitmentType.DEMOLISH) {
            alertParams.d = recruitmentFragment.getTranslationsManager().translate("Cancel recruitment order");
        } else {
            alertParams.d = recruitmentFragment.getTranslationsManager().translate("Cancel decommission order");
        }
        // The fraction becomes a truncated percent: 0.755 gives 75 and 0.999 gives 99. In "%d%%"
        // the trailing % stays, giving "75%".
        alertParams.f = StringUtils2.replaceAll(hint, "%d%", String.valueOf((int) (paidBuildingsFraction * 100.0d)));

        dialogBuilder.c(recruitmentFragment.getTranslationsManager().translate("Abort"), new AbortClickListener());
        // The title is passed on so the confirm action knows which order to cancel.
        dialogBuilder.d(recruitmentFragment.getTranslationsManager().translate("Cancel order"), new CancelOrderClickListener(recruitmentFragment, pageTitle));

        androidx.appcompat.app.b dialog = dialogBuilder.a();
        dialog.show();
        // The shown dialog is kept on the fragment.
        recruitmentFragment.dialog = dialog;

        // Callers get Unit2.INSTANCE, not a result.
        return Unit2.INSTANCE;
    }
}
