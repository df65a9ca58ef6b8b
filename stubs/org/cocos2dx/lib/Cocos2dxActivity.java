/*
 * Stand-in for the cocos2d-x engine's activity, which hosts the C++ game's GL view. The engine and
 * the game are not part of this project; here it is a plain Activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
