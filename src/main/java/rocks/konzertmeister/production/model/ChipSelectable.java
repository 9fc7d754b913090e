/*
 * Contract for items with a Long id and a name looked up through a Context.
 */
package rocks.konzertmeister.production.model;

import android.content.Context;

public interface ChipSelectable {

    String getName(Context context);

    Long getId();
}
