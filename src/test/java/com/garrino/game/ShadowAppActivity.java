/*
 * Replaces AppActivity's native methods with static ones that each add one short text per call to
 * a shared list, and tests compare that list with the entries they expect.
 */
package com.garrino.game;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the C++ game's part: records what AppActivity hands to the game through its native methods.
 */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static final List<String> game = new ArrayList<>();

    @Implementation
    protected static void nativeOnUpdateRank(int rank) {
        game.add("rank " + rank);
    }

    @Implementation
    protected static void nativeOnPaySuccess(String productId) {
        game.add("paid " + productId);
    }

    @Implementation
    protected static void nativeOnPayFailed(int code, String msg) {
        // Only the code is kept, so failures compare as "failed 60000" whatever the message.
        game.add("failed " + code);
    }

    @Implementation
    protected static void nativeOnVideoReward() {
        game.add("reward");
    }
}
