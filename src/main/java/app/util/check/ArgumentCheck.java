/*
 * Check singleton that passes the target to NotNullCheck.check and returns true whenever that call
 * returns.
 */
package app.util.check;

public final class ArgumentCheck implements Check {
    public static final ArgumentCheck instance = new ArgumentCheck();

    private ArgumentCheck() {
    }

    @Override
    public final boolean check( Object target) {
        NotNullCheck.check(target);
        return true;
    }
}
