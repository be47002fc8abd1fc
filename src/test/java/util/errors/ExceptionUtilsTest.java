/*
 * Checks that ExceptionUtils.rethrow lets a checked IOException escape unwrapped, so the caught
 * exception is the same instance.
 */
package util.errors;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ExceptionUtilsTest {

    @Test
    public void rethrowThrowsTheCheckedExceptionUnchanged() {
        IOException io = new IOException("x");
        try {
            ExceptionUtils.rethrow(io);
            // fail throws AssertionError, an Error, so the catch below does not swallow it if
            // rethrow returns normally.
            fail();
        } catch (Exception e) {
            assertSame(io, e);
        }
    }
}
