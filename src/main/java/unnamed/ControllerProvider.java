/*
 * Hands out a heartbeat controller to any caller that asks for one.
 */
package unnamed;

public interface ControllerProvider {
    com.google.firebase.heartbeatinfo.HeartBeatController getController();
}
