/*
 * Named request bound to a game fragment, adding only a constructor to FragmentBoundRequest.
 */
package unnamed;

public final class MessageRequest extends FragmentBoundRequest {
    public MessageRequest(BaseGameFragment resourceController, String qName) {
        super(resourceController, qName);
    }
}
