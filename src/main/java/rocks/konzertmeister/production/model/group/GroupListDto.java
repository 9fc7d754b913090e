/*
 * Declares no fields or methods; it serves only as a type.
 */
package rocks.konzertmeister.production.model.group;

public class GroupListDto {
}
