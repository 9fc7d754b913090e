/*
 * Holds the poll options being composed and the text of the next option to add. The list sits
 * inside a KmApiLiveData wrapper, and each change posts the list as a success so that observers
 * redraw. optionText is exposed as a bindable field for the input and is cleared after each
 * successful add.
 */
package rocks.konzertmeister.production.fragment.message.poll.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;

public class CreatePollOptionsViewModel extends BaseObservable {

    private KmApiLiveData<List<MessagePollOptionDto>> data = new KmApiLiveData<>();
    private ObservableField<String> optionText = new ObservableField<>();

    /**
     * Replaces the current value with the given list, wrapped as a success. Later adds and removes
     * work on whatever list the wrapper holds.
     */
    public void preselectOptions(List<MessagePollOptionDto> selectedPollOptions) {
        KmApiData<List<MessagePollOptionDto>> kmApiData = new KmApiData<>();
        kmApiData.success(selectedPollOptions);

        this.data.setValue(kmApiData);
    }

    /**
     * Returns false and changes nothing when the text is null or empty. Whitespace is not trimmed,
     * so text of two spaces is still added as an option.
     */
    public boolean addOption() {
        String optionCharSequence = this.optionText.get();

        if (optionCharSequence == null || optionCharSequence.isEmpty()) {
            return false;
        }
        MessagePollOptionDto option = new MessagePollOptionDto();
        option.setText(optionCharSequence);

        // With no value yet, a new list holding only this option is posted. Otherwise the option
        // is appended to the existing list, which is then posted again.
        if (this.data.getValue() == null) {
            this.data.setValue(new KmApiData<>());
            List<MessagePollOptionDto> pollOptions = new ArrayList<>();
            pollOptions.add(option);

            this.data.postSuccess(pollOptions);
        } else {
            List<MessagePollOptionDto> pollOptions = this.data.getValue().getData();
            pollOptions.add(option);

            this.data.postSuccess(pollOptions);
        }
        // Clearing the field makes the next option start empty and makes an immediate second add
        // return false.
        this.optionText.set(null);

        return true;
    }

    /**
     * The position is used directly as a list index, so it must lie between 0 and size minus 1. A
     * value must already be present, because the first line dereferences it.
     */
    public void removeOption(int position) {
        KmApiData<List<MessagePollOptionDto>> kmApiData = this.data.getValue();

        List<MessagePollOptionDto> pollOptions = kmApiData.getData();
        pollOptions.remove(position);

        this.data.postSuccess(pollOptions);
    }

    public KmApiLiveData<List<MessagePollOptionDto>> getData() {
        return data;
    }

    /**
     * Null when no option was ever added or preselected. Otherwise it returns the live list
     * itself, not a copy.
     */
    public List<MessagePollOptionDto> getSelectedOptions() {
        if (this.data.getValue() != null) {
            return this.data.getValue().getData();
        }
        return null;
    }

    @Bindable
    public ObservableField<String> getOptionText() {
        return optionText;
    }
}
