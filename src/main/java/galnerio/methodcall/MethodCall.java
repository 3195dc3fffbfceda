/*
 * Describes an incoming call: name, arguments, transaction id, reply wish and reply path.
 */
package galnerio.methodcall;

import androidx.annotation.Nullable;

public interface MethodCall extends MethodResult {
    boolean isNoResult();

    Object argument(String key);

    @Nullable
    Integer getTransactionId();

    boolean hasTransactionId();

    String getMethod();

    @Override
    void success(@Nullable Object result);
}
