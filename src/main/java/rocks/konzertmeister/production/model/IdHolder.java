/*
 * Contract for any object that exposes its identifier as a Long.
 */
package rocks.konzertmeister.production.model;

public interface IdHolder {

    Long getId();
}
