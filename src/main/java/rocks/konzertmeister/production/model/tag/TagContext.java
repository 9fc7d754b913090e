/*
 * Lists where a tag applies: to all contexts, or to appointments, members or music pieces.
 */
package rocks.konzertmeister.production.model.tag;

public enum TagContext {
    ALL,
    APPOINTMENT,
    MEMBER,
    MUSICPIECE
}
