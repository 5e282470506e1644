/*
 * Sends debug-level logcat messages under the caller's tag, but only while debugEnabled is true,
 * and it starts false.
 */
package quamevex.globaldev.quamevex;

import android.util.Log;

public class DebugLog {

    private static boolean debugEnabled = false;

    public static void log(String message , String TAG)
    {
        if(debugEnabled)
            Log.d(TAG ,message);
    }

    public static void logWithPrefix(String message , String prefix  , String TAG)
    {
        if(debugEnabled)
            Log.d(TAG , prefix + " - " +message);
    }
}
