/*
 * Loads the user's representations and pages through the appointments of one selected
 * representation. requestAppointments falls back to the first loaded representation when none is
 * selected, so loadRepresentations must have delivered data before loadAppointments or more runs.
 * A reload resets the page to 0 and creates new live data, while more increments the page and
 * requests into the same live data unless the caller has set lastPageReached. more sets the
 * loading flag, and the caller clears it through setLoading.
 */
package rocks.konzertmeister.production.fragment.representation.appointment.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.RepresentationMode;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;

public class RepresentationAppointmentListViewModel {
    private KmApiLiveData<List<RepresentationDto>> representations;
    private KmApiLiveData<List<AppointmentDto>> appointments;
    RepresentationRestService representationRestService;
    /**
     * Zero-based page: after loadAppointments(true) and two calls to more, page is 2.
     */
    private int page = 0;
    private boolean lastPageReached;
    private RepresentationDto selectedRepresentation;
    private boolean loading = false;
    /**
     * Created empty in the constructor, never changed here, and sent with every appointment
     * request.
     */
    private AppointmentFilterInputDto filter;

    public RepresentationAppointmentListViewModel(RepresentationRestService representationRestService) {
        this.representationRestService = representationRestService;
        this.filter = new AppointmentFilterInputDto();
    }

    /**
     * Returns the cached live data unless nothing has been loaded yet or reload is true.
     */
    public KmApiLiveData<List<AppointmentDto>> loadAppointments(boolean reload) {
        if (appointments == null || reload) {
            page = 0;
            appointments = new KmApiLiveData<>();
            requestAppointments();
        }
        return appointments;
    }

    public KmApiLiveData<List<RepresentationDto>> loadRepresentations(boolean reload) {
        if (representations == null || reload) {
            representations = new KmApiLiveData<>();
            requestRepresentations();
        }
        return representations;
    }

    /**
     * Once lastPageReached is true, this returns the existing live data without a request or a
     * page change.
     */
    public KmApiLiveData<List<AppointmentDto>> more() {
        if (!lastPageReached) {
            this.page += 1;
            loading = true;
            requestAppointments();
        }
        return appointments;
    }

    private void requestRepresentations() {
        representationRestService
                .getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver(this.representations));
    }

    private void requestAppointments() {
        if (selectedRepresentation == null) {
            // With no explicit choice, the first representation is taken; this throws if
            // representations has not been loaded.
            selectedRepresentation = this.representations.getValue().getData().get(0);
        }
        representationRestService
                .getRepresentationAppointments(selectedRepresentation.getId(), page, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver(this.appointments));
    }

    /**
     * Only changes the selection; the caller must call loadAppointments(true) to fetch the new
     * representation's appointments.
     */
    public void selectRepresentation(int representationIndex) {
        this.selectedRepresentation = this.representations.getValue().getData().get(representationIndex);
    }

    /**
     * True when nothing is selected yet, false while the representation list is not loaded,
     * otherwise compares ids. Example: selected id 7 and index 2 holding id 7 gives false.
     */
    public boolean representationSelectionChanged(int representationIndex) {
        if (this.selectedRepresentation == null) {
            return true;
        }

        if (this.representations == null || this.representations.getValue() == null || this.representations.getValue().getData() == null) {
            return false;
        }
        return !(this.selectedRepresentation.getId().equals(
                this.representations.getValue().getData().get(representationIndex).getId()));
    }

    /**
     * Requires a selected representation, otherwise it throws.
     */
    public RepresentationMode getCurrentMode() {
        return this.selectedRepresentation.getMode();
    }

    public void setLastPageReached(boolean lastPageReached) {
        this.lastPageReached = lastPageReached;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public RepresentationDto getSelectedRepresentation() {
        return selectedRepresentation;
    }
}
