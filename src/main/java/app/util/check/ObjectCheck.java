/*
 * Check singleton that hands the target to Validator.check and returns true whenever that call
 * returns normally.
 */
package app.util.check;

public final class ObjectCheck implements Check {
    public static final ObjectCheck instance = new ObjectCheck();

    private ObjectCheck() {
    }

    @Override
    public final boolean check( Object target) {
        Validator.check(target);
        return true;
    }
}
