/*
 * Access level a representation carries, held by both representation DTOs.
 */
package rocks.konzertmeister.production.model.representation;

public enum RepresentationMode {
    READ,
    WRITE
}
