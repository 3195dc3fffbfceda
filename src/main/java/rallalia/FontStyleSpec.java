package rallalia;

/**
 * A font weight from 1 to 1000 that a TypefaceLoader maps to a platform Typeface. DEFAULT is the
 * normal weight 400 and BOLD is 700; loaders treat any weight at or above BOLD as bold.
 */
public final class FontStyleSpec {
    public static final FontStyleSpec DEFAULT = new FontStyleSpec(400);
    public static final FontStyleSpec BOLD = new FontStyleSpec(700);

    public final int weight;

    public FontStyleSpec(int weight) {
        this.weight = weight;
    }

    /**
     * Two specs are equal when their weights are, so a loader can compare a spec with DEFAULT.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof FontStyleSpec && ((FontStyleSpec) other).weight == weight);
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontStyleSpec(weight=" + weight + ")";
    }
}
