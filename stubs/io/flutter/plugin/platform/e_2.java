/*
 * Stand-in for the Flutter embedding's system UI visibility listener of the platform plugin (not
 * served by Maven Central), under the minified name the project's callers use: b is its plugin.
 */
package io.flutter.plugin.platform;

public class e_2 {
    public final h_2 b;

    public e_2(h_2 b) {
        this.b = b;
    }
}
