/*
 * Names three tou options: accept, decline with logout, or delete the account.
 */
package rocks.konzertmeister.production.model.tou;

public enum TouOption {
    ACCEPT,
    DECLINE_LOGOUT,
    DELETE_ACCOUNT
}
