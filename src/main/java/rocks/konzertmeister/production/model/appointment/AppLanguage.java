/*
 * Four language constants with no extra data, identified only by name and ordinal.
 */
package rocks.konzertmeister.production.model.appointment;

public enum AppLanguage {

    DE,
    EN,
    NL,
    FR
}
