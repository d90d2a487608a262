/*
 * Activity class with an empty body, relying entirely on BaseActivity.
 */
package com.eldevan.glauncher.folder;

import com.eldevan.common.ui.BaseActivity;

public class XiMaLaYa extends BaseActivity {

}
