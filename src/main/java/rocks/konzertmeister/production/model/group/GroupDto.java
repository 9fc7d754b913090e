/*
 * Subtype of OrgDto that adds no state; its constructor only hands the Parcel to OrgDto's
 * constructor.
 */
package rocks.konzertmeister.production.model.group;

import android.os.Parcel;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.org.OrgDto;

public class GroupDto extends OrgDto implements IdHolder{


    public GroupDto(Parcel p) {
        super(p);
    }


}
