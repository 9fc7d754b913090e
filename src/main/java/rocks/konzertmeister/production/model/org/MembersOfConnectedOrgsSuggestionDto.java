/*
 * Groups member suggestions under one parent organisation and reports that organisation's id as
 * its own IdHolder id.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;

public class MembersOfConnectedOrgsSuggestionDto implements IdHolder {

  private List<MembersOfOrgSuggestionDto> members;
  private OrgDto parentOrg;

  public OrgDto getParentOrg() {
    return parentOrg;
  }

  public void setParentOrg(final OrgDto parentOrg) {
    this.parentOrg = parentOrg;
  }

  public List<MembersOfOrgSuggestionDto> getMembers() {
    return members;
  }

  public void setMembers(final List<MembersOfOrgSuggestionDto> members) {
    this.members = members;
  }

  /**
   * Delegates to parentOrg, so it throws NullPointerException if called before setParentOrg has
   * supplied a non-null organisation.
   */
  @Override
  public Long getId() {
    return parentOrg.getId();
  }
}
