/*
 * Two name orders: first name then last name, or last name then first.
 */
package rocks.konzertmeister.production.model.user;

public enum UserSort {
    FIRST_LAST,
    LAST_FIRST,
}
