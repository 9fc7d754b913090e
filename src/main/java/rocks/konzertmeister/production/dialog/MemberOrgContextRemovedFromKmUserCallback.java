/*
 * Callback reporting that an organisation context was added to or removed from a user, both given
 * by id.
 */
package rocks.konzertmeister.production.dialog;

public interface MemberOrgContextRemovedFromKmUserCallback {

    void orgContextAdded(Long kmUserId, Long organisationId);

    void orgContextRemoved(Long kmUserId, Long organisationId);
}
