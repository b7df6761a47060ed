package com.example.administrator.myonetext;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.Utils;
import com.example.administrator.myonetext.global.DaoMaster;
import com.example.administrator.myonetext.global.DaoSession;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

/**
 * The application: sets up what the screens use without setting it up themselves (utilcode,
 * LitePal, WeChat, the search-history database) and keeps the last location fix.
 */
public class MyApplication extends Application {
    /** WeChat app id the app registers with. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String DB_NAME = "search-db";

    private static MyApplication application;
    private static DaoSession daoSession;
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
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
    }

    public static MyApplication getApplication() {
        return application;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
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
