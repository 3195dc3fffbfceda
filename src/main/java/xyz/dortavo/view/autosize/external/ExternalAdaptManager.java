/*
 * Keeps, by canonical class name, the classes AutoSize leaves unscaled and the classes with their
 * own design size. Every method holds the instance lock, so registration and lookup may run on
 * different threads.
 */
package xyz.dortavo.view.autosize.external;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Activities of outside code: left unscaled, or scaled against a design size given here. */
public class ExternalAdaptManager {
    private final Set<String> cancelAdaptList = new HashSet<>();
    private final Map<String, ExternalAdaptInfo> externalAdaptInfos = new HashMap<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        // Adding a class twice changes nothing; anonymous and local classes have no canonical
        // name, so they all share the null key.
        cancelAdaptList.add(targetClass.getCanonicalName());
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return cancelAdaptList.contains(targetClass.getCanonicalName());
    }

    public synchronized ExternalAdaptManager addExternalAdaptInfoOfActivity(Class<?> targetClass, ExternalAdaptInfo info) {
        // A second info for the same class replaces the first.
        externalAdaptInfos.put(targetClass.getCanonicalName(), info);
        return this;
    }

    public synchronized ExternalAdaptInfo getExternalAdaptInfoOfActivity(Class<?> targetClass) {
        return externalAdaptInfos.get(targetClass.getCanonicalName());
    }
}
