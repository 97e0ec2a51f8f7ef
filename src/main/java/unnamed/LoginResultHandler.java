/*
 * Handles the result of a login activity. On success, it forwards the result code and data to the
 * host's navigation controller under the Login request code; otherwise it finishes the activity.
 */
package unnamed;

public final class LoginResultHandler extends AbstractLambda implements ClickHandler {
    public LoginResultHandler(LoginHost loginHost, BaseActivity activity) {
        super(1);
        this.host = loginHost;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {

        ActivityResultData result = (ActivityResultData) obj;

        boolean z = false;
        // -1 is Activity.RESULT_OK. Any other code, including a cancelled result, finishes the
        // activity instead of navigating.
        boolean z2 = result.resultCode == -1;

        if (z2) {
            z = true;
        }
        if (z) {
            this.host.getNavController().navigate(Requests.Code.Login.getCode(), result.resultCode, result.data);
        } else {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    public final LoginHost host;
    public final BaseActivity activity;
}
