package format;

/**
 * String-building helpers that R8 pulled out of their callers: each joins its parts in the order
 * given, numbers between the text parts.
 */
public final class BracketFormatter {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** first + n1 + second + n2 + third, left open for more. */
    public static StringBuilder concat(int n1, int n2, String first, String second, String third) {
        return new StringBuilder(first).append(n1).append(second).append(n2).append(third);
    }

    public static StringBuilder format(int n1, int n2, String first, String second, String third) {
        return concat(n1, n2, first, second, third);
    }

    public static StringBuilder buildMessage(int n1, int n2, String first, String second, String third) {
        return concat(n1, n2, first, second, third);
    }

    public static String format(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    public static StringBuilder format(String base) {
        return new StringBuilder(base);
    }

    public static StringBuilder builderOf(String base) {
        return new StringBuilder(base);
    }

    /** prefix + n + suffix, left open for more. */
    public static StringBuilder wrap(int n, String prefix, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix);
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String append(String text, String suffix) {
        return text + suffix;
    }

    public static String appendValue(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }

    /** Never returns: a throwable is thrown as it is, anything else as an IllegalStateException. */
    public static void fail(Object cause) {
        reject(cause);
    }

    /** Never returns: a throwable is thrown as it is, anything else as an IllegalStateException. */
    public static void reject(Object cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        throw new IllegalStateException(String.valueOf(cause));
    }
}
