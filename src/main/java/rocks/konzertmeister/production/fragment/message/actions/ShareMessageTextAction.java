package rocks.konzertmeister.production.fragment.message.actions;

import android.content.Context;
import android.content.Intent;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Shares the message's subject and text through the system share sheet. There is no network call,
 * and completedSubject is never emitted.
 */
public class ShareMessageTextAction extends MessageAction {

    public ShareMessageTextAction(Context context, MessageDto message, MessageRestService messageRestService,
                                  LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, message, messageRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        String text = message.getBody();
        // Many targets ignore EXTRA_SUBJECT, so the subject also heads the shared text.
        if (message.getSubject() != null) {
            text = message.getBody() != null ? message.getSubject() + "\n\n" + message.getBody() : message.getSubject();
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, message.getSubject());
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.wg_choose_target_app)));
    }
}
