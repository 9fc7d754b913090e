/*
 * Lets the user build an appointment filter from chip groups (parent orgs, groups, tags,
 * appointment types, answer, activation and published status, sort mode, date mode, settings) or
 * pick a saved quick filter, and returns the result through fragmentCallback. onCreateView
 * inflates the binding and creates the view model from the caches and rest service. initUI then
 * gives each chip group a ChipSelectionAdapter: enum groups are built at once, while org, group,
 * tag and quick filter groups are built when their loads emit. It then presets the chips from
 * selectedFilter, which is read during onCreateView and so has to be assigned before the view is
 * created. The menu closes with no filter, closes with buildFilter(), or saves the current choice
 * as a named quick filter; saving or deleting fires onAppFilterChanged, which rebuilds the quick
 * filter chips.
 */
package rocks.konzertmeister.production.fragment.appointment.filter

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Date
import java.util.GregorianCalendar

import rocks.konzertmeister.production.R
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter
import rocks.konzertmeister.production.cache.ReadCacheCallback
import rocks.konzertmeister.production.databinding.FragmentAppointmentFilterBinding
import rocks.konzertmeister.production.dialog.KmDatePickerDialog
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper
import rocks.konzertmeister.production.fragment.FragmentCallback
import rocks.konzertmeister.production.fragment.KmFragment
import rocks.konzertmeister.production.fragment.appointment.filter.viewmodel.AppointmentFilterViewModel
import rocks.konzertmeister.production.model.appointment.ActivationStatus
import rocks.konzertmeister.production.model.appointment.AnswerStatus
import rocks.konzertmeister.production.model.appointment.AppFilterDateMode
import rocks.konzertmeister.production.model.appointment.AppFilterDto
import rocks.konzertmeister.production.model.appointment.AppFilterSettings
import rocks.konzertmeister.production.model.appointment.AppFilterSortMode
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto
import rocks.konzertmeister.production.model.appointment.AppointmentType
import rocks.konzertmeister.production.model.appointment.PublishedStatus
import rocks.konzertmeister.production.model.group.GroupDto
import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.model.tag.TagDto
import rocks.konzertmeister.production.util.DisplayUtil

class KtAppointmentFilterFragment : KmFragment() {

  lateinit var fragmentCallback: FragmentCallback
  /**
   * Filter to preset the chips from; when null, presetFromSelectedFilter falls back to UPCOMING
   * and STARTDATE and leaves the other groups unselected.
   */
  var selectedFilter: AppointmentFilterInputDto? = null
  lateinit var parentOrgAdapater: ChipSelectionAdapter<OrgDto>
  lateinit var tagAdapater: ChipSelectionAdapter<TagDto>
  lateinit var groupAdapater: ChipSelectionAdapter<GroupDto>
  lateinit var answerStatusAdapter: ChipSelectionAdapter<AnswerStatus>
  lateinit var appointmentTypAdapter: ChipSelectionAdapter<AppointmentType>
  lateinit var activationStatusAdapter: ChipSelectionAdapter<ActivationStatus>
  lateinit var publishedStatusAdapter: ChipSelectionAdapter<PublishedStatus>
  lateinit var sortModeAdapter: ChipSelectionAdapter<AppFilterSortMode>
  lateinit var dateModeAdapter: ChipSelectionAdapter<AppFilterDateMode>
  lateinit var appFiltersAdapter: ChipSelectionAdapter<AppFilterDto>
  var viewModel: AppointmentFilterViewModel? = null
  lateinit var settingsAdapter: ChipSelectionAdapter<AppFilterSettings>

  private lateinit var binding: FragmentAppointmentFilterBinding

