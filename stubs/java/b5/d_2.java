// Stand-in for the ads SDK's splash-banner callback (b5.d_2): a() is called when the banner is done.
package b5;

public class d_2 {
    public void a() {
    }
}
