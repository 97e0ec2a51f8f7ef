package unnamed;

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentActionsKt;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * The drop of a dragged recruitment order (ReorderCallback): the new order goes to the fragment's
 * view model (queue id, from, to, and the queues as they now look).
 */
public final class RecruitmentScreenState extends Lambda<kotlin.Unit>
        implements Function4<String, Integer, Integer, LinkedHashMap<String, List<RecruitmentQueueItem>>, kotlin.Unit> {
    /**
     * Starts null. The constructor sets only the fragment.
     */
    public SwipeRefreshBinding binding;
    public final RecruitmentFragment recruitmentScreen;

    public RecruitmentScreenState(RecruitmentFragment fragment) {
        super(4);
        this.recruitmentScreen = fragment;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public kotlin.Unit invoke(String queueId, Integer from, Integer to, LinkedHashMap<String, List<RecruitmentQueueItem>> queues) {
        RecruitmentActionsKt.launchReorder(recruitmentScreen.getVillageViewModel(), queueId, from, to, (LinkedHashMap) queues);
        return kotlin.Unit.INSTANCE;
    }
}
