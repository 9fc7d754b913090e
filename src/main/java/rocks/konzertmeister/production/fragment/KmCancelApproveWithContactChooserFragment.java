/*
 * Adds a contact picker to the cancel/approve fragment. openContactPicker stores the caller's
 * callback and checks the contacts read permission, requesting it when missing. Once the
 * permission is granted, the system contact picker is started for a result. onActivityResult looks
 * up the picked contact's first phone row and first email row by contact id and reports name,
 * email and phone through the stored callback. A refusal is reported through onPermissionDenied
 * instead. The permissionGranted flag and the stored callback are shared between these
 * asynchronous steps.
 */
package rocks.konzertmeister.production.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class KmCancelApproveWithContactChooserFragment extends KmCancelApproveFragment {

    /**
     * These request codes let the result handlers tell this fragment's picker and permission
     * requests apart from others.
     */
    private static final int CONTACT_REQUEST_ID = 103;
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;
    private ContactPickerCallback callback;
    private boolean permissionGranted = false;


    /**
     * The callback is stored before the permission check because the outcome arrives later,
     * through onRequestPermissionsResult or onActivityResult.
     */
    protected void openContactPicker(ContactPickerCallback callback) {
        this.callback = callback;
        getPermissionToReadUserContacts();
    }

    protected void getPermissionToReadUserContacts() {

        // Always check for permission (even if permission has already been granted)
        // since the user can revoke permissions at any time through Settings
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Fire off an async request to actually get the permission
            // This will show the standard permission request dialog UI
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    READ_CONTACTS_PERMISSIONS_REQUEST);
        } else {
            // The flag must be set before calling the private picker, which returns without doing
            // anything while it is false.
            permissionGranted = true;
            openContactPicker();
        }
    }

    // Callback with the request from calling requestPermissions(...)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode == READ_CONTACTS_PERMISSIONS_REQUEST) {
            // Make sure it's our original READ_CONTACTS request
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Read Contacts permission granted", Toast.LENGTH_SHORT).show();
                permissionGranted = true;
                openContactPicker();
            } else {
                Toast.makeText(getContext(), "Read Contacts permission denied", Toast.LENGTH_SHORT).show();
                permissionGranted = false;
                // A denial reaches the caller only when a callback was stored, and the picker is
                // not started.
                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }
        } else {
            // Other request codes go to the superclass unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openContactPicker() {
        if (!permissionGranted) {
            return;
        }
        // ACTION_PICK on the contacts URI lets the user choose one contact, whose URI comes back
        // in onActivityResult.
        Intent getContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(getContact, CONTACT_REQUEST_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without the permission or a callback, no result is delivered at all.
        if (!permissionGranted || callback == null) {
            return;
        }
        // Fields start empty, so a cancelled pick or a missing row reports empty strings for those
        // fields.
        String name = "";
        String email = "";
        String phone = "";
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == CONTACT_REQUEST_ID) {
                if (resultCode != 0) {
                    Cursor cursor1 = null;
                    Cursor cursor2 = null;
                    try {
                        // The last path segment of the returned URI is used as the contact id for
                        // both queries.
                        String id = data.getData().getLastPathSegment();
                        // Only the first phone row is read, so a contact with several numbers
                        // yields one. The display name is taken from that same row, or from the
                        // email row when no phone row gives one.
                        cursor2 = getContext().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                                new String[]{id}, null);
                        // Column lookups return -1 when the cursor lacks that column, which is why
                        // each read below is guarded.
                        int phoneIdx = cursor2.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIdx = cursor2.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        if (cursor2.moveToFirst()) {
                            if (phoneIdx != -1) {
                                phone = cursor2.getString(phoneIdx);
                            }
                            if (nameIdx != -1) {
                                name = cursor2.getString(nameIdx);
                            }
                        }
                        cursor1 = getContext().getContentResolver().query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                                new String[]{id}, null);
                        int emailIdx = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        int emailNameIdx = cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                        // Only the first email row is read, and its display name is used only when
                        // the phone row gave none.
                        if (cursor1.moveToFirst()) {
                            if (emailIdx != -1) {
                                email = cursor1.getString(emailIdx);
                            }
                            if (TextUtils.isEmpty(name) && emailNameIdx != -1) {
                                name = cursor1.getString(emailNameIdx);
                            }
                        }
                    } finally {
                        // Both cursors are closed even if a query or read throws; a cursor is
                        // still null here if its query never ran.
                        if (cursor1 != null)
                            cursor1.close();
                        if (cursor2 != null)
                            cursor2.close();
                    }
                } else {
                    Toast.makeText(getContext(), "No contact infos found", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reached for every result while the permission and a callback are present, including a
        // cancelled pick, which reports three empty strings.
        callback.onSuccess(name, email, phone);
    }
}
