// Stand-in for the ads SDK's interstitial manager (w4.a_2): the splash interstitial answers "no fill".
package w4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 d() {
        return INSTANCE;
    }

    /** No fill: reports a load failure through callback.d. */
    public void i(Activity activity, List<String> ids, long timeoutMs, long delayMs, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new x4.b_2("No fill.")));
    }
}
