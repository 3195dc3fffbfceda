package proto.base;

/**
 * Subclasses must supply their own toString.
 */
public abstract class Message2 {
    @Override
    public abstract String toString();
    
}
