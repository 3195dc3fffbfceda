/*
 * Declares the abstract source of a java.util.Random for subclasses.
 */
package random;

import java.util.Random;

public abstract class RandomProvider extends RandomFactory {
    public abstract Random getRandom();
}
