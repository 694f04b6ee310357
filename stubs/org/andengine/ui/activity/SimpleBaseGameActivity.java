// Stand-in for AndEngine's SimpleBaseGameActivity: its plain callbacks live in BaseGameActivity.
package org.andengine.ui.activity;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
}
