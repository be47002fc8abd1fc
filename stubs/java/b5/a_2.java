// Stand-in for the ads SDK's open-ad callback (b5.a_2): k() is the caller's next action.
package b5;

public class a_2 {
    public void k() {
    }
}
