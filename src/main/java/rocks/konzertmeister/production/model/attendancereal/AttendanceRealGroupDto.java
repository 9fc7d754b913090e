/*
 * Groups users of one org, each with an attendance record and a reply, and counts how many of them
 * are in a given selection.
 */
package rocks.konzertmeister.production.model.attendancereal;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;

public class AttendanceRealGroupDto {

    private OrgDto org;
    private List<KmUserWithAttendanceRealDto> users;

    /**
     * Returns 0 when users is unset, so callers need no null check.
     */
    public int getNumberOfUsers() {
        if(users != null) {
            return users.size();
        } else {
            return 0;
        }
    }

    /**
     * Counts users whose kmUser id is in markedKeys; users with ids 1, 2, 3 and markedKeys [2, 3,
     * 9] give 2. When users is set, markedKeys and each kmUser must be non-null. A user listed
     * twice counts twice.
     */
    public int getNumberOfSelectedUsers(List<Long> markedKeys) {
        int number = 0;
        if(users != null) {
            for(KmUserWithAttendanceRealDto user : users) {
                if(markedKeys.contains(user.getKmUser().getId())) {
                    number++;
                }
            }
        }
        return number;
    }

    public OrgDto getOrg() {
        return org;
    }

    public void setOrg(OrgDto org) {
        this.org = org;
    }

    public List<KmUserWithAttendanceRealDto> getUsers() {
        return users;
    }

    public void setUsers(List<KmUserWithAttendanceRealDto> users) {
        this.users = users;
    }
}
