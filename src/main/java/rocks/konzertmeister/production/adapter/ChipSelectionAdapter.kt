/*
 * Builds one checkable Chip per item in a ChipGroup and reports user actions through two RxJava
 * subjects. Each chip's view tag holds its item, which is how the listeners, the selection getters
 * and the select methods map a chip back to its item. The constructor renders the chips at once.
 * Calling displayChips again clears and rebuilds the group, so every check state is lost. The tags
 * flag colours chips from TagColorUtil, and closeable adds a delete icon whose taps are emitted on
 * closeIcon.
 */
package rocks.konzertmeister.production.adapter

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.reactivex.subjects.PublishSubject
import rocks.konzertmeister.production.R
import rocks.konzertmeister.production.model.ChipSelectable
import rocks.konzertmeister.production.model.tag.TagDto
import rocks.konzertmeister.production.util.TagColorUtil

class ChipSelectionAdapter<T: ChipSelectable>(
    val allItems: List<T>,
    val chipGroup: ChipGroup,
    val context: Context?,
    val closeable:Boolean = false,
    val tags:Boolean = false,
    val suborg:Boolean = false) {

    /**
     * Emits the item whose close icon was tapped; it only ever emits when closeable is true,
     * because only then is the click listener set.
     */
    val closeIcon: PublishSubject<T> = PublishSubject.create()
    /**
     * Emits the item on every check change, both checking and unchecking. Because the listener
     * sits on the chip itself, changes made by selectItem, selectItemsByIds or clearSelection emit
     * too.
     */
    val checkChanged: PublishSubject<T> = PublishSubject.create()

    init {
        displayChips()
    }

    fun displayChips() {
        chipGroup.removeAllViews()
        for (item in allItems) {
            val chip = Chip(context)
            chip.isCheckable = true
            chip.text = item.getName(context)
            // The item kept here is what selectItem and selectItems compare against with ==, so
            // matching relies on T's equals.
            chip.tag = item
            chip.setTextColor(
                context?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.defaultTextColor
                        )
                    )
                }
            )
            if(suborg) {
                chip.chipIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_suborgicon_24) }
            }
            // This branch overrides the default text colour set above. It casts each item to
            // TagDto, so tags = true only works when T is TagDto; any other type throws
            // ClassCastException.
            if(tags){
                chip.setTextColor(context?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.quantum_black_100
                        )
                    )
                })
                chip.chipBackgroundColor = context?.let { ColorStateList.valueOf(TagColorUtil.getFromTag((item as TagDto))) }
            }
            else{
                chip.chipBackgroundColor = context?.let {
                    ColorStateList.valueOf(ContextCompat.getColor(it, R.color.transparent))
                }
                chip.chipStrokeColor =
                    context?.let {
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                it,
                                R.color.quantum_black_100
                            )
                        )
                    }
                chip.chipStrokeWidth = 3.0f
            }
            // Reads the item from the view's tag rather than capturing the loop variable, so the
            // emitted value is whatever the chip currently holds.
            chip.setOnCheckedChangeListener { compoundButton, b ->
                val tag = (compoundButton as Chip).tag
                checkChanged.onNext(tag as T)
            }
            if(closeable){
                chip.isCloseIconVisible = true
                chip.closeIconStartPadding = 15F
                chip.closeIconEndPadding = 10F
                chip.closeIconSize = 65F
                chip.closeIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_delete_black_24dp) }
                chip.setOnCloseIconClickListener {
                    val tag: Any? =  (it as Chip).tag
                    closeIcon.onNext(tag as T)
                }
            }
            chipGroup.addView(chip)
        }
    }

    /**
     * Follows the order of the ChipGroup's checked ids and returns an empty list when nothing is
     * checked.
     */
    val selectedItems: List<T> get() {
        val selectedItems: MutableList<T> = mutableListOf()

        val checkedChipIds: List<Int> = chipGroup.checkedChipIds
        for (viewId in checkedChipIds) {
            val chip: Chip = chipGroup.findViewById(viewId)
            if (chip.isChecked) {
                val item: T = chip.tag as T
                selectedItems.add(item)
            }
        }

        return selectedItems
    }

    /**
     * Returns the first checked chip's item, or null when none is checked; further checked chips
     * are ignored.
     */
    val selectedItemSingleSelect: T? get() {

        val checkedChipIds: List<Int> = chipGroup.checkedChipIds
        for (viewId in checkedChipIds) {
            val chip: Chip = chipGroup.findViewById(viewId)
            if (chip.isChecked) {
                val item: T = chip.tag as T
                return item;
            }
        }
        return null;
    }

    /**
     * Only checks chips and never unchecks the others. Items with no matching chip are skipped,
     * and duplicate items are harmless.
     */
    fun selectItems(items: List<T>) {
        for (item in items) {
            for (child in chipGroup.children) {
                val childTag = child.tag
                if (childTag == item)
                    (child as Chip).isChecked = true
            }
        }
    }
    fun selectItem(item: T) {
        for (child in chipGroup.children) {
            val childTag = child.tag
            if (childTag == item)
                (child as Chip).isChecked = true
        }
    }

    /**
     * Matches by ChipSelectable.id instead of equals. A null list does nothing, and chips whose
     * item has a null id are never checked. For example, ids [3, 7] checks the chips whose items
     * have id 3 or 7.
     */
    fun selectItemsByIds(ids: List<Long>?) {
        if(ids != null){
            for(id : Long in ids){
                for (child in chipGroup.children) {
                    val childTag:ChipSelectable = child.tag as ChipSelectable
                    if(childTag.id != null){
                        val chipId: Long = childTag.id!!
                        if(chipId == id){
                            (child as Chip).isChecked = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-id form of selectItemsByIds: a null id does nothing, and every chip whose item id
     * equals it is checked.
     */
    fun selectItemsById(id: Long?) {
        if(id != null){
            for (child in chipGroup.children) {
                val childTag:ChipSelectable = child.tag as ChipSelectable
                if(childTag.id != null){
                    val chipId: Long = childTag.id!!
                    if(chipId == id){
                        (child as Chip).isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Unchecks every chip; checkChanged emits once for each chip that was checked.
     */
    fun clearSelection() {
        for (child in chipGroup.children) {
            (child as Chip).isChecked = false
        }
    }
}
