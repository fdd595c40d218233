/*
 * Check singleton that casts the target to String for Validator.check; a non-String target throws
 * ClassCastException.
 */
package app.util.check;

public final class StringCheck implements Check {
    public static final StringCheck instance = new StringCheck();

    private StringCheck() {
    }

    @Override
    public final boolean check( Object target) {
        Validator.check((String) target);
        return true;
    }
}
