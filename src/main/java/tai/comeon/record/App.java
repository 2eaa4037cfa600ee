package tai.comeon.record;

import android.app.Application;
import android.content.Context;

import com.qmuiteam.qmui.arch.e_2;
import com.umeng.commonsdk.UMConfigure;

import g.d.a.j_2;

import org.litepal.LitePal;

import tai.comeon.record.ad.AdConfig;
import tai.comeon.record.util.SdkInitializer;

public class App extends Application {


    private static App instance;
    /**
     * Null until onCreate below assigns it, so code that runs earlier, such as attachBaseContext,
     * gets null from here.
     */
    public static App getContext() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e.o.a.l(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        j_2.g(true);
        LitePal.initialize(this);
        e_2.d(this);
        SdkInitializer.init(this);

        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
