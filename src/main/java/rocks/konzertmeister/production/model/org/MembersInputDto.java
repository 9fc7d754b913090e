/*
 * Same shape as AddMembersDto: a user id list and one organisation id, stored as given with no
 * checks.
 */
package rocks.konzertmeister.production.model.org;

import java.util.List;

public class MembersInputDto {

  private List<Long> kmUserIds;
  private Long orgId;

  public List<Long> getKmUserIds() {
    return kmUserIds;
  }

  public void setKmUserIds(final List<Long> kmUserIds) {
    this.kmUserIds = kmUserIds;
  }

  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(final Long orgId) {
    this.orgId = orgId;
  }
}
