/*
 * Choices the user main context menu reports to its callback.
 */
package rocks.konzertmeister.production.dialog;

public enum UserMainContextAction {
    PROFILE,
    EXPORT,
    LOGOUT
}
