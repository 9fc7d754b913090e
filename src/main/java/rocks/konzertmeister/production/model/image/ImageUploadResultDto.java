/*
 * Empty class with no fields or methods, usable only as a type.
 */
package rocks.konzertmeister.production.model.image;

public class ImageUploadResultDto {
}
