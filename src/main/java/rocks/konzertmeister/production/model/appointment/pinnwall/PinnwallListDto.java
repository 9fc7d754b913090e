/*
 * Wraps a list of pinnwall ids; the list reference is stored and returned as given, null until
 * set.
 */
package rocks.konzertmeister.production.model.appointment.pinnwall;

import java.util.List;

public class PinnwallListDto {

    private List<Long> pinnwallIds;

    public List<Long> getPinnwallIds() {
        return pinnwallIds;
    }

    public void setPinnwallIds(List<Long> pinnwallIds) {
        this.pinnwallIds = pinnwallIds;
    }
}
