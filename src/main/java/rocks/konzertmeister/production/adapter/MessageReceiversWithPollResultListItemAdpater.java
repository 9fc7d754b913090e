/*
 * Lists each receiver of a poll message with their answer, when they answered and, unless the poll
 * is anonymous, their avatar. The constructor keeps the message, whose type decides how an answer
 * is rendered. It also builds a map from option id to option, so choice answers show option texts
 * instead of ids. Batches from addReceivers go to the front of the list, and no method here
 * notifies the RecyclerView of changes. Binding writes an HTML-formatted display name onto each
 * receiver's user before setting that receiver as the row model.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMessageReceiverPollresultListItemBinding;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.model.message.poll.MessageReceiverWithPollResultDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.NameUtil;
import rocks.konzertmeister.production.util.PollResultUtil;

public class MessageReceiversWithPollResultListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * Read at every bind for the anonymous flag and the message type, so later changes to this
     * object affect later binds.
     */
    MessageDto message;

    //message receivers with their poll answers
    List<MessageReceiverWithPollResultDto> receivers;

    /**
     * Built once from the constructor's message and used for both single-choice and
     * multiple-choice answers.
     */
    Map<Long, MessagePollOptionDto> pollOptionMap;

    KmUserDto loggedIn;

    public MessageReceiversWithPollResultListItemAdpater(Context context, MessageDto messageDto, KmUserDto loggedIn) {
        this.context = context;
        this.receivers = new ArrayList<>();
        this.loggedIn = loggedIn;
        this.message = messageDto;
        this.pollOptionMap = PollResultUtil.getPollOptionMap(messageDto);
    }

    public void clear() {
        receivers.clear();
    }

    /**
     * Inserting at index 0 keeps the order inside the batch, so a newer batch shows above the
     * older ones.
     */
    public void addReceivers(List<MessageReceiverWithPollResultDto> newRsvps) {
        //add to the beginning.
        receivers.addAll(0, newRsvps);
    }

    @Override
    public int getItemCount() {
        return receivers != null ? receivers.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FragmentMessageReceiverPollresultListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_message_receiver_pollresult_list_item, parent, false);

        return new MessageReceiverListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MessageReceiverListViewHolder viewHolder = (MessageReceiverListViewHolder) holder;

        final MessageReceiverWithPollResultDto receiver = receivers.get(position);

        // Formatted before setModel so the bound user already carries the styled name.
        receiver.getKmUser().setDisplayName(Html.fromHtml(NameUtil.getFullNameHtmlFormatted(receiver.getKmUser(), loggedIn)));

        // Anonymous polls hide the avatar. The other branch must show it again because a recycled
        // row may have been hidden.
        if(message.isPollAnonymous()) {
            viewHolder.binding.userAvatar.setVisibility(View.GONE);
        } else {
            viewHolder.binding.userAvatar.setVisibility(View.VISIBLE);

            //If its not an anonymous poll show the avatar of the user.
            KmUserImageUtil.handleImage(viewHolder.binding.userAvatar, receiver.getKmUser().getImageUrl());
        }

        //Display answered at info
        if(receiver.getAnsweredAt() != null) {
            // Visibility is set in both branches because recycled rows may carry the state of an
            // earlier receiver.
            viewHolder.binding.answeredAt.setVisibility(View.VISIBLE);
            viewHolder.binding.answeredAt.setText(KmDateFormatter.formatWithTimeShort(receiver.getAnsweredAt()));
        } else {
            viewHolder.binding.answeredAt.setVisibility(View.GONE);
        }

        // Each listed type writes resultText in both of its branches, including an empty string
        // for no answer, so a recycled row does not keep another receiver's answer; other types
        // leave resultText untouched.
        switch (message.getMessageType()) {
            case POLL_FREETEXT:
                if (receiver.getPollAnswerText() == null) {
                    viewHolder.binding.resultText.setText("");
                } else {
                    viewHolder.binding.resultText.setText(receiver.getPollAnswerText());
                }
                break;
            case POLL_NUMERIC:
                if (receiver.getPollAnswerNumeric() == null) {
                    viewHolder.binding.resultText.setText("");
                } else {
                    viewHolder.binding.resultText.setText(receiver.getPollAnswerNumeric() != null ? String.valueOf(receiver.getPollAnswerNumeric()) : "");
                }
                break;
            case POLL_YES_NO:
                // A null yes/no answer blanks the text; otherwise BoolUtil picks between the
                // localized yes and no strings.
                if (receiver.getPollAnswerYesNo() == null) {
                    viewHolder.binding.resultText.setText("");
                } else {
                    if (BoolUtil.isTrue(receiver.getPollAnswerYesNo())) {
                        viewHolder.binding.resultText.setText(context.getString(R.string.sw_yes));
                    }
                    if (BoolUtil.isFalse(receiver.getPollAnswerYesNo())) {
                        viewHolder.binding.resultText.setText(context.getString(R.string.sw_no));
                    }
                }
                break;
            case POLL_SINGLE_CHOICE:
                if (receiver.getPollAnswerSingleSelectOption() != null) {
                    // The stored answer is used as a key into the option map, which resolves it to
                    // that option's text.
                    viewHolder.binding.resultText.setText(pollOptionMap.get(receiver.getPollAnswerSingleSelectOption()).getText());
                } else {
                    viewHolder.binding.resultText.setText("");

                }
                break;
            case POLL_MULTIPLE_CHOICE:
                if (receiver.getPollAnswerMultiSelectOptions() != null) {
                    // Shows the joined option texts; e.g. ids [3, 7] whose options read "Bass" and
                    // "Tenor" give "Bass, Tenor".
                    viewHolder.binding.resultText.setText(getSelectedOptionsString(receiver));
                } else {
                    viewHolder.binding.resultText.setText("");

                }
                break;
            default:
                break;
        }

        viewHolder.binding.setModel(receiver);
    }

    /**
     * Joins the option texts in the order of the receiver's ids, separated by a comma and a space;
     * an empty or null id list gives "".
     */
    private String getSelectedOptionsString(MessageReceiverWithPollResultDto receiver) {

        if(receiver.getPollAnswerMultiSelectOptions() != null) {
            StringBuilder optionString = new StringBuilder();
            // The flag puts the separator before every text except the first, so there is no
            // leading or trailing comma.
            boolean first = true;
            for (Long option : receiver.getPollAnswerMultiSelectOptions()) {

                if (!first) {
                    optionString.append(", ");
                }

                optionString.append(pollOptionMap.get(option).getText());

                first = false;
            }
            return optionString.toString();
        }

        return "";
    }


    //inner class message receiver view holder
    static class MessageReceiverListViewHolder extends RecyclerView.ViewHolder {

        private FragmentMessageReceiverPollresultListItemBinding binding;

        MessageReceiverListViewHolder(FragmentMessageReceiverPollresultListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
