/*
 * Flattens the member lists of several connected organisations into one list, keeping their order
 * and keeping any member listed under more than one organisation.
 */
package rocks.konzertmeister.production.util;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.org.MembersOfConnectedOrgsSuggestionDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;

public class ConnectedOrgMemberUtil {

    public static List<MembersOfOrgSuggestionDto> getConnectedOrgMembers(List<MembersOfConnectedOrgsSuggestionDto> connectedOrgSuggestions) {
        List<MembersOfOrgSuggestionDto> members = new ArrayList<>();
        // When CollectionUtil.isEmpty reports no suggestions, the new empty list is returned.
        if(!CollectionUtil.isEmpty(connectedOrgSuggestions)){
            for(MembersOfConnectedOrgsSuggestionDto suggestion : connectedOrgSuggestions){
                members.addAll(suggestion.getMembers());
            }
        }
        return members;
    }
}
