/*
 * Parameterless callback signalling that an event happened.
 */
package rocks.konzertmeister.production.fragment;

public interface GeneralCallback {

    void onEvent();

}
