/*
 * Supplies defaults from arguments. isNoResult is true only for Boolean.TRUE under "noResult", and
 * a transaction id that is not an Integer throws ClassCastException.
 */
package galnerio.methodcall;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class MethodCallBase implements MethodCall {
    @Override
    public boolean isNoResult() {
        return Boolean.TRUE.equals(argument("noResult"));
    }

    @Nullable
    @Override
    public Integer getTransactionId() {
        return (Integer) argument("transactionId");
    }

    @Nullable
    @Override
    public abstract void success(@Nullable Object result);



    @Override
    public String toString() {
        // Also throws ClassCastException when "sql" is not a String.
        return getMethod() + " " + (String) argument("sql") + " " + (List<String>) argument("arguments");
    }
}
