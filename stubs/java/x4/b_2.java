// Stand-in for the ads SDK's ad error type (x4.b_2).
package x4;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
