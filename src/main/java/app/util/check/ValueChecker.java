/*
 * Singleton function object whose invoke passes its argument to Validator.validate, then returns
 * that same argument for use in a call chain.
 */
package app.util.check;

public final class ValueChecker implements i.a0.b.l {
    public static final ValueChecker instance = new ValueChecker();

    private ValueChecker() {
    }

    @Override
    public final Object invoke(Object p1) {
        Validator.validate(p1);
        return p1;
    }
}
