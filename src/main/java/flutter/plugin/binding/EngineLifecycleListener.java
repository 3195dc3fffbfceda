package flutter.plugin.binding;

/** Listener notified when it is attached to or detached from an engine. */
public interface EngineLifecycleListener {
    void onAttachedToEngine(EngineBinding engineBinding);

    /**
     * Called with an EngineBinding when the listener is detached. It pairs with
     * onAttachedToEngine.
     */
    void onDetachedFromEngine(EngineBinding engineBinding);
}
