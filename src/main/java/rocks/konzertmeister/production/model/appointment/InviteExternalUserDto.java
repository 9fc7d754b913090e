/*
 * Empty class with no fields or methods, so it carries no data.
 */
package rocks.konzertmeister.production.model.appointment;

public class InviteExternalUserDto {
}
