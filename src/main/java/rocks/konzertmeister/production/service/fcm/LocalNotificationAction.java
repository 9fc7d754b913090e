/*
 * Holds action strings for in-app broadcasts sent by the push service.
 */
package rocks.konzertmeister.production.service.fcm;

public interface LocalNotificationAction
{
	String MESSAGE_ANSWER_RECEIVED = "message-answer-received";
}
