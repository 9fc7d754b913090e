/*
 * Copies the message's private link URL to the system clipboard as plain text and confirms with a
 * toast. It runs synchronously on the calling thread and makes no network call. It uses none of
 * the REST, storage, tracking or event services passed to the constructor, and never emits on
 * completedSubject.
 */
package rocks.konzertmeister.production.fragment.message.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class ShareMessagePrivateLinkAction extends MessageAction {

    public ShareMessagePrivateLinkAction(Context context, MessageDto message, MessageRestService messageRestService,
                                         LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, message, messageRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The message must carry a private link URL. A null value makes toString throw before the
        // clipboard is changed, and no toast appears.
        ClipData clip = ClipData.newPlainText("Konzertmeister Message Link", message.getPrivateLinkURL().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, context.getString(R.string.info_link_copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }
}
