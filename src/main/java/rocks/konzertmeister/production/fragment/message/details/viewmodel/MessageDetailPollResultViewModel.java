/*
 * Fetches the result of a message's poll and turns its numeric summary into four bindable strings.
 * load keeps one live data per instance and requests only when none exists or a reload is asked
 * for. fill copies the minimum, maximum, average and sum from a given result into the fields.
 */
package rocks.konzertmeister.production.fragment.message.details.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollResultDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadSingleObserver;
import rocks.konzertmeister.production.service.rest.MessageRestService;

public class MessageDetailPollResultViewModel extends BaseObservable {

    private ObservableField<String> numericMin = new ObservableField<>();
    private ObservableField<String> numericMax = new ObservableField<>();
    private ObservableField<String> numericAvg = new ObservableField<>();
    private ObservableField<String> numericSum = new ObservableField<>();

    private MessageRestService messageRestService;
    private MessageDto selectedMessage;

    private KmApiLiveData<MessagePollResultDto> data;

    /**
     * Passed to the average formatting: at most two fraction digits and US symbols, so an average
     * of 2.3456 is formatted as 2.35 with a dot on any device locale.
     */
    private DecimalFormat decimalFormat;

    public MessageDetailPollResultViewModel(MessageDto selectedMessage, MessageRestService messageRestService) {
        this.messageRestService = messageRestService;
        this.selectedMessage = selectedMessage;

        this.decimalFormat = new DecimalFormat();
        this.decimalFormat.setMaximumFractionDigits(2);
        this.decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
    }

    public KmApiLiveData<MessagePollResultDto> load(boolean reload) {
        // A reload replaces the live data, so observers of the previous instance get no further
        // updates and must observe the returned one.
        if (data == null || reload) {
            data = new KmApiLiveData<>();
            requestPollResult();
        }

        return data;
    }

    private void requestPollResult() {
        this.messageRestService.getPollResult(selectedMessage.getMessageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSingleObserver<MessagePollResultDto>(data));
    }

    public void fill(MessagePollResultDto m) {
        // A result without a numeric summary leaves the four fields as they were.
        if (m.getNumericResult() != null) {
            numericMin.set(m.getNumericResult().getMinAsString());
            numericMax.set(m.getNumericResult().getMaxAsString());
            numericAvg.set(m.getNumericResult().getAverageAsString(this.decimalFormat));
            numericSum.set(m.getNumericResult().getSumAsString());
        }
    }

    @Bindable
    public ObservableField<String> getNumericMin() {
        return numericMin;
    }

    @Bindable
    public ObservableField<String> getNumericMax() {
        return numericMax;
    }

    @Bindable
    public ObservableField<String> getNumericAvg() {
        return numericAvg;
    }

    @Bindable
    public ObservableField<String> getNumericSum() {
        return numericSum;
    }

}
