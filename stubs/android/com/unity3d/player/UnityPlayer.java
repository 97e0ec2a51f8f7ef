package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity player (com.unity3d.player.UnityPlayer of Unity's Android runtime, which no
 * registry serves). It holds only what the payment library's Unity bridge uses: the host activity,
 * set by the host, and the message channel to Unity game objects, which here only logs each message.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + "(" + message + ")");
    }
}
