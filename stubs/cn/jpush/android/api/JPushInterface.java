// Stand-in for the JPush push client: records its start in the Android log under "JPushInterface".
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
        Log.i("JPushInterface", "setDebugMode " + debug);
    }

    /**
     * Only logs, while the real JPush init starts its push service.
     */
    public static void init(Context context) {
        Log.i("JPushInterface", "init " + context.getPackageName());
    }
}
