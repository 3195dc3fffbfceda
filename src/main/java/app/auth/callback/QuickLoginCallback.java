/*
 * Adds no members to AuthCallback and serves only as a separate quick-login type.
 */
package app.auth.callback;

public interface QuickLoginCallback extends AuthCallback {
}
