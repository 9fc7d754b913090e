/*
 * Lists the receivers of a message with an avatar and a formatted name for each. addReceivers
 * inserts each new batch at the front, so a later batch appears above earlier ones, and neither
 * clear nor addReceivers notifies the RecyclerView. During binding each receiver's user gets a
 * display name built from HTML formatted relative to the logged-in user, and that object is then
 * bound as the row model.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentMessageReceiverListItemBinding;
import rocks.konzertmeister.production.model.message.MessageReceiverDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.NameUtil;

public class MessageReceiversListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    //message receivers
    List<MessageReceiverDto> receivers;

    /**
     * Passed to the name formatter so each name is formatted relative to the logged-in user.
     */
    KmUserDto loggedIn;

    public MessageReceiversListItemAdpater(Context context, KmUserDto loggedIn) {
        this.context = context;
        this.receivers = new ArrayList<>();
        this.loggedIn = loggedIn;
    }

    public void clear() {
        receivers.clear();
    }

    /**
     * Inserting at index 0 keeps the order inside the batch; e.g. existing [C] plus the batch [A,
     * B] gives [A, B, C].
     */
    public void addReceivers(List<MessageReceiverDto> newRsvps) {
        //add to the beginning.
        receivers.addAll(0, newRsvps);
    }

    @Override
    public int getItemCount() {
        return receivers != null ? receivers.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FragmentMessageReceiverListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_message_receiver_list_item, parent, false);

        return new MessageReceiverListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MessageReceiverListViewHolder viewHolder = (MessageReceiverListViewHolder) holder;

        final MessageReceiverDto receiver = receivers.get(position);

        // The avatar is loaded into the row from the user's image URL by the image util.
        KmUserImageUtil.handleImage(viewHolder.binding.userAvatar, receiver.getKmUser().getImageUrl());

        // Written onto the receiver's own user object before setModel, so the binding sees the
        // styled name; Html.fromHtml turns the markup into styled text.
        receiver.getKmUser().setDisplayName(Html.fromHtml(NameUtil.getFullNameHtmlFormatted(receiver.getKmUser(), loggedIn)));

        viewHolder.binding.setModel(receiver);
    }


    //inner class message receiver view holder
    static class MessageReceiverListViewHolder extends RecyclerView.ViewHolder {

        private FragmentMessageReceiverListItemBinding binding;

        MessageReceiverListViewHolder(FragmentMessageReceiverListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
