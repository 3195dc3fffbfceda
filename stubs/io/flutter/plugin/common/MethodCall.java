/*
 * Stand-in for the Flutter embedding class io.flutter.plugin.common.MethodCall (not served by
 * Maven Central). Members as this project's plug-ins call them.
 */
package io.flutter.plugin.common;

import java.util.Map;

/** A method name with its arguments: null, a single value or a Map of named values. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    /** The named argument; null without arguments. Throws ClassCastException when they are no Map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
