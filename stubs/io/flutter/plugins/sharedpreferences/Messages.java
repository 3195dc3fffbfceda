/*
 * Stand-in for io.flutter.plugins.sharedpreferences.Messages, the generated message classes of the
 * Flutter sharedpreferences plug-in (not served by Maven Central): only the FlutterError that this
 * project's code checks for.
 */
package io.flutter.plugins.sharedpreferences;

/** The plug-in's messages. */
public class Messages {
    /** An error with a code and details, to be sent to the Dart side. */
    public static class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
