// Stand-in for the ads SDK's interstitial callback (w4.b_2): b() next action, d() load failed, e() show failed.
package w4;

public class b_2 {
    public void b() {
    }

    public void d(x4.b_2 error) {
    }

    public void e(x4.b_2 error) {
    }
}
