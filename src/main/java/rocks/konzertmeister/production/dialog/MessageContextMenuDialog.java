/*
 * Builds the action menu for a message or poll as a dialog fragment of chips, and reports the
 * tapped chip as a MessageContextAction. Labels, visibility and enabled state come from the
 * MessageDto and the answer flag. The factory injects the callback, context, message and flag
 * through setters. In onCreateView later visibility rules override earlier ones, so the order of
 * the checks decides what shows. Every chip tap calls the callback and then dismisses.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class MessageContextMenuDialog extends DialogFragment {

    private Chip share;
    private Chip sharePrivateLink;
    private Chip edit;
    private Chip deleteForMe;
    private Chip deleteForAll;
    private Chip remind;
    private Chip sendAnswerNotification;
    private Chip answerEnabled;

    private Context context;

    private DialogCallback dialogCallback;

    private TextView title;

    private MessageDto message;

    /**
     * When true, the private-link chip is hidden whatever the message's permissions allow.
     */
    boolean answer;

    public static MessageContextMenuDialog newInstance(DialogCallback dialogCallback,
                                                       Context context,
                                                       MessageDto message,
                                                       boolean answer) {
        MessageContextMenuDialog singleton = new MessageContextMenuDialog();
        singleton.setDialogCallback(dialogCallback);
        singleton.setContext(context);
        singleton.setMessage(message);
        singleton.setAnswer(answer);
        return singleton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_context_menu, container, false);
        // Both the dialog title and the header text inside the layout depend on whether the
        // message is a poll.
        if (message.getMessageType().isPoll()) {
            getDialog().setTitle(context.getString(R.string.wg_poll_actions));
        } else {
            getDialog().setTitle(context.getString(R.string.wg_message_actions));
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        share = view.findViewById(R.id.radioMessageActionShare);
        sharePrivateLink = view.findViewById(R.id.radioMessageActionSharePrivateLink);
        deleteForMe = view.findViewById(R.id.radioMessageActionDeleteForMe);
        deleteForAll = view.findViewById(R.id.radioMessageActionDeleteForAll);
        edit = view.findViewById(R.id.radioMessageActionEdit);
        title = view.findViewById(R.id.message_context_menu_header);
        remind = view.findViewById(R.id.radioMessageActionRemind);
        sendAnswerNotification = view.findViewById(R.id.radioMessageActionSendAnswerNotification);
        answerEnabled = view.findViewById(R.id.radioMessageActionAnswerEnabled);

        // Both toggle chips are labelled with the opposite of the current setting. If answer
        // notifications are on, the chip offers to deactivate them.
        if (BoolUtil.isTrue(message.getLiSendAnswerNotification())) {
            sendAnswerNotification.setText(context.getString(R.string.wg_deactivate_message_answer_notifications));
        } else {
            sendAnswerNotification.setText(context.getString(R.string.wg_activate_message_answer_notifications));
        }

        if (BoolUtil.isTrue(message.getAnswerEnabled())) {
            answerEnabled.setText(context.getText(R.string.wg_disable_answer));
        } else {
            answerEnabled.setText(context.getText(R.string.wg_enable_answer));
        }

        if (message.getMessageType().isPoll()) {
            title.setText(R.string.wg_poll_actions);
        } else {
            title.setText(R.string.wg_message_actions);
        }

        // Each delete chip is shown only when its permission flag holds.
        if (BoolUtil.isTrue(message.getLiDeleteForMeAllowed())) {
            show(deleteForMe);
        } else {
            hide(deleteForMe);
        }

        if (BoolUtil.isTrue(message.getLiDeleteForAllAllowed())) {
            show(deleteForAll);
        } else {
            hide(deleteForAll);
        }

        // Edit rights show all five chips. Without them edit, remind and answerEnabled are hidden,
        // but both share chips stay.
        if (BoolUtil.isTrue(message.getLiEditAllowed())) {
            show(share, sharePrivateLink, edit, remind, answerEnabled);
        } else {
            hide(edit, remind, answerEnabled);
            show(share, sharePrivateLink);
        }

        // The current time, used below to decide whether a poll's deadline has passed.
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(new Date());
        // These type rules run after the permission step, so they win. A non-poll with edit rights
        // ends with edit and remind hidden but answerEnabled shown. A poll always loses both
        // answer toggles.
        if (!message.getMessageType().isPoll()) {
            hide(edit, remind);

        } else {
            hide(sendAnswerNotification, answerEnabled);

        }

        // Runs last among the visibility rules, so it also hides a private-link chip shown above.
        if (answer) {
            hide(sharePrivateLink);
        }

        // A poll whose deadline is before now keeps its remind chip visible but untappable. The
        // deadline must be set for polls, since it is read here.
        if (message.getMessageType().isPoll() && message.getPollDeadline().before(nowTime)) {
            disable(remind);
        }

        // Each handler reports its action first and dismisses afterwards. The order is the same
        // for all eight chips.
        share.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.SHARE);
            dismiss();
        });

        deleteForMe.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.DELETE_FOR_ME);
            dismiss();
        });

        deleteForAll.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.DELETE_FOR_ALL);
            dismiss();
        });

        edit.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.EDIT);
            dismiss();
        });

        sharePrivateLink.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.SHARE_PRIVATE_LINK);
            dismiss();
        });

        remind.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.REMIND);
            dismiss();
        });

        sendAnswerNotification.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.TOGGLE_SEND_ANSWER_NOTIFICATION);
            dismiss();
        });

        answerEnabled.setOnClickListener(chip -> {
            dialogCallback.onDismissDialog(MessageContextAction.TOGGLE_ANSWER_ENABLED);
            dismiss();
        });

        return view;
    }

    private void hide(Chip... chips) {
        for (Chip chip : chips) {
            chip.setVisibility(View.GONE);
        }

    }

    private void show(Chip... chips) {
        for (Chip chip : chips) {
            chip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlike hide, this leaves the chip visible and only blocks taps.
     */
    private void disable(Chip... chips) {
        for (Chip chip : chips) {
            chip.setEnabled(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the injected message, flag and callback across
        // configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setMessage(MessageDto message) {
        this.message = message;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }
}
