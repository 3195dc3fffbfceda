/*
 * Stand-in for the Flutter embedding's platform plugin (not served by Maven Central), under the
 * minified name the project's callers use: b is its system chrome channel.
 */
package io.flutter.plugin.platform;

import channel.SystemChromeChannel;

public class h_2 {
    public final SystemChromeChannel b;

    public h_2(SystemChromeChannel b) {
        this.b = b;
    }
}
