/*
 * Binder callback stub for the in-app review service that keeps a request callback, an error
 * callback and a logger tagged with the install callback name.
 */
package unnamed;

public final class InAppReviewCallback extends ReviewServiceCallbackStub
{
    public final ErrorCallback reviewCallback;
    public final PlayCoreLogger logger;
    public final NetworkFactory requestCallback;

    public InAppReviewCallback(NetworkFactory requestCallback, ErrorCallback reviewCallback)
    {
        super();

        PlayCoreLogger logger2 = new PlayCoreLogger("OnRequestInstallCallback");

        this.requestCallback = requestCallback;

        // Lets queryLocalInterface with this descriptor return this object in-process.
        attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");

        this.logger = logger2;
        this.reviewCallback = reviewCallback;

        return;
    }
}
