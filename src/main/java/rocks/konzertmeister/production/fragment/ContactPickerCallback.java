/*
 * Receives the picked contact's name, email and phone, or a permission denial.
 */
package rocks.konzertmeister.production.fragment;

public interface ContactPickerCallback {
    void onSuccess(String name, String email, String phoneNumber);

    void onPermissionDenied();
}
