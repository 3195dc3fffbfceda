/*
 * Adds no members to AuthCallback and serves only as a separate password-reset type.
 */
package app.auth.callback;

public interface PasswordResetCallback extends AuthCallback {
}
