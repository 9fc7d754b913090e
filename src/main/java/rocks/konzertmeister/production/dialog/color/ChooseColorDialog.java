/*
 * Shows a cancelable dialog listing tag colors and passes the tapped color to the callback given
 * at construction. show builds and displays the dialog first, then looks up its button and list
 * view, wires the click handler and attaches the adapter. A tap hands the chosen color to
 * onDismissDialog and closes the dialog, while cancel closes it without a callback.
 */
package rocks.konzertmeister.production.dialog.color;

import android.content.Context;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ColorListItemAdapter;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.util.TagColorUtil;

public class ChooseColorDialog
{
    private Context context;
    private DialogCallback dialogCallback;
    private TagColorUtil.KmTagColor selected;
    private ColorListItemAdapter adapter;

    public ChooseColorDialog(Context context, DialogCallback dialogCallback)
    {
        this.context = context;
        this.dialogCallback = dialogCallback;
    }

    public void show()
    {
        final AlertDialog chooseDialog = new AlertDialog.Builder(context).setCancelable(true)
                .setMessage("")
                .setNegativeButton(context.getString(R.string.sw_cancel), null)
                .setView(R.layout.dialog_choose_color)
                .create();
        chooseDialog.show();

        // getButton and findViewById only find the dialog's views once show has run, so these
        // lookups must stay below chooseDialog.show().
        Button negativeButton = chooseDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));

        ListView lv = chooseDialog.findViewById(R.id.colorlist);
        lv.setOnItemClickListener((parent, view, position, id) ->
        {
            // The clicked position indexes TagColorUtil.getColorItems(), so that list must be in
            // the same order as the rows the adapter displays.
            TagColorUtil.KmTagColor chosenColor = TagColorUtil.getColorItems().get(position);
            dialogCallback.onDismissDialog(chosenColor);
            chooseDialog.dismiss();
        });
        adapter = new ColorListItemAdapter(context, R.layout.choose_color_list_item);
        lv.setAdapter(adapter);
    }
}
