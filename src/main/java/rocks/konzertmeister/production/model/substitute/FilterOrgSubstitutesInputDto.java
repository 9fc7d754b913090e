/*
 * Carries an organisation id and a search term as input for filtering substitutes; both fields
 * start null.
 */
package rocks.konzertmeister.production.model.substitute;

public class FilterOrgSubstitutesInputDto {
    private Long orgId;
    private String term;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }


}
