/*
 * Lets a subclass's list enter a multi-select contextual action bar for deleting entries. A long
 * press switches the list into modal multiple choice. The multi-choice listener then mirrors each
 * check and uncheck into a SelectionAdapter, when the list uses one, and keeps the bar title
 * showing the count plus a type-specific label. Confirming delete collects the checked positions
 * and passes them to the callback; choices and adapter selection are then cleared and the bar
 * closes. mActionMode is set while the bar is open and gates the listener's updates and
 * onCloseTab.
 */
package rocks.konzertmeister.production.fragment;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.SelectionAdapter;

public class CabDeleteFragment extends KmFragment {

    /**
     * Set when the action bar is created and cleared when it is destroyed; null means no selection
     * is in progress.
     */
    private ActionMode mActionMode;
    /**
     * Must be assigned by the subclass before setupCab, which installs its listeners on it
     * immediately.
     */
    protected ListView listView;

    /**
     * Chooses the title suffix shown next to the selected count.
     */
    private DeleteFragmentType deleteFragmentType;

    protected void setupCab(CabDeleteCallback cabDeleteCallback, DeleteFragmentType deleteFragmentType) {
        setupCab(cabDeleteCallback, deleteFragmentType, null);
    }

    /**
     * The selection callback is optional; when it is null, every position can be selected.
     */
    protected void setupCab(CabDeleteCallback cabDeleteCallback, DeleteFragmentType deleteFragmentType, SelectionEnabledCallback disabledSelectionCallback) {
        this.deleteFragmentType = deleteFragmentType;

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false leaves the long press unconsumed, so a disabled row never opens
                // the bar.
                if (disabledSelectionCallback != null && !disabledSelectionCallback.selectionEnabled(position)) { // disabled
                    return false;
                }

                // Modal multiple choice is only switched on here, so the list behaves normally
                // until the first long press; checking the pressed item then starts the action
                // bar.
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
                listView.setItemChecked(position, true);
                ArrayAdapter<String> listAdapter = (ArrayAdapter<String>) listView.getAdapter();
                // Only a SelectionAdapter tracks checked positions itself; other adapters rely on
                // the list's own checked state.
                if (listAdapter instanceof SelectionAdapter) {
                    ((SelectionAdapter) listAdapter).addCheckedPosition(position);

                    listAdapter.notifyDataSetChanged();
                }

                return true;
            }
        });
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Here you can do something when items are selected/de-selected,
                // such as update the title in the CAB
                if (mActionMode != null) {
                    // This block runs only while the bar is recorded as open; check changes before
                    // onCreateActionMode or after destroy are ignored.
                    ArrayAdapter<String> listAdapter = (ArrayAdapter<String>) listView.getAdapter();

                    if (checked) {
                        if (disabledSelectionCallback != null && !disabledSelectionCallback.selectionEnabled(position)) { // disabled
                            // Children are indexed from the first visible row, e.g. position 12
                            // with row 10 at the top is child 2; an off-screen row gives null.
                            View viewToHighlight = listView.getChildAt(position - listView.getFirstVisiblePosition());
                            if (viewToHighlight != null) {
                                viewToHighlight.setBackgroundColor(Color.TRANSPARENT);
                            }
                            // The check is reverted and the method returns before the title
                            // update, so disabled rows are never counted.
                            listView.setItemChecked(position, false);
                            return;
                        }

                        if (listAdapter instanceof SelectionAdapter) {
                            ((SelectionAdapter) listAdapter).addCheckedPosition(position);
                            listAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (listAdapter instanceof SelectionAdapter) {
                            ((SelectionAdapter) listAdapter).removeCheckedPosition(position);
                            listAdapter.notifyDataSetChanged();
                        }
                    }

                    // The title is refreshed from the list's checked count after each change.
                    updateTitle(mode);
                }
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = getActivity().getMenuInflater();
                inflater.inflate(R.menu.menu_delete, menu);
                // Recording the mode here enables the check listener and lets onCloseTab and
                // onDestroyActionMode act on it.
                mActionMode = mode;
                updateTitle(mActionMode);
                return true;
            }

            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

                // Nothing is deleted until the user confirms; returning true marks the click as
                // handled whichever button is chosen later.
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.dialog_confirm_general_delete_cab))
                        .setPositiveButton(getString(R.string.sw_yes),
                                (dialog, which) -> {
                                    SparseBooleanArray positions = listView.getCheckedItemPositions();
                                    List<Integer> deletePositions = new ArrayList<>();
                                    // Positions are gathered in ascending order over the whole
                                    // adapter, e.g. rows 1 and 4 checked out of six give [1, 4];
                                    // they are read before the choices are cleared below.
                                    for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                                        if (positions.get(i)) {
                                            deletePositions.add(i);
                                        }
                                    }

                                    cabDeleteCallback.onDeleteClicked(deletePositions);

                                    listView.clearChoices();
                                    ArrayAdapter<String> listAdapter = (ArrayAdapter<String>) listView.getAdapter();
                                    if (listAdapter instanceof SelectionAdapter) {
                                        ((SelectionAdapter) listAdapter).resetCheckedPositions();
                                        listAdapter.notifyDataSetChanged();
                                    }
                                    // Finishing the mode triggers onDestroyActionMode, which
                                    // repeats the reset and turns choice mode off.
                                    mode.finish();
                                }).setNegativeButton(getString(R.string.sw_no),
                        (dialog, which) -> {
                            // Cancelling keeps every entry; clearing the choices and finishing the
                            // mode drops the selection.
                            listView.clearChoices();
                            mode.finish();
                        }).show();
                return true;
            }

            public void onDestroyActionMode(ActionMode mode) {
                // Here you can make any necessary updates to the activity when
                // the CAB is removed. By default, selected items are deselected/unchecked.

                if (mActionMode != null) {
                    // Cleared first so that a repeated destroy call skips the reset.
                    mActionMode = null;
                    ArrayAdapter<String> listAdapter = (ArrayAdapter<String>) listView.getAdapter();
                    if (listAdapter instanceof SelectionAdapter) {
                        ((SelectionAdapter) listAdapter).resetCheckedPositions();
                        listAdapter.notifyDataSetChanged();
                    }

                    listView.clearChoices();
                    listView.requestLayout();

                    // Without a choice mode, taps do not check rows until the next long press
                    // turns selection back on.
                    listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                }
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Here you can perform updates to the CAB due to
                // an invalidate() request
                return false;
            }
        });
    }

    /**
     * Closes an open bar after dropping its selection; it does nothing when no bar is open.
     */
    public void onCloseTab() {
        if (mActionMode != null) {
            listView.clearChoices();
            mActionMode.finish();
        }
    }

    private void updateTitle(ActionMode mode) {
        // E.g. three checked members give "3 " followed by the plural member label.
        mode.setTitle(listView.getCheckedItemCount() + " " + getDeleteSuffix());
    }

    private String getDeleteSuffix() {
        switch (deleteFragmentType) {
            case LEADER:
                return getString(R.string.wg_remove_leaders);
            case MEMBER:
                // Only the member label distinguishes one selected row from several; the other
                // types use a single label.
                if (listView.getCheckedItemCount() > 1) {
                    return getString(R.string.wg_pl_remove_member);
                }
                return getString(R.string.wg_remove_member);
            case SUBORG:
                return getString(R.string.wg_remove_suborg);
            case GROUP:
                return getString(R.string.wg_remove_group);
            case PINNWALL:
                return getString(R.string.wg_remove_pinnwall);
            case SECRETARY:
                return getString(R.string.wg_remove_secretaries);
            case TAG:
                return getString(R.string.wg_remove_tags);
        }
        return "";
    }
}
