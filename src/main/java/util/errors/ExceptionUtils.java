/*
 * Throws any checked exception without declaring or wrapping it, by casting through an unchecked
 * generic type parameter.
 */
package util.errors;

import androidx.annotation.NonNull;

public class ExceptionUtils {

    public static void rethrow(@NonNull Exception e) {
        ExceptionUtils.< RuntimeException >sneakyThrow(e);
    }

    @SuppressWarnings("unchecked")
    private static < E extends Throwable > void sneakyThrow(@NonNull Throwable e) throws E {
        throw (E) e;
    }
}
