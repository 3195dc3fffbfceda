package session;

/**
 * The signed-in user's session as LiveCategoryRepository holds it: while none is set,
 * LiveCategoryRepository.currentSession() returns null.
 */
public final class UserSession {
}
