/*
 * Kotlin coroutine continuation for FirebaseSessionsDependencies.getRegisteredSubscribers. Its
 * fields hold the suspended function's locals across a suspension. invokeSuspend stores the
 * resumed value, marks the label and re-enters the function, passing itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

@DebugMetadata(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies", f = "FirebaseSessionsDependencies.kt", l = {124}, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class RegisteredSubscribersContinuation extends ContinuationImpl {

    public final FirebaseSessionsDependencies owner;
    public Subscriber.Name subscriberName;
    public Map subscribers;
    public Iterator iterator;
    public SubscriberLock lock;
    public Map resultMap;
    public int label;
    public Object savedValue;
    public Object result;

    public RegisteredSubscribersContinuation(FirebaseSessionsDependencies firebaseSessionsDependencies, ContinuationImpl continuation) {
        super(continuation);
        this.owner = firebaseSessionsDependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the re-entered function that this continuation is
        // being resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRegisteredSubscribers(this);
    }
}
