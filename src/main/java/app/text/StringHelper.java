package app.text;

public abstract class StringHelper {
    /**
     * A builder holding first, second and third in that order, ready for further appends.
     */
    public static StringBuilder builder(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }
}
