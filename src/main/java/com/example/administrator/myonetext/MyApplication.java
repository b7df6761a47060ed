package com.example.administrator.myonetext;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

/**
 * The application: sets up what the screens use without setting it up themselves (utilcode,
 * LitePal, WeChat) and keeps the last location fix.
 */
public class MyApplication extends Application {
    /** WeChat app id the app registers with. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static MyApplication application;
    public static IWXAPI api;
    /** City of the last location fix, null before the first one. */
    public static String city;

    private AMapLocation aMapLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        LitePal.initialize(this);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public static MyApplication getApplication() {
        return application;
    }

    public AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    public void setAMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            city = aMapLocation.getCity();
        }
    }
}
