/*
 * Reports that a fragment closed, with a success flag and an untyped result.
 */
package rocks.konzertmeister.production.fragment;

public interface FragmentCallback {
    void onCloseFragment(boolean success, Object result);
}
