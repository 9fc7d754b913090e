/*
 * One-method callback whose allowed() answers whether the guarded action may proceed.
 */
package rocks.konzertmeister.production.dialog;

public interface CheckProCallback {
    boolean allowed();
}
