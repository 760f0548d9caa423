/*
 * Keeps the running Application in a static field and sets up HttpConfig when the app starts.
 */
package tai.mengzhu.circle;

import android.app.Application;

import tai.mengzhu.circle.util.HttpConfig;

public class App extends Application {
    private static App instance;

    /** The running application. */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance already returns this application while HttpConfig.init runs.
        instance = this;
        HttpConfig.init(this);
    }
}
