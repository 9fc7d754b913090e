/*
 * Lets the user build a list of poll options and hands that list back to the caller on approve.
 * The fragment keeps one view model and one adapter, so they are reused when the view is rebuilt
 * on the same instance. Options given through setSelectedPollOptions seed the model only when the
 * model is first built. The model's live data drives the list. The add icon and the date picker
 * both call addOption, which reads the bound option text. On approve, the current list goes to the
 * FragmentCallback and the fragment pops itself, so setFragmentCallback must have been called by
 * then.
 */
package rocks.konzertmeister.production.fragment.message.poll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MessagePollOptionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentPollOptionsCreateBinding;
import rocks.konzertmeister.production.dialog.KmPollOptionDateTimePickerDialog;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.message.poll.viewmodel.CreatePollOptionsViewModel;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;

public class CreatePollOptionsFragment extends KmCancelApproveFragment {

    private FragmentPollOptionsCreateBinding binding;
    private MessagePollOptionListItemAdapter adapter;
    private FragmentCallback fragmentCallback;
    private Consumer<Integer> itemDeletedConsumer;

    /**
     * Read only when the view model is first created, so setting it after the first onCreateView
     * has no effect.
     */
    private List<MessagePollOptionDto> selectedPollOptions;

    CreatePollOptionsViewModel pageViewModel;

    /**
     * Weekday, day, abbreviated month, year and 24-hour time, formatted in the device locale.
     */
    private String dateFormatString = "E, dd. MMM yyyy - HH:mm";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poll_options_create, container, false);
        setHasOptionsMenu(true);
        enableRotate();

        // Built once per fragment instance, so options added so far outlive a rebuilt view and are
        // not replaced by the preselected list a second time.
        if (pageViewModel == null) {
            pageViewModel = new CreatePollOptionsViewModel();
            if (selectedPollOptions != null) {
                pageViewModel.preselectOptions(selectedPollOptions);
            }
        }

        initUI();
        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.pollOptionCreateList.setLayoutManager(llm);

        // Kept across view rebuilds so that the delete subscription below stays tied to the
        // adapter actually shown.
        if (adapter == null) {
            adapter = new MessagePollOptionListItemAdapter(getContext());
        }
        binding.pollOptionCreateList.setAdapter(adapter);

        // On SUCCESS the adapter is cleared and refilled with the whole list, so its rows follow
        // the model list in the same order. The other statuses leave the shown rows unchanged.
        pageViewModel.getData().observe(this, listKmApiData -> {
            switch (listKmApiData.getStatus()) {
                case SUCCESS:
                    adapter.clear();
                    adapter.addPollOptions(listKmApiData.getData());
                    adapter.notifyDataSetChanged();

                    break;
                case ERROR:
                    break;
                case LOADING:
                    break;
                default:
                    break;
            }
        });
        // The adapter reports a deleted row by its position, which is used as an index into the
        // view model list. Adapter order must therefore match list order. The kept adapter is
        // subscribed once, so one delete removes one option.
        if (itemDeletedConsumer == null) {
            itemDeletedConsumer = position -> pageViewModel.removeOption(position);
            adapter.getOnItemDeletedSubject().subscribe(itemDeletedConsumer);
        }

        // The picker writes the formatted date into the option text field and then calls
        // addOption, which adds whatever the bound option text holds. Its return value is ignored
        // here, so no hint is shown when nothing is added.
        new KmPollOptionDateTimePickerDialog(binding.pollOptionCreateDateIcon, getContext(), date -> {
            SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormatString, Locale.getDefault());
            binding.pollOptionCreateText.setText(sdf1.format(((Calendar) date).getTime()));
            pageViewModel.addOption();
        });
        initClickListeners();
    }

    private void initClickListeners() {
        binding.pollOptionCreateAddIcon.setOnClickListener(view -> {
            // False means the option text was null or empty; the model is left unchanged in that
            // case.
            boolean addSuccess = pageViewModel.addOption();

            if (!addSuccess) {
                Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // The approve item is disabled before closing, so a second tap cannot hand the
                // list over again. The list passed on is null when no option was ever added or
                // preselected.
                approveItem.setEnabled(false);
                fragmentCallback.onCloseFragment(false, pageViewModel.getSelectedOptions());

                resetNavigation();
                getFragmentManager().popBackStack();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    public void setSelectedPollOptions(List<MessagePollOptionDto> selectedPollOptions) {
        this.selectedPollOptions = selectedPollOptions;
    }
}
