/*
 * Shows a list of candidate orgs, loaded by SubOrgGroupSelectionViewModel for the selected parent
 * org, and lets the user pick some of them. onCreateView sets up the toolbar and binding, creates
 * the view model once per fragment instance and starts the load. On success the load observer
 * builds a new adapter and applies preselectedOrgs to it. When the approve menu item is tapped,
 * the selection, or an empty list, is published on onOrgsSelected before navigation is reset and
 * the back stack popped.
 */
package rocks.konzertmeister.production.fragment.org.selection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.reactivex.subjects.PublishSubject
import rocks.konzertmeister.production.R
import rocks.konzertmeister.production.adapter.SubOrgGroupSelectionListItemAdapter
import rocks.konzertmeister.production.databinding.FragmentSelectSuborgGroupBinding
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment
import rocks.konzertmeister.production.fragment.org.selection.viewmodel.SubOrgGroupSelectionViewModel
import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.mvvm.load.KmApiData

/**
 * Fragment to select sub orgs and groups.
 */
class KtSubOrgGroupSelectionFragment : KmCancelApproveFragment() {

    /**
     * Assigned in onCreateView and used by the load observer to reach the list and the progress
     * view.
     */
    private lateinit var binding : FragmentSelectSuborgGroupBinding

    /**
     * Stays null until the first onCreateView, and later view creations on the same instance reuse
     * it.
     */
    private var pageViewModel: SubOrgGroupSelectionViewModel? = null

    /**
     * Null until the first successful load, and approve treats null as an empty selection.
     */
    var adapter: SubOrgGroupSelectionListItemAdapter? = null

    /**
     * Applied only when a SUCCESS result builds the adapter, so it must be set before the load
     * finishes to take effect on the shown list.
     */
    var preselectedOrgs: List<OrgDto>? = null

    /**
     * Subscribers receive the list chosen at approve time.
     */
    val onOrgsSelected: PublishSubject<List<OrgDto>> = PublishSubject.create<List<OrgDto>>()

    var firstInit = true

    /**
     * Inflates the layout
     *
     * @param inflater           of the view
     * @param container          of the view
     * @param savedInstanceState of the view
     * @return the layout of the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Toolbar
        setupToolbar(null, this.getString(R.string.sw_up_approve))

        // Setup Page Binding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_select_suborg_group,
            container,
            false
        )


        // Setup the view
        if (pageViewModel == null) {
            // The REST service, the selected parent org and the context must all be present here,
            // because each !! throws when its value is null.
            pageViewModel = SubOrgGroupSelectionViewModel(
                this.orgRestService!!,
                this.localStorage.getSelectedParentOrg()!!, this.context!!)
        }

        // Load the data
        loadOrgs()

        return binding.root
    }

    /**
     * Loads the orgs.
     */
    private fun loadOrgs() {
        // The observer lambda captures these two values, so it keeps using the context and
        // activity that were present when loadOrgs ran.
        val context: Context? = getContext()
        val activity: Activity? = getActivity()
        // The fragment itself is the lifecycle owner, so the observation follows the fragment's
        // lifecycle, not the lifecycle of its view.
        pageViewModel?.loadCandidatesForRole()?.observe(this, { resource ->
            when (resource.status) {
                KmApiData.DataStatus.CREATED -> hideProgess(binding.progress)
                KmApiData.DataStatus.SUCCESS -> {
                    // Each success replaces the adapter, so picks made in an earlier adapter are
                    // lost and only preselectedOrgs is applied again.
                    adapter = SubOrgGroupSelectionListItemAdapter(
                        context,
                        R.layout.fragment_select_suborg_group_list_item,
                        resource.data
                    )
                    binding.fragmentSuborgGroupList.adapter = adapter
                    preselectedOrgs?.let { adapter?.preselect(it) }
                    hideProgess(binding.progress)
                }
                // Errors go to a helper that receives the activity and the progress view and no
                // list view.
                KmApiData.DataStatus.ERROR -> ListViewErrorDisplayHelper(
                    null, activity, null,
                    binding.progress
                ).handleError(
                    resource.error
                )
                KmApiData.DataStatus.LOADING -> showProgess(binding.progress)
                KmApiData.DataStatus.COMPLETE -> hideProgess(binding.progress)
            }
        })
    }

    /**
     * Triggered when options in the menu are selected
     *
     * @param item the menu item that was clicked
     * @return true if the approve item was handled, otherwise the result of the default menu actions
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If approve button is clicked
        if (item.itemId == R.id.menu_approve_approve) {
            // A null adapter (no successful load yet) and an empty selection both lead to an empty
            // list, so subscribers get a list instead of nothing.
            if (adapter?.getSelection() != null) {
                if (adapter?.getSelection()?.isEmpty() == true)
                    onOrgsSelected.onNext(emptyList())
                else
                    adapter?.getSelection()?.let { onOrgsSelected.onNext(it) }
            } else {
                onOrgsSelected.onNext(emptyList())
            }
            resetNavigation()
            // Throws when the fragment is no longer attached to a fragment manager.
            fragmentManager!!.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Also resets navigation here, so exits that do not go through approve reset it too.
     */
    override fun onDestroy() {
        resetNavigation()
        super.onDestroy()
    }

}
