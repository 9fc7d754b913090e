/*
 * Single value sent by OrgRoleContextMenuDialog when its delete chip is tapped.
 */
package rocks.konzertmeister.production.dialog;

public enum OrgRoleContextAction {
    DELETE;
}
