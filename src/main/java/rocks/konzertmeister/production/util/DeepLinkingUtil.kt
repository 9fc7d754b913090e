/*
 * Turns a deep-link URI into an Intent for MainActivity, putting the id taken from the path into
 * an extra keyed by a NotificationPayload id, or returns null when the first path segment is not a
 * handled kind.
 */
package rocks.konzertmeister.production.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import rocks.konzertmeister.production.activity.MainActivity
import rocks.konzertmeister.production.model.notification.NotificationPayload

class DeepLinkingUtil {

    fun extractIntentFromUri(uri: Uri, context: Context): Intent? {
        val intent = Intent(context, MainActivity::class.java)
        when (uri.pathSegments[0]) {
            "appointment" -> {
                // For example, /appointment/checkin/42 puts "42" under APPOINTMENT_CHECKIN, while
                // /appointment/42 puts "42" under APPOINTMENT.
                if (uri.pathSegments[1].equals("checkin")) {
                    intent.putExtra(NotificationPayload.APPOINTMENT_CHECKIN.id, uri.pathSegments[2])
                } else {
                    intent.putExtra(NotificationPayload.APPOINTMENT.id, uri.pathSegments[1])
                }
            }
            "poll" -> {
                // Poll links use the MESSAGE key, so MainActivity receives them exactly as it
                // receives message links.
                intent.putExtra(NotificationPayload.MESSAGE.id, uri.pathSegments[1])
            }
            "message" -> {
                intent.putExtra(NotificationPayload.MESSAGE.id, uri.pathSegments[1])
            }
            "organisation" -> {
                intent.putExtra(NotificationPayload.ORG.id, uri.pathSegments[1])
            }
            else -> {
                return null
            }
        }
        return intent
    }

}
