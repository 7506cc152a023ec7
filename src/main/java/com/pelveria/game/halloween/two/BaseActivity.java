/*
 * An empty Activity subclass that adds nothing to the platform Activity.
 */
package com.pelveria.game.halloween.two;

import android.app.Activity;

public class BaseActivity extends Activity {
}
