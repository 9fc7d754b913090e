/*
 * Lets the user pick a TagContext from four chips, highlighting the one passed in as the current
 * selection. newInstance stores the callback, the selection and a Context, and onCreateView uses
 * the Context to resolve the highlight colour. Each tap reports the chip's TagContext to the
 * callback and closes the dialog, even when it matches the current selection.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagContext;
import rocks.konzertmeister.production.util.WhitelabelUtil;

/**
 * This dialog shows the available tag contexts to the user using a custom dialog. The user can
 * choose between different options the TagContext. Every time the users choice is set, the dialog is dismissed
 * and the choice provided in the implementation of the {@link DialogCallback#onDismissDialog(Object)} method.
 *
 */
public class TagContextSelectionDialog extends DialogFragment {

    private TagContext selectedContext;
    private DialogCallback dialogCallback;
    private Chip all;
    private Chip appointment;
    private Chip member;
    private Chip musicpiece;
    private Context context;

    /**
     * The Context must be set here, because the highlight colour in onCreateView is resolved
     * through it.
     */
    public static TagContextSelectionDialog newInstance(DialogCallback dialogCallback, Context context, TagContext selectedContext) {
        TagContextSelectionDialog frag = new TagContextSelectionDialog();
        frag.setDialogCallback(dialogCallback);
        frag.setSelectecContext(selectedContext);
        frag.setContext(context);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_tag_context, container, false);

        getDialog().setTitle("Simple Dialog");
        all = rootView.findViewById(R.id.radioTagContextAll);
        appointment = rootView.findViewById(R.id.radioTagContextAppointment);
        member = rootView.findViewById(R.id.radioTagContextMember);
        musicpiece = rootView.findViewById(R.id.radioTagContextMusicPiece);

        // When WhitelabelUtil.isLoeschmeister() is true, the music piece chip is removed, so
        // MUSICPIECE cannot be chosen.
        if(WhitelabelUtil.isLoeschmeister()) {
            musicpiece.setVisibility(View.GONE);
        }

        // A null selection leaves all chips in their layout colour. Otherwise only the matching
        // chip gets the colorPrimaryLight background, so a selection of MEMBER tints the member
        // chip alone.
        if(selectedContext != null) {
            switch (selectedContext) {
                case ALL:
                    all.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case APPOINTMENT:
                    appointment.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case MEMBER:
                    member.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case MUSICPIECE:
                    musicpiece.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
            }
        }

        // The reported value is fixed per chip and does not depend on selectedContext.
        all.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(TagContext.ALL);
            dismiss();
        });

        appointment.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(TagContext.APPOINTMENT);
            dismiss();
        });

        member.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(TagContext.MEMBER);
            dismiss();
        });

        musicpiece.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(TagContext.MUSICPIECE);
            dismiss();
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback, selection and Context fields, which are not
        // in fragment arguments, across configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setSelectecContext(final TagContext pSelectedContext) {
        this.selectedContext = pSelectedContext;
    }

    public void setContext(final Context pContext) {
        this.context = pContext;
    }
}
