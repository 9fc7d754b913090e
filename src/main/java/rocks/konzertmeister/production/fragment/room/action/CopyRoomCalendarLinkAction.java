/*
 * Asks the server for a room's iCal link and, once a response body arrives, copies that URL as
 * plain text to the system clipboard and shows a short toast confirming the copy. The request goes
 * through a callback-based user REST service and is keyed by the id of the room this action was
 * built with. A response without a body ends the action without touching the clipboard.
 */
package rocks.konzertmeister.production.fragment.room.action;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.user.IcalResultDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public class CopyRoomCalendarLinkAction extends RoomAction {

    /**
     * Only this action needs this service, so it comes in as an extra constructor argument on top
     * of the shared RoomAction dependencies.
     */
    private KmUserRestService kmUserRestService;

    public CopyRoomCalendarLinkAction(Context context,
                                      RoomWithAccessDto roomDto,
                                      RoomRestService roomRestService,
                                      LocalStorage localStorage,
                                      TrackingService trackingService,
                                      EventService eventService,
                                      KmUserRestService kmUserRestService) {
        super(context, roomDto, roomRestService, localStorage, trackingService, eventService);
        this.kmUserRestService = kmUserRestService;
    }

    @Override
    public void execute() {
        kmUserRestService.getIcalLinkForRoom(new Callback<IcalResultDto>() {
            @Override
            public void onResponse(Call<IcalResultDto> call, Response<IcalResultDto> response) {
                // Retrofit leaves body() null for unsuccessful HTTP responses too, so a server
                // error also ends here with no toast.
                IcalResultDto icalResult = response.body();
                if (icalResult == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the text actually copied is the
                // string form of the returned URL.
                ClipData clip = ClipData.newPlainText("Konzertmeister Extended iCal Link", icalResult.getIcalURL()
                        .toString());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context,
                        context.getResources().getString(R.string.info_link_copied_to_clipboard),
                        Toast.LENGTH_SHORT)
                        .show();

            }

            @Override
            public void onFailure(Call<IcalResultDto> call, Throwable t) {

            }
        }, roomDto.getId());
    }

}
