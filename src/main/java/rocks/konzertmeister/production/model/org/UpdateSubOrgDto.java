/*
 * Sub-org update keyed by id, which is write-only; name and sort have getters and setters, and
 * sort stays null when unset.
 */
package rocks.konzertmeister.production.model.org;

public class UpdateSubOrgDto {

    private Long id;
    private String name;
    private Integer sort;

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
