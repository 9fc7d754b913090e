/*
 * Single-method callback by which a closing fragment reports a saved flag, a list of
 * MembersOfOrgSuggestionDto entries and a MemberSubOrgContext.
 */
package rocks.konzertmeister.production.fragment;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;

public interface MemberSelectionFragmentCallback {
    void onCloseFragment(boolean saved, List<MembersOfOrgSuggestionDto> membersOfOrgSuggestionDtoList, MemberSubOrgContext subGroupContext);
}
