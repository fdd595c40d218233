/*
 * Turns four inset expressions into pixel padding on a text view, packaged as a one-argument
 * Kotlin function so it can be called like a lambda.
 */
package app.ui.padding;

import android.util.DisplayMetrics;

import androidx.core.view.ViewCompat;

import app.expression.ExpressionResolver;
import app.model.EdgeInsets;
import app.util.Dimensions;
import app.view.DivLineHeightTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Re-evaluates the configured insets and applies them as relative padding to the target view.
public final class PaddingApplier extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DivLineHeightTextView target;
    public final EdgeInsets config;
    public final ExpressionResolver ev;
    public final DisplayMetrics metrics;

    public PaddingApplier(DivLineHeightTextView target, EdgeInsets config, ExpressionResolver ev, DisplayMetrics metrics) {
        // Passing 1 to the Kotlin Lambda base declares the function's arity, matching Function1.
        super(1);
        this.target = target;
        this.config = config;
        this.ev = ev;
        this.metrics = metrics;
    }

    /**
     * The argument is ignored; each call re-evaluates all four edges from the resolver, so the
     * whole padding is rebuilt every time.
     */
    @Override
    public Unit invoke(Object value) {
        int left = Dimensions.toPixels(config.left.evaluate(ev), metrics);
        int top = Dimensions.toPixels(config.top.evaluate(ev), metrics);
        int right = Dimensions.toPixels(config.right.evaluate(ev), metrics);
        int bottom = Dimensions.toPixels(config.bottom.evaluate(ev), metrics);

        // Relative padding treats left as start and right as end, so in right-to-left layouts they
        // swap sides.
        ViewCompat.setPaddingRelative(target, left, top, right, bottom);
        return Unit.INSTANCE;
    }

}
