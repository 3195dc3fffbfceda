/*
 * Marker interface with no methods, used as the type of ConsentFormListener's task.
 */
package xyz.zenvevik.feature.ads;

public interface ConsentFlowTask {
}
