/*
 * Offers two chips for sorting the message list, by parent message or by latest answer, and
 * reports the tapped one as a MessageListSort. The factory stores the callback, context and
 * current sort. onCreateView tints the chip for the current sort with colorPrimaryLight so the
 * active choice stands out. Each tap calls back and then dismisses.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageListSort;

public class MessageSortingSelectionDialog extends DialogFragment {

    private Chip parentMessage;
    private Chip latestAnswer;

    private Context context;

    private DialogCallback dialogCallback;

    /**
     * The sort in effect when the dialog opens. It is used only to highlight a chip.
     */
    private MessageListSort selectedType;

    public static MessageSortingSelectionDialog newInstance(DialogCallback dialogCallback,
                                                            Context context,
                                                            MessageListSort selectedType) {
        MessageSortingSelectionDialog singleton = new MessageSortingSelectionDialog();
        singleton.setDialogCallback(dialogCallback);
        singleton.setContext(context);
        singleton.setSelectedType(selectedType);
        return singleton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_message_list_sort, container, false);
        getDialog().setTitle("Simple Dialog");
        parentMessage = view.findViewById(R.id.radioMessageListSortParent);
        latestAnswer = view.findViewById(R.id.radioMessageListSortLatestAnswer);

        // A null sort highlights no chip. Any value other than the two handled cases also leaves
        // both chips untinted.
        if (selectedType != null) {
            switch (selectedType) {
                case PARENT_MESSAGE:
                    parentMessage.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryLight)));
                    break;
                case LATEST_ANSWER:
                    latestAnswer.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryLight)));
                    break;
            }
        }

        parentMessage.setOnClickListener(chip -> {
            // The choice is reported even when it equals the current sort, and the caller decides
            // whether anything changes.
            dialogCallback.onDismissDialog(MessageListSort.PARENT_MESSAGE);
            dismiss();
        });

        latestAnswer.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageListSort.LATEST_ANSWER);
            dismiss();
        });


        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the injected callback, context and current sort across
        // configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedType(MessageListSort selectedType) {
        this.selectedType = selectedType;
    }
}
