/*
 * Shows the logged-in user's name, mail address and avatar together with profile, export and
 * logout actions, each reported as a UserMainContextAction to the callback. newInstance stores the
 * user and the callback, and both must be set before onCreateView reads them. Export and logout
 * each have two tap targets, a text and an icon, that report the same action. Every tap reports
 * its action and then closes the dialog.
 */
package rocks.konzertmeister.production.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.KmUserImageUtil;

/**
 * This dialog shows info about the user and 3 actions: Profile, export and logout
 *
 */
public class UserMainContextMenuDialog extends DialogFragment {

    private DialogCallback dialogCallback;
    private KmUserDto loggedIn;
    private Chip profile;
    private TextView logout;
    private TextView export;
    private TextView username;
    private TextView usermail;
    private CircleImageView avatar;

    /**
     * The user passed here is read in onCreateView, so it has to be present when the view is
     * built.
     */
    public static UserMainContextMenuDialog newInstance(DialogCallback dialogCallback, KmUserDto kmUserDto) {
        UserMainContextMenuDialog frag = new UserMainContextMenuDialog();
        frag.setDialogCallback(dialogCallback);
        frag.setLoggedIn(kmUserDto);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_usermain_context_menu, container, false);

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        profile = rootView.findViewById(R.id.radioUserMainActionProfile);
        export = rootView.findViewById(R.id.usermain_context_menu_export);
        logout = rootView.findViewById(R.id.usermain_context_menu_logout);
        username = rootView.findViewById(R.id.usermain_context_menu_name);
        usermail = rootView.findViewById(R.id.usermain_context_menu_mail);
        avatar = rootView.findViewById(R.id.user_avatar);
        // The icons are local variables because they are needed only to attach listeners.
        ImageView exportIcon = rootView.findViewById(R.id.usermain_context_menu_export_icon);
        ImageView logoutButton = rootView.findViewById(R.id.usermain_context_menu_logout_icon);

        usermail.setText(loggedIn.getMail());
        username.setText(loggedIn.getFullName());
        // KmUserImageUtil.handleImage is given the avatar view and the user's image URL to fill
        // the avatar.
        KmUserImageUtil.handleImage(avatar, loggedIn.getImageUrl());

        profile.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(UserMainContextAction.PROFILE);
            dismiss();
        });

        export.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(UserMainContextAction.EXPORT);
            dismiss();
        });

        // The export icon repeats the export text's action, so either target reports EXPORT.
        exportIcon.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(UserMainContextAction.EXPORT);
            dismiss();
        });

        logout.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(UserMainContextAction.LOGOUT);
            dismiss();
        });

        // The logout icon repeats the logout text's action, so either target reports LOGOUT.
        logoutButton.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(UserMainContextAction.LOGOUT);
            dismiss();
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback and user fields, which are not in fragment
        // arguments, when the activity is recreated.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setLoggedIn(final KmUserDto pLoggedIn) {
        this.loggedIn = pLoggedIn;
    }
}
