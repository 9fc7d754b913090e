/*
 * Lists the actions the role context menu reports: deletion only.
 */
package rocks.konzertmeister.production.dialog;

public enum KmRoleContextAction {
    DELETE
}
