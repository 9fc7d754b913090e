/*
 * Actions reported by both pinnwall menus; only the org variant sends EDIT.
 */
package rocks.konzertmeister.production.dialog;

public enum PinnwallContextAction {
    SHARE,
    DELETE,
    EDIT,

}
