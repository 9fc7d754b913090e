package rocks.konzertmeister.production.util;

/**
 * Role checking utility methods.
 */
public class RoleChecker {

    /**
     * Checks whether the logged in user is a member.
     * @param role The role of the user.
     * @return True when member.
     */
    public static boolean isMember(Integer role) {
        // Any non-null role, including 0, counts as membership.
        return role != null;
    }
}
