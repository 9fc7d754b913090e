package rocks.konzertmeister.production.model.appointment;

/**
 * Saves filter under name as a quick filter. Kotlin sets both as properties, so each needs a getter too.
 */
public class CreateAppFilterInputDto {

    private String name;
    private AppointmentFilterInputDto filter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AppointmentFilterInputDto getFilter() {
        return filter;
    }

    public void setFilter(AppointmentFilterInputDto filter) {
        this.filter = filter;
    }
}
