/*
 * Stores one logged-in flag in a private SharedPreferences file and wipes that file on logout
 * before opening the authentication screen. The constructor opens the file and creates one Editor
 * that setLogin and logoutUser both reuse. isLoggedIn reads the flag with a default of false, so a
 * fresh install or a cleared file counts as logged out.
 */
package com.alrerix.alrerix.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alrerix.alrerix.AuthenticationActivity;

public class SessionManager {

    private static String TAG = SessionManager.class.getSimpleName();

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared Preferences
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // Sharedpref file name
    private static final String PREF_NAME = "LOGIN_PREFERENCES";

    // All Shared Preferences Keys
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        // commit() writes synchronously, so an isLoggedIn call right after sees the new value.
        editor.commit();

        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }

    public void logoutUser() {
        try {
            // clear() removes every key in LOGIN_PREFERENCES, not only the login flag. The commit
            // runs before the new screen starts, so that screen already reads logged out.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when _context is not an Activity.
            editor.clear();
            editor.commit();

            Intent intent = new Intent(_context, AuthenticationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        } catch (NullPointerException e) {
            Log.e(TAG, "LogoutUser Error: " + e.getMessage());
        }
    }
}
