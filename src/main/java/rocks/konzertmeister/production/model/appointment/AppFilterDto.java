package rocks.konzertmeister.production.model.appointment;

import android.content.Context;

import rocks.konzertmeister.production.model.ChipSelectable;

/**
 * A saved quick filter; the server keeps its settings and applies them by id.
 */
public class AppFilterDto implements ChipSelectable {

    private Long id;
    private String name;

    @Override
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getName(Context context) {
        return name;
    }
}
