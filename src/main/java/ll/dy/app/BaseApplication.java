/*
 * Keeps the running Application in a static field set in onCreate, for toasts and context lookups;
 * the field is null until onCreate has run.
 */
package ll.dy.app;

import android.app.Application;
import android.widget.Toast;

public class BaseApplication extends Application {
    protected static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }
}
