package unnamed;

import air.com.soldelin.staemme.game.village.web.VillageWebScreen;
import air.com.soldelin.staemme.utils.Resource;

import java.util.Objects;

public final class WebResourceObserver implements ResultListener {
    public final CancellableContinuationImpl2 presenter;
    public final VillageWebScreen screen;

    public WebResourceObserver(final CancellableContinuationImpl2 presenter, final VillageWebScreen screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public final void onResourceChanged(final Object resource) {
        final Resource result = (Resource)resource;
        final VillageWebViewModel gameRepository = this.screen.gameRepository;
        Objects.requireNonNull(result);
        // Only SUCCESS with non-null data completes normally, and ERROR completes exceptionally
        // with the resource's message. Any other status leaves the presenter pending.
        if (result.getStatus() != Resource.Status.SUCCESS || result.getData() == null) {
            if (result.getStatus() == Resource.Status.ERROR) {
                this.presenter.completeExceptionally(new Exception(result.getMessage()));
                gameRepository.state.i(this);
            }
        } else {
            this.presenter.complete(result.getData());
            gameRepository.state.i(this);
        }
    }
}
