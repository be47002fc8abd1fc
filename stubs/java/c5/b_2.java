// Stand-in for the ads SDK's splash helper (c5.b_2): nothing to prepare without an ad network.
package c5;

import android.app.Activity;

import java.util.List;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 e() {
        return INSTANCE;
    }

    public void i(Activity activity, List<String> ids, boolean splash) {
    }
}
