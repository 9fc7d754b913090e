/*
 * Actions the absence context menu reports; deletion is the only one.
 */
package rocks.konzertmeister.production.dialog;

public enum AbsenceContextAction {
    DELETE
}
