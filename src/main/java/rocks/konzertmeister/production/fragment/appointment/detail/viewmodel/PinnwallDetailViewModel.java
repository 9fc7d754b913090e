/*
 * Exposes the message of the pinnwall entry currently selected in LocalStorage as a bindable field
 * for data binding.
 */
package rocks.konzertmeister.production.fragment.appointment.detail.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;

public class PinnwallDetailViewModel extends BaseObservable {

    /**
     * Functionalities
     */
    Context context;
    private LocalStorage localStorage;

    /**
     * Data
     */
    private ObservableField<String> message = new ObservableField<>();
    private PinnwallDto pinnwall;

    public PinnwallDetailViewModel(Context context, final LocalStorage localStorage) {

        this.context = context;
        this.localStorage = localStorage;

        // The entry is read once here, so selecting another entry later does not update this
        // model. A selected entry must already be stored, since its message is read right away.
        this.pinnwall = this.localStorage.getSelectedPinnwall();
        this.message.set(this.pinnwall.getMessage());

    }

    @Bindable
    public ObservableField<String> getMessage() {
        return message;
    }

}
