/*
 * Reply channel for a call: one result or an error.
 */
package galnerio.methodcall;

import androidx.annotation.Nullable;

import java.util.HashMap;

public interface MethodResult {

    void success(@Nullable Object result);

    void error(String errorCode, HashMap errorDetails);
}
