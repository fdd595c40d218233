package app.text;

/**
 * StringBuilder factory.
 */
public final class StringBuilders {

    /**
     * A builder that already holds the given text, ready for more to be appended.
     */
    public static StringBuilder startingWith(String text) {
        return new StringBuilder(text);
    }
}
