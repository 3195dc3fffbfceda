/*
 * Abstract base that makes every subclass supply its own toString.
 */
package proto.base;

public abstract class Message {
    @Override
    public abstract String toString();
    
}
