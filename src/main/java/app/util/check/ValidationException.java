/*
 * Checked exception whose only state is the message handed to the superclass.
 */
package app.util.check;

public final class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
        i.a0.c.l.c(message, "message");
    }
}