  /**
   * Kept on the fragment rather than the binding, so a recreated view reuses the same dialog and
   * its chosen date instead of resetting to today.
   */
  var startDialog: KmDatePickerDialog? = null

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_appointment_filter, container, false
    )

    viewModel = AppointmentFilterViewModel(
        this.parentOrgsMemberCache, this.groupOrgsMemberCache, appointmentTagsCache, appFilterCache, appFilterRestService
    )
    setHasOptionsMenu(true)

    setToolbarTitle(null)

    initUI()
    initClickListeners()
    initPullRefresh()

    // Return the root view
    return binding.root
  }

  fun initUI() {
    // Fires once data arrives, possibly after presetFromSelectedFilter has run, so the selection
    // from selectedFilter is applied here rather than in the preset method; until then
    // parentOrgAdapater is uninitialized, which buildFilter checks for.
    viewModel?.loadParentOrgs()?.observe(viewLifecycleOwner) {
      parentOrgAdapater = ChipSelectionAdapter(
        it.data!!, binding.filterGroupOrgs, context
      )
      parentOrgAdapater.selectItemsByIds(selectedFilter?.parentOrgIds)
    }
    viewModel?.loadGroups()?.observe(viewLifecycleOwner) { apiData ->
      groupAdapater = ChipSelectionAdapter(
        apiData.data!!, binding.filterGroupGroups, context
      )
      groupAdapater.selectItemsByIds(selectedFilter?.groupOrgIds)
      // The section title is hidden when the load returns an empty list, so no heading appears
      // over an empty chip group.
      if (apiData.data!!.isEmpty()) binding.filterGroupGroupsTitle.visibility =
          View.GONE
      else binding.filterGroupGroupsTitle.visibility = View.VISIBLE
    }

    viewModel?.loadAppointmentTags()?.observe(viewLifecycleOwner) { apiData ->
      tagAdapater = ChipSelectionAdapter(
        apiData.data!!, binding.filterGroupTags, context, false, true,
      )
      tagAdapater.selectItemsByIds(selectedFilter?.tagIds)
      if (apiData.data!!.isEmpty()) binding.filterGroupTagsTitle.visibility =
          View.GONE
      else binding.filterGroupTagsTitle.visibility = View.VISIBLE
    }

    val appointmentTypes = AppointmentType.values().asList()
    appointmentTypAdapter = ChipSelectionAdapter(
        appointmentTypes, binding.filterGroupAppointmenttypes, context
    )

    val answerStatus = AnswerStatus.values().asList()
    answerStatusAdapter = ChipSelectionAdapter(
      answerStatus, binding.filterGroupAnswerstatus, context
    )

    val activationStatus = ActivationStatus.values().asList()
    activationStatusAdapter = ChipSelectionAdapter(
      activationStatus, binding.filterGroupActivationstatus, context
    )

    val publishedStatus = PublishedStatus.values().asList()
    publishedStatusAdapter = ChipSelectionAdapter(
      publishedStatus, binding.filterGroupPublishedstatus, context
    )

    viewModel?.loadAppFilters()?.observe(viewLifecycleOwner) { apiData ->
      // A failed load, create or delete of a quick filter arrives here without data.
      if (apiData.data == null) {
        ErrorDisplayHelper(context).handleError()
        return@observe
      }
      appFiltersAdapter = ChipSelectionAdapter(
        apiData.data!!, binding.filterGroupAppfilters, context, true
      )
      // Each close-icon emission from the adapter opens the delete confirmation for the emitted
      // quick filter.
      appFiltersAdapter.closeIcon.subscribe { this.deleteQuickFilter(it!!) }
      // Re-selects the quick filter chosen last time; a single id, unlike the other groups.
      appFiltersAdapter.selectItemsById(selectedFilter?.selectedAppFilterId)

      if (apiData.data!!.isEmpty()) binding.filterGroupAppfiltersTitle.visibility =
          View.GONE
      else binding.filterGroupAppfiltersTitle.visibility = View.VISIBLE
    }

    val filterModes = AppFilterSortMode.values().asList()
    sortModeAdapter = ChipSelectionAdapter(
        filterModes, binding.filterGroupSort, context
    )

    val dateModes = AppFilterDateMode.values().asList()
    dateModeAdapter = ChipSelectionAdapter(
        dateModes, binding.filterGroupDate, context
    )

    val settings = AppFilterSettings.values().asList()
    settingsAdapter = ChipSelectionAdapter(
      settings, binding.filterGroupSettings, context
    )

    // The settings section is hidden first and shown only if the logged-in user leads or co-leads
    // at least one parent org; the published section is only ever made visible here. A failed read
    // hides both.
    this.parentOrgsMemberCache.getParentOrgs(object : ReadCacheCallback<List<OrgDto>> {
      override fun onSuccess(parentOrgs: List<OrgDto>?) {
        binding.filterSettingsLayout.visibility = View.GONE
        if(parentOrgs == null) return

        // Leaders and co-leaders of any parent org get the settings and published sections
        for (org in parentOrgs) {
          if (localStorage.loggedInUser.isLLoggedInUserIsLeaderOfOrg(org.id) ||
              localStorage.loggedInUser.isLLoggedInUserIsCoLeaderOfOrg(org.id)) {
            binding.filterSettingsLayout.visibility = View.VISIBLE
            binding.filterPublishedLayout.visibility = View.VISIBLE

            break
          }
        }
      }

      override fun onFailure(t: Throwable?) {
        binding.filterSettingsLayout.visibility = View.GONE
        binding.filterPublishedLayout.visibility = View.GONE
      }
    })

    // initStartDate must run before presetFromSelectedFilter, which calls
    // startDialog.updateSelected; and the preset needs every enum adapter above to exist, or the
    // lateinit fields would throw.
    initStartDate()
    presetFromSelectedFilter()

    // A saved or deleted quick filter makes the view model emit here, so the chip group is rebuilt
    // from fresh data.
    viewModel?.onAppFilterChanged?.subscribe {this.reloadAppFilters()}
  }

  /**
   * Makes the date field non-editable by keyboard, so the date can only come from the picker
   * dialog.
   */
  fun initStartDate() {
    binding.appointmentFilterDateInput.setInputType(InputType.TYPE_NULL)
    binding.appointmentFilterDateInput.setFocusable(false)
    binding.appointmentFilterDateInput.setKeyListener(null)

    if (startDialog == null) {
      startDialog = KmDatePickerDialog(
          binding.appointmentFilterDateInput,
          context,
          {  })
      // Defaults to today at midnight: at 14:37:12.500, the selected value becomes 00:00:00.000 of
      // the same day.
      val now = GregorianCalendar()
      now.time = Date()
      now.set(HOUR_OF_DAY, 0)
      now.set(MINUTE, 0)
      now.set(SECOND, 0)
      now.set(MILLISECOND, 0)
      startDialog?.updateSelected(now)
    } else {
    // On a recreated view the existing dialog is rebound to the new input field and keeps its
    // earlier date.
    startDialog?.refresh(binding.appointmentFilterDateInput)
    }
  }

  /**
   * Applies selectedFilter to the enum-backed chip groups. The async groups preset themselves in
   * their observers.
   */
  fun presetFromSelectedFilter() {
    // Default when no date mode was chosen: UPCOMING with the date section hidden. Only FROM_DATE
    // shows the date input.
    if(selectedFilter == null || selectedFilter?.dateMode == null) {
      dateModeAdapter.selectItem(AppFilterDateMode.UPCOMING)
      binding.appointmentFilterDateSection.visibility = View.GONE
    } else {
      dateModeAdapter.selectItem(selectedFilter?.dateMode!!)
      binding.appointmentFilterDateSection.visibility = when(selectedFilter?.dateMode) {
        AppFilterDateMode.UPCOMING -> View.GONE
        AppFilterDateMode.FROM_DATE -> View.VISIBLE
        else -> View.GONE
      }
    }

    if( selectedFilter == null || selectedFilter?.sortMode == null) {
      sortModeAdapter.selectItem(AppFilterSortMode.STARTDATE)
    } else {
      sortModeAdapter.selectItem(selectedFilter?.sortMode!!)
    }

    if(selectedFilter != null && selectedFilter?.activationStatusList != null) {
      activationStatusAdapter.selectItemsByIds(selectedFilter?.activationStatusList?.map { c -> c.id })
    }

    if(selectedFilter != null && selectedFilter?.answerStatusList != null) {
      answerStatusAdapter.selectItemsByIds(
        selectedFilter?.answerStatusList?.map { c -> c.id }
      )
    }

    if(selectedFilter != null && selectedFilter?.typIds != null) {
      appointmentTypAdapter.selectItems(
        AppointmentType.getByIds(selectedFilter?.typIds)
      )
    }

    if(selectedFilter != null && selectedFilter?.activationStatusList != null) {
      activationStatusAdapter.selectItemsByIds(
        selectedFilter!!.activationStatusList?.map { s -> s.id }
      )
    }

    // Published status: the saved value if present, ALL if a filter exists without one, and no
    // selection when selectedFilter is null.
    if(selectedFilter != null && selectedFilter?.publishedStatus != null) {
      publishedStatusAdapter.selectItem(
        selectedFilter?.publishedStatus!!
      )
    }
    if(selectedFilter != null && selectedFilter?.publishedStatus == null) {
      publishedStatusAdapter.selectItem(PublishedStatus.ALL)
    }

    if(selectedFilter != null && selectedFilter?.settings != null) {
      settingsAdapter.selectItemsByIds(
        selectedFilter?.settings?.map { s -> s.id }
      )
    }

    // Overrides the midnight default set in initStartDate with the filter's saved start date.
    if(selectedFilter?.filterStart != null) {
      startDialog?.updateSelected(selectedFilter?.filterStart)
    }
  }

  fun initClickListeners() {
    // Choosing any quick filter hides the manual options, because buildFilter ignores them
    // whenever a quick filter is selected.
    binding.filterGroupAppfilters.setOnCheckedChangeListener {
        compoundButton,
        i ->
      if (appFiltersAdapter.selectedItems.size > 0) {
        binding.filterOptionsLayout.visibility = View.GONE
      } else {
        binding.filterOptionsLayout.visibility = View.VISIBLE
      }
    }

    // Keeps the date section visible only while FROM_DATE is the selected date mode, matching the
    // condition buildFilter uses for filterStart.
    binding.filterGroupDate.setOnCheckedChangeListener {
        compoundButton,
        i ->
      if (dateModeAdapter.selectedItemSingleSelect == AppFilterDateMode.FROM_DATE) {
        binding.appointmentFilterDateSection.visibility = View.VISIBLE
      } else {
        binding.appointmentFilterDateSection.visibility = View.GONE
      }
    }
  }

  fun initPullRefresh() {
    // Pull-to-refresh invalidates the quick filter cache and reloads, so the load is not answered
    // from stale cached data.
    binding.swiperefresh.setOnRefreshListener {
      appFilterCache.invalidate()

      this.reloadAppFilters()
    }
  }

  /**
   * Rebuilds only the quick filter chips. Unlike initUI, it does not re-select selectedFilter's
   * quick filter, and a load without data returns early.
   */
  fun reloadAppFilters() {
    viewModel?.loadAppFilters()?.observe(viewLifecycleOwner) { apiData ->
      if (apiData.data == null) return@observe
      // Clears the old check before the chip group gets a new adapter, so a checked id from the
      // previous set does not carry over.
      binding.filterGroupAppfilters.clearCheck()
      appFiltersAdapter = ChipSelectionAdapter(
        apiData.data!!, binding.filterGroupAppfilters, context, true
      )
      appFiltersAdapter.closeIcon.subscribe { this.deleteQuickFilter(it!!) }

      if (apiData.data!!.isEmpty()) binding.filterGroupAppfiltersTitle.visibility =
          View.GONE
      else binding.filterGroupAppfiltersTitle.visibility = View.VISIBLE

      // Ends the pull-to-refresh spinner only after a load with data.
      binding.swiperefresh.isRefreshing = false
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.menu_appointment_filter, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Reset hands back a null filter, apply hands back the built filter; both then pop this
      // fragment. Save keeps the fragment open.
      R.id.action_reset -> {
        fragmentCallback.onCloseFragment(false, null)
        fragmentManager!!.popBackStack()
        true
      }
      R.id.action_apply -> {
        fragmentCallback.onCloseFragment(false, buildFilter())
        fragmentManager!!.popBackStack()
        true
      }
      R.id.action_save -> {
        enterQuickfilterName()

        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Asks for confirmation before calling viewModel.deleteFilter. The outcome reaches the
   * loadAppFilters observer, where missing data shows an error. Always returns true.
   */
  fun deleteQuickFilter(appFilter: AppFilterDto): Boolean {
    val alertDialogBuilder = AlertDialog.Builder(requireContext())
    val alertLayout = LinearLayout(context)
    alertLayout.orientation = LinearLayout.VERTICAL
    val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    lp.setMargins(
        DisplayUtil.dpToPix(15.0f, context),
        0,
        DisplayUtil.dpToPix(15.0f, context),
        0
    )
    alertDialogBuilder.setView(alertLayout)
    alertDialogBuilder.setMessage(
        requireContext()
            .getString(R.string.dialog_delete_appfilter)
    )
        .setPositiveButton(
            requireContext()
                .getString(R.string.sw_delete)
        ) { _, _ ->

          viewModel?.deleteFilter(appFilter)

        }
        .setNegativeButton(
            requireContext()
                .getString(R.string.sw_cancel),
            null
        ).show()

    return true
  }

  /**
   * Prompts for a quick filter name in a one-line text field and, if the name is valid, saves
   * buildFilter() under it.
   */
  fun enterQuickfilterName() {
    val alertDialogBuilder = AlertDialog.Builder(requireContext())
    val alertLayout = LinearLayout(context)
    alertLayout.orientation = LinearLayout.VERTICAL
    val lp = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    lp.setMargins(
        DisplayUtil.dpToPix(15.0f, context),
        0,
        DisplayUtil.dpToPix(15.0f, context),
        0
    )
    val mEditText = EditText(context)
    mEditText.inputType = InputType.TYPE_CLASS_TEXT
    mEditText.layoutParams = lp
    mEditText.setLines(1)
    mEditText.setHint(R.string.hint_name)
    mEditText.textSize = 16f


    alertLayout.addView(mEditText)

    alertDialogBuilder.setView(alertLayout)
    alertDialogBuilder.setMessage(
        requireContext()
            .getString(R.string.dialog_save_appfilter)
    )
        .setPositiveButton(
            requireContext()
                .getString(R.string.sw_save)
        ) { _, _ ->

          if (mEditText.text.toString().isEmpty()) {
            Toast.makeText(
                context,
                resources.getString(
                    R.string.info_missing_input
                ),
                Toast.LENGTH_SHORT
            ).show()
          } else if (mEditText.text.toString().length >= 50) {
            Toast.makeText(
                context,
                resources.getString(
                    R.string.err_code_input_too_long_message
                ),
                Toast.LENGTH_SHORT
            ).show()
          } else {
            // The filter is built when Save is pressed, so it reflects the chips at that moment,
            // not when the dialog opened.
            viewModel?.createFilter(
                mEditText.text.toString(),
                buildFilter()
            )
          }
        }
        .setNegativeButton(
            requireContext()
                .getString(R.string.sw_cancel),
            null
        ).show()
  }

  /**
   * Produces one of two shapes. With a quick filter selected, only its id and name are set;
   * otherwise every manual option is copied from the adapters. isTouched is always true.
   */
  fun buildFilter(): AppointmentFilterInputDto {
    val filterSettings = AppointmentFilterInputDto()
    filterSettings.isTouched = true

    // Falls back to the manual options when the quick filter load has not yet emitted or no quick
    // filter is chosen.
    if (!::appFiltersAdapter.isInitialized || appFiltersAdapter.selectedItemSingleSelect == null) {
      // For the groups loaded asynchronously, selectedFilter's ids are passed through unchanged if
      // the adapter does not exist yet, so applying before the load finishes keeps the earlier
      // choice instead of clearing it.
      filterSettings.parentOrgIds = if (::parentOrgAdapater.isInitialized)
        parentOrgAdapater.selectedItems.map { org -> org.id } else selectedFilter?.parentOrgIds
      filterSettings.groupOrgIds = if (::groupAdapater.isInitialized)
        groupAdapater.selectedItems.map { org -> org.id } else selectedFilter?.groupOrgIds
      filterSettings.answerStatusList = answerStatusAdapter.selectedItems
      // Appointment type ids are converted to Int here, while the other id lists are stored as the
      // adapters' ids.
      filterSettings.typIds = appointmentTypAdapter.selectedItems.map { org -> org.getId().toInt() }
      filterSettings.activationStatusList = activationStatusAdapter.selectedItems
      filterSettings.sortMode = sortModeAdapter.selectedItemSingleSelect
      filterSettings.dateMode = dateModeAdapter.selectedItemSingleSelect
      filterSettings.publishedStatus = publishedStatusAdapter.selectedItemSingleSelect
      filterSettings.tagIds = if (::tagAdapater.isInitialized)
        tagAdapater.selectedItems.map { org -> org.id } else selectedFilter?.tagIds
      filterSettings.settings = settingsAdapter.selectedItems

      // A start date is set only in FROM_DATE mode; in any other mode filterStart stays unset even
      // if a date was picked.
      if (filterSettings.dateMode != null && filterSettings.dateMode === AppFilterDateMode.FROM_DATE) {
        filterSettings.filterStart = startDialog?.selected
      }
    } else {
      filterSettings.selectedAppFilterId = appFiltersAdapter.selectedItemSingleSelect?.id
      filterSettings.selectedAppFilterName =
          appFiltersAdapter.selectedItemSingleSelect?.name
    }

    return filterSettings
  }
}
