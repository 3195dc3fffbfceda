/*
 * Forwards success and error replies to whatever MethodResult the subclass returns from
 * delegate().
 */
package galnerio.methodcall;

import androidx.annotation.Nullable;

import java.util.HashMap;

public abstract class MethodCallDelegate extends MethodCallBase {
    @Override
    public void success(@Nullable Object result) {
        delegate().success(result);
    }

    @Override
    public void error(String errorCode, HashMap errorDetails) {
        delegate().error(errorCode, errorDetails);
    }

    public abstract MethodResult delegate();
}
