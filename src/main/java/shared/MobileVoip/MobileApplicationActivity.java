package shared.MobileVoip;

import android.app.Activity;

/**
 * Base of the app's activities.
 */
public abstract class MobileApplicationActivity extends Activity {
}
