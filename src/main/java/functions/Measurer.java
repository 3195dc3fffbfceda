package functions;

/** Measures a value as a count, for example a string's length. */
public interface Measurer {

    int measure(Object o);
}
