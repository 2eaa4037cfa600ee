/*
 * Application subclass that stores itself in a static field for getContext, installs multidex
 * before anything else runs, and then in onCreate sets up LitePal storage, the SDK initializer and
 * UMConfigure pre-initialisation.
 */
package tai.comeon.record;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import tai.comeon.record.ad.AdConfig;
import tai.comeon.record.util.SdkInitializer;

public class App extends Application {


    private static App instance;
    public static App getContext() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK setup calls so that anything they run can already reach getContext;
        // until onCreate runs it returns null.
        instance = this;
        LitePal.initialize(this);
        SdkInitializer.init(this);

        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
