// Stand-in for the ads SDK's consent manager (c5.f_2): shows no form and answers "not given" unless a test sets it.
package c5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private static boolean consentGiven;

    public interface Callback {
        void onChecked(boolean validationError);
    }

    public static f_2 g(Context context) {
        return INSTANCE;
    }

    /** Test-only: makes the consent answer "given" (true) or "not given" (false). */
    public static void setConsentGivenForTest(boolean given) {
        consentGiven = given;
    }

    public static boolean f(Context context) {
        return consentGiven;
    }

    /** Request option; no form is shown here, so it changes nothing. */
    public void k(boolean debug) {
    }

    /** No form, no error: reports the check as done. */
    public void e(Activity activity, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onChecked(false));
    }

    /** Whether ads may be requested. */
    public boolean d() {
        return consentGiven;
    }
}
