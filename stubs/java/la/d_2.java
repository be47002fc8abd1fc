// Stand-in for the ads SDK's setup call made before remote config (la.d_2): nothing to set up here.
package la;

import android.content.Context;

public class d_2 {
    public static void p(Context context) {
    }
}
