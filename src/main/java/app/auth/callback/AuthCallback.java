package app.auth.callback;

/**
 * Marker type shared by the auth callbacks and the read-only collections; it declares nothing.
 */
public interface AuthCallback {
}
