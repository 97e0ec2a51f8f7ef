/*
 * Returns the quest detail fragment's viewModelFactory each time it is invoked. The field is
 * filled by injection, so reading the view model before injection throws
 * UninitializedPropertyAccessException naming viewModelFactory.
 */
package unnamed;

import air.com.soldelin.staemme.game.quests.QuestFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the quest detail screen's injected view-model factory to its lazy QuestsViewModel.
 */
public final class QuestViewModelFactoryProducer extends Lambda implements Function0 {
    public final int kind;
    public final QuestFragment fragment;

    public QuestViewModelFactoryProducer(int kind, QuestFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        NavigatorFactory factory = this.fragment.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            // Never reached; the helper above always throws, and this line only tells Java that
            // the branch ends.
            throw null;
        }
        return factory;
    }
}
