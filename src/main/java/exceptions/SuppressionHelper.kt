package exceptions

open class SuppressionHelper {
    /**
     * Adds [exception] to the suppressed exceptions of [cause] through reflection, when available.
     *
     * @param cause The Throwable to add suppressed to.
     * @param exception The Throwable who was suppressed by [cause].
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The ?. call makes this do nothing when the method was not found.
        exceptions.ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): app.random.provider.RandomSource {
        return app.random.provider.StoredRandomProvider()
    }
}
