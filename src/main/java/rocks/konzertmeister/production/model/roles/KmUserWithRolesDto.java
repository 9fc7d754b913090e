package rocks.konzertmeister.production.model.roles;

import java.util.ArrayList;
import java.util.List;

/**
 * A member with the roles assigned to them in one org.
 */
public class KmUserWithRolesDto {

    private Long id;
    private String firstname;
    private String lastname;
    private List<KmRoleDto> roles;

    /**
     * Copy with its own roles list, so editing the copy's roles leaves this member unchanged. The
     * role objects themselves are shared.
     */
    public KmUserWithRolesDto copy() {
        KmUserWithRolesDto copy = new KmUserWithRolesDto();
        copy.id = id;
        copy.firstname = firstname;
        copy.lastname = lastname;
        copy.roles = roles != null ? new ArrayList<>(roles) : null;
        return copy;
    }

    public Long getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public List<KmRoleDto> getRoles() {
        return roles;
    }
}
