/*
 * Single-method callback asking whether tag assignment is enabled.
 */
package rocks.konzertmeister.production.fragment;

public interface AssignTagsEnabledCallback {
    boolean assignTagsEnabled();
}
