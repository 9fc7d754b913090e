package rocks.konzertmeister.production.model.kmfile;

public class CreateFolderDto {

    private String name;
    private Long parentId;
    private Integer roleId;

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
}
