package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: an empty FrameLayout. Messages to the game's
 * scripts are written to Log with tag "Unity" as "object.method: message"; the rest does nothing.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        currentActivity = (Activity) context;
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + ": " + message);
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void quit() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void lowMemory() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
