package rocks.konzertmeister.production.model.kmfile;

/**
 * Empty class; it declares no state and acts only as a type.
 */
public class FolderDto {
}
