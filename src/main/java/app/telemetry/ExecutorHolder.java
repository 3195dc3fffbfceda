/*
 * Holds one static a0_2, created with argument 24 at class load.
 */
package app.telemetry;

import com.google.android.gms.measurement.internal.a0_2;

public abstract class ExecutorHolder {
    public static final a0_2 workerExecutor = new a0_2(24);
}
