package okio;

/**
 * The app's shared string helper.
 */
public final class StringConcat {

    /** Appends both parts to the builder and returns its text. */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
