/*
 * Builds a plain-text ACTION_SEND intent from the org entry's message and launches it through a
 * chooser, using the context and pinnwall fields inherited from OrgPinnwallAction.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall;

import android.content.Context;
import android.content.Intent;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Shares the text of an org pinnwall entry through the system share sheet. There is no network
 * call, and completedSubject is never emitted.
 */
public class ShareOrgPinnwallTextAction extends OrgPinnwallAction {

    /**
     * Hands all six dependencies to OrgPinnwallAction unchanged; the share itself reads only
     * context and pinnwall.
     */
    public ShareOrgPinnwallTextAction(Context context, OrgPinnwallDto pinnwall, OrgPinnwallRestService pinnwallRestService, LocalStorage localStorage, TrackingService trackingService, EventService eventService) {
        super(context, pinnwall, pinnwallRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        // The text/plain type makes any app that accepts plain text show up as a target.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message is sent unchanged; a null message becomes a null extra.
        shareIntent.putExtra(Intent.EXTRA_TEXT, pinnwall.getMessage());
        // The chooser is titled with the localized wg_choose_target_app string and appears on
        // every share rather than reusing a default app.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.wg_choose_target_app)));
    }
}
