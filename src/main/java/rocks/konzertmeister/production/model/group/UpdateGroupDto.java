/*
 * Mutable holder of a group's id and new name, each with a getter and setter; both start null.
 */
package rocks.konzertmeister.production.model.group;

public class UpdateGroupDto {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
