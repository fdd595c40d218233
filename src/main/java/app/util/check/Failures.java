/*
 * Helpers taking a FailureError: raise throws it, while accept returns without acting on it.
 */
package app.util.check;

import app.error.FailureError;

public final class Failures {

    public static void raise(FailureError error) {
        throw error;
    }

    public static void accept(FailureError error) {
    }

}
