/*
 * Stores and reads app settings in the private shared-preferences file named by PREF_NAME. One
 * SharedPreferences and one Editor are obtained in the constructor and reused. Every write method
 * puts its values and calls commit, which writes synchronously before returning. Each getter
 * supplies its own default for a key that was never written.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPreferences {

    private static final String PREF_NAME = "SettingsPref";

    public static String RATEUS = "rate_us";

    public static String WHICH_RUQYA = "which_ruqya";

    public static String CURRENT_RUQ = "current_ruqya";

    public static String REPEAT = "repeat";

    public static String shortRuq = "short";
    public static String medRuq = "medium";
    public static String fullRuq = "full";

    public static String TRANSLATION_INDEX = "trans_index";

    public static String PROGRESS = "progress";

    public static String TRANSLITERATION = "transliteration";

    public static String NOTIFICATION = "notification";


    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Context
    private Context _context;

    // Shared pref mode
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Constructor
    public SettingsPreferences(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The single editor is reused by every setter; each commit writes whatever was put since
        // the last commit.
        editor = pref.edit();
    }

    /**
     * Writes all four values through one commit, so they are saved together.
     */
    public void saveSettings(int translation, boolean transliteration, boolean notification, float progress) {
        editor.putInt(TRANSLATION_INDEX, translation);
        editor.putBoolean(TRANSLITERATION, transliteration);
        editor.putBoolean(NOTIFICATION, notification);
        editor.putFloat(PROGRESS, progress);
        editor.commit();
    }

    public int getTranslationLanguage() {
        // Returns 1 when no index has been saved yet.
        return pref.getInt(TRANSLATION_INDEX, 1);
    }

    public void setTranslation(int translation) {
        editor.putInt(TRANSLATION_INDEX, translation);
        editor.commit();
    }

    public void setProgress(float progress) {
        editor.putFloat(PROGRESS, progress);
        editor.commit();
    }

    public boolean getTransliteration() {
        return pref.getBoolean(TRANSLITERATION, false);
    }


    public boolean getNotification() {
        // Notifications default to on, unlike the other boolean settings here, which default to
        // false.
        return pref.getBoolean(NOTIFICATION, true);
    }

    public float getProgress() {
        // Progress reads as 20 until setProgress or saveSettings stores a value.
        return pref.getFloat(PROGRESS, 20);
    }

    public String getCurrentRuq() {
        // Returns an empty string, not null, when nothing is saved.
        return pref.getString(CURRENT_RUQ, "");
    }

    public void setCurrentRuq(String currentRuq) {
        editor.putString(CURRENT_RUQ, currentRuq);
        editor.commit();
    }

    public boolean getREPEAT() {
        return pref.getBoolean(REPEAT, false);
    }

    public void setREPEAT(boolean repeat) {
        editor.putBoolean(REPEAT, repeat);
        editor.commit();
    }

    public boolean getRateUs() {
        return pref.getBoolean(RATEUS, false);
    }

    public void setRateUs(boolean rate) {
        editor.putBoolean(RATEUS, rate);
        editor.commit();
    }
}
