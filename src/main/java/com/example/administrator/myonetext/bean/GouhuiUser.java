/*
 * Stores the logged-in user's name, uid, usafe and uflag in one private preferences file, reached
 * through a single shared instance. Reads fall back to an empty string when a key is missing.
 */
package com.example.administrator.myonetext.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps the logged-in user in SharedPreferences. Logging out saves empty values; a user is
 * logged in while the stored uid is not empty.
 */
public class GouhuiUser {
    private static final String PREFS = "login_user";
    private static final GouhuiUser INSTANCE = new GouhuiUser();

    private GouhuiUser() {
    }

    public static GouhuiUser getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so
     * hasUserInfo called right afterwards already sees the new uid.
     */
    public void saveUserInfo(Context context, String uname, String uid, String usafe, String uflag) {
        prefs(context).edit()
                .putString("uname", uname)
                .putString("uid", uid)
                .putString("usafe", usafe)
                .putString("uflag", uflag)
                .apply();
    }

    public UserInfo getUserInfo(Context context) {
        SharedPreferences sp = prefs(context);
        // Only uid and uflag are read back here; a device that has never saved a user gets two
        // empty strings.
        return new UserInfo(sp.getString("uid", ""), sp.getString("uflag", ""));
    }

    public boolean hasUserInfo(Context context) {
        return !TextUtils.isEmpty(prefs(context).getString("uid", ""));
    }
}
