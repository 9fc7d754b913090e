/*
 * Adds a delete contextual action bar to an ExpandableListView whose adapter is a
 * GroupSelectionAdapter. A long press on a non-header row switches the list to multiple-modal
 * choice and checks that row, which starts the action mode; later checks are mirrored into the
 * adapter and counted in the title. Delete asks for confirmation, then reports the checked flat
 * positions to the CabDeleteCallback. The actionMode field is non-null only between
 * onCreateActionMode and onDestroyActionMode, and destroying the mode resets the adapter and turns
 * choice mode off.
 */
package rocks.konzertmeister.production.fragment.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.GroupSelectionAdapter;
import rocks.konzertmeister.production.adapter.SelectionAdapter;
import rocks.konzertmeister.production.fragment.CabDeleteCallback;
import rocks.konzertmeister.production.fragment.DeleteFragmentType;

public class CabExpandableListFragmentHelper {

    private ActionMode actionMode;
    private ExpandableListView listView;

    private CabDeleteCallback cabDeleteCallback;

    private Activity activity;

    private Context context;

    /**
     * Listeners are installed at once, so whenever they run, getExpandableListAdapter must return
     * a GroupSelectionAdapter for the casts to hold.
     */
    public CabExpandableListFragmentHelper(Activity activity, Context context, ExpandableListView listView, DeleteFragmentType deleteFragmentType, CabDeleteCallback cabDeleteCallback) {
        this.listView = listView;
        this.activity = activity;
        this.context = context;
        this.cabDeleteCallback = cabDeleteCallback;

        setupCab();
    }


    protected void setupCab() {
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                GroupSelectionAdapter selectedAdapter = (GroupSelectionAdapter) listView.getExpandableListAdapter();
                if (selectedAdapter.isGroupHeader(position)) {
                    // Returning false leaves the long press unconsumed for group headers, which
                    // are neither checked nor start the action mode.
                    return false;
                }

                // Checking a row in multiple-modal mode starts the action mode;
                // onDestroyActionMode sets choice mode back to none, so each long press starts a
                // fresh mode.
                listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
                listView.setItemChecked(position, true);

                if (selectedAdapter instanceof GroupSelectionAdapter) {
                    selectedAdapter.addCheckedPosition(position);
                    selectedAdapter.notifyDataSetChanged();
                }

                return true;
            }
        });

        this.listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                if (actionMode != null) {
                    GroupSelectionAdapter selectedAdapter = (GroupSelectionAdapter) listView.getExpandableListAdapter();
                    if (selectedAdapter.isGroupHeader(position)) {
                        // child views are indexed relative to the first visible row
                        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
                        // getChildAt returns null for rows outside the visible range, so an
                        // off-screen header is left alone.
                        if (child != null) {
                            child.setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        selectedAdapter.addCheckedPosition(position);
                        updateTitle(mode);
                    }
                }
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                activity.getMenuInflater().inflate(R.menu.menu_delete, menu);
                // The stored mode lets later callbacks and onCloseTab know a mode is active; the
                // title shows the checked count, so two checked rows give "2  Rollen".
                actionMode = mode;
                updateTitle(actionMode);

                return true;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed.
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {


                // Every action item opens this confirmation; item IDs are not checked.
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.dialog_confirm_general_delete_cab))
                        .setPositiveButton(context.getString(R.string.sw_yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                SparseBooleanArray checked = listView.getCheckedItemPositions();

                                List<Integer> checkIndexes = new ArrayList<>();
                                // Walks every flat position of the list's adapter and keeps the
                                // checked ones, so with positions 1 and 4 checked the callback
                                // gets [1, 4].
                                for(int i = 0; i < listView.getAdapter().getCount(); i++) {
                                    if (checked.get(i)) {
                                        checkIndexes.add(i);
                                    }
                                }
                                cabDeleteCallback.onDeleteClicked(checkIndexes);
                                listView.clearChoices();
                                ListAdapter listAdapter = listView.getAdapter();
                                // This reset only applies to adapters that are both ArrayAdapter
                                // and SelectionAdapter; mode.finish() below also leads to
                                // onDestroyActionMode, which resets the GroupSelectionAdapter.
                                if (listAdapter instanceof ArrayAdapter && listAdapter instanceof SelectionAdapter) {
                                    ArrayAdapter adapter = (ArrayAdapter) listAdapter;
                                    ((SelectionAdapter) adapter).resetCheckedPositions();
                                    adapter.notifyDataSetChanged();
                                }

                                mode.finish();
                            }
                        })
                        .setNegativeButton(context.getString(R.string.sw_no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Cancelling deletes nothing; it only clears the selection and
                                // ends the mode.
                                listView.clearChoices();
                                mode.finish();
                            }
                        })
                        .show();

                return true;
            }

            public void onDestroyActionMode(ActionMode mode) {
                // The null check makes the cleanup run once per mode.
                if (actionMode != null) {
                    actionMode = null;

                    GroupSelectionAdapter adapter = (GroupSelectionAdapter) listView.getExpandableListAdapter();
                    adapter.resetCheckedPositions();
                    adapter.notifyDataSetChanged();
                    listView.clearChoices();
                    listView.requestLayout();
                    listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);

                }
            }
        });
    }

    /**
     * Ends an active mode when the hosting tab closes, which runs the onDestroyActionMode cleanup;
     * it does nothing when no mode is active.
     */
    public void onCloseTab() {
        if (actionMode != null) {
            listView.clearChoices();
            actionMode.finish();
        }
    }

    private void updateTitle(ActionMode actionMode) {
        actionMode.setTitle(listView.getCheckedItemCount() + "  Rollen");
    }
}
