/*
 * Builds a plain-text ACTION_SEND intent from the entry's message and starts it inside a chooser,
 * using the context and pinnwall fields that PinnwallAction holds.
 */
package rocks.konzertmeister.production.fragment.appointment.pinnwall;

import android.content.Context;
import android.content.Intent;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Shares the text of a pinnwall entry through the system share sheet. There is no network call,
 * and completedSubject is never emitted.
 */
public class SharePinnwallTextAction extends PinnwallAction {

    /**
     * Passes every dependency to PinnwallAction unchanged, so this action has the same constructor
     * shape as its base.
     */
    public SharePinnwallTextAction(Context context, PinnwallDto pinnwall, PinnwallRestService pinnwallRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, pinnwall, pinnwallRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // ACTION_SEND with the text/plain type lists each installed app that accepts plain text as
        // a target.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message goes in as it is, so a null message puts a null text extra.
        shareIntent.putExtra(Intent.EXTRA_TEXT, pinnwall.getMessage());
        // createChooser shows the picker on each share, titled with the localized
        // wg_choose_target_app string, instead of opening a remembered default app.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.wg_choose_target_app)));
    }
}
