package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

public final class RecruitmentScreenState extends m71 {
    /**
     * Starts null. The constructor sets only the fragment.
     */
    public RecruitmentViewBinding binding;
    public final RecruitmentFragment recruitmentScreen;

    public RecruitmentScreenState(RecruitmentFragment fragment) {
        super(9);
        this.recruitmentScreen = fragment;
    }
}
