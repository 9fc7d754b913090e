/*
 * Asks the user for a new file name in a dialog and publishes the entered text through
 * fileNameSubject when Save is pressed; Cancel publishes nothing. The rename itself happens in
 * whatever subscribes to the subject. That subscriber must subscribe before the user confirms,
 * because a PublishSubject does not replay earlier values.
 */
package rocks.konzertmeister.production.fragment.kmfile.action;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.util.DisplayUtil;

public class RenameFileAction extends FileItemAction {
  /**
   * Emits one name per Save press; the text is neither trimmed nor checked beyond its length.
   */
  protected PublishSubject<String> fileNameSubject = PublishSubject.create();

  /**
   * Save stays disabled until the field holds at least this many characters, so an empty name is
   * never sent; a single space still counts.
   */
  private static final int MIN_LENGTH = 1;

  public RenameFileAction(Context context, FileItemDto fileItem, KmFileRestService kmFileRestService, EventService eventService,
                          LocalStorage localStorage) {
    super(context, fileItem, kmFileRestService, eventService, localStorage, null);
  }

  public void execute() {
    AlertDialog.Builder alert = new AlertDialog.Builder(this.context);

    LinearLayout layout = new LinearLayout(this.context);
    layout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Sets 15 dp side margins, converted to pixels for the current screen density.
    params.setMargins(DisplayUtil.dpToPix(15, this.context), 0, DisplayUtil.dpToPix(15, this.context), 0);

    final EditText newFilename = new EditText(this.context);
    newFilename.setInputType(InputType.TYPE_CLASS_TEXT);
    newFilename.setLayoutParams(params);
    newFilename.setLines(1);
    newFilename.setHint(R.string.hint_filename);
    newFilename.setTextSize(16);
    layout.addView(newFilename);

    alert.setView(layout);

    AlertDialog dialog = alert.setMessage(this.context.getString(R.string.dialog_rename_file))
        .setPositiveButton(this.context.getString(R.string.sw_save), (dialog1, which) -> {
              this.fileNameSubject.onNext(newFilename.getText().toString());
            }
        )
        .setNegativeButton(this.context.getString(R.string.sw_cancel), null)
        .show();

    // The dialog's buttons exist only after show(), so they are fetched here; Save starts disabled
    // because the field starts empty.
    Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    positive.setEnabled(false);
    positive.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryLight));
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimaryLight));

    newFilename.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        // Runs after every edit, so deleting back to an empty field disables Save again.
        if (newFilename.getText().length() >= MIN_LENGTH) {
          positive.setEnabled(true);
        } else {
          positive.setEnabled(false);
        }
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
  }

  public PublishSubject<String> getFileNameSubject() {
    return this.fileNameSubject;
  }
}
