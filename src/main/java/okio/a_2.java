package okio;

/**
 * The app's shared string helper that callers reach under this name.
 */
public final class a_2 {

    /** Appends both parts to the builder and returns its text. */
    public static String d(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
