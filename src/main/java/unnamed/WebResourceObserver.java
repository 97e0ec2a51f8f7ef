/*
 * Bridges a LiveData of Resource values into a CompletableDeferred. A successful resource with
 * data completes the deferred with that data. An error resource completes it exceptionally with an
 * Exception built from the error. In both cases the observer removes itself from the repository's
 * state. Any other status, or a success with null data, leaves it registered and waiting.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlinx.coroutines.CompletableDeferred;

public final class WebResourceObserver implements Observer {
    public final CompletableDeferred<Object> presenter;
    public final VillageWebViewModel screen;

    public WebResourceObserver(final CompletableDeferred<Object> presenter, final VillageWebViewModel screen) {
        this.presenter = presenter;
        this.screen = screen;
    }

    @Override
    public final void onChanged(final Object resource) {
        final Resource result = (Resource)resource;
        final unnamed.VillageWebViewModel gameRepository = this.screen.gameRepository;
        Objects.requireNonNull(result);
        if (result.getStatus() != Resource.Status.SUCCESS || result.getData() == null) {
            if (result.getStatus() == Resource.Status.ERROR) {
                this.presenter.completeExceptionally(new Exception(result.getError()));
                // Removing itself once the deferred is settled stops later emissions from reaching
                // this observer.
                gameRepository.getState().removeObserver(this);
            }
        } else {
            this.presenter.complete(result.getData());
            // Unregistering after success likewise ends observation once the data has been
            // delivered.
            gameRepository.getState().removeObserver(this);
        }
    }
}
