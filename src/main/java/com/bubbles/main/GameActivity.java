/*
 * Starts a libGDX game on Android with an application adapter whose callbacks all do nothing, so
 * the activity runs an empty game loop.
 */
package com.bubbles.main;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;

public class GameActivity extends AndroidApplication {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new ApplicationAdapter() {});
    }
}
