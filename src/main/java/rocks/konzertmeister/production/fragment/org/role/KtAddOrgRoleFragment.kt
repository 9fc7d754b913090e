/*
 * Lets the user pick organisation members to receive a role for one org: co-leader, secretary, or
 * otherwise leader. onCreateView titles the toolbar by role, builds the view model once and
 * subscribes to its creation event, then loads candidates whose status drives the progress view
 * and the selectable list. The approve menu item hands the adapter's current selection to the view
 * model. When the view model reports roles created, the fragment emits on onRolesCreated, resets
 * navigation and pops itself off the back stack.
 */
package rocks.konzertmeister.production.fragment.org.role

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import io.reactivex.subjects.PublishSubject
import rocks.konzertmeister.production.R
import rocks.konzertmeister.production.adapter.KmUserSelectionListItemAdapter
import rocks.konzertmeister.production.databinding.FragmentAddRolesBinding
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment
import rocks.konzertmeister.production.fragment.org.role.viewmodel.AddOrgRoleViewModel
import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.model.user.KmRole
import rocks.konzertmeister.production.mvvm.load.KmApiData

class KtAddOrgRoleFragment : KmCancelApproveFragment() {

    /**
     * Must be assigned before onCreateView, because the view model is constructed with
     * targetRole!!.
     */
    var targetRole: KmRole? = null

    /**
     * Must also be set before onCreateView; its name is appended to the toolbar title.
     */
    var targetOrg: OrgDto? = null

    var adapter: KmUserSelectionListItemAdapter? = null

    private lateinit var binding: FragmentAddRolesBinding

    private var pageViewModel: AddOrgRoleViewModel? = null

    /**
     * Emits true once per creation event from the view model, so the screen that opened this
     * fragment can react.
     */
    val onRolesCreated: PublishSubject<Boolean> = PublishSubject.create()

    var firstInit: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Roles other than CO_LEADER and SECRETARY, such as LEADER, use the leader title, e.g. the
        // leader string followed by " " and the org name.
        when(targetRole){
            KmRole.CO_LEADER ->  setupToolbar(getString(R.string.wg_add_coleader)+" ${targetOrg?.name}", getString(R.string.sw_up_add) )
            KmRole.SECRETARY -> setupToolbar(getString(R.string.wg_add_secretary)+" ${targetOrg?.name}", getString(R.string.sw_up_add) )
            else -> setupToolbar(getString(R.string.wg_add_leader)+" ${targetOrg?.name}", getString(R.string.sw_up_add) )
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_roles,
            container,
            false
        )

        // Creating the view model only once keeps a recreated view from adding a second
        // subscription, which would emit and pop the back stack twice.
        if (pageViewModel == null) {
            pageViewModel = AddOrgRoleViewModel(orgRestService, targetRole!!, targetOrg!!, context!!)

            // With the safe call, nothing is subscribed if the view model exposes no subject.
            pageViewModel!!.onRolesCreated?.subscribe {
                onRolesCreated.onNext(true)
                resetNavigation()
                this@KtAddOrgRoleFragment.fragmentManager!!.popBackStack()
            }
        }

        // Runs on every view creation, so the candidate list and adapter are rebuilt each time.
        loadCandidates()

        return binding.root
    }


    private fun loadCandidates() {

        val localContext = context

        val localActivity = activity as Activity?

        if (pageViewModel != null) {

            var loadCandidatesForRole = pageViewModel!!.loadCandidatesForRole()

            if (loadCandidatesForRole != null) {
                loadCandidatesForRole.observe(this, Observer { candidatesResult ->
                    when (candidatesResult.status) {
                        KmApiData.DataStatus.SUCCESS -> {

                            var userList = candidatesResult.data

                            // A new adapter is built for each successful result; the logged-in
                            // user is passed alongside the candidate list.
                            adapter = KmUserSelectionListItemAdapter(
                                localContext,
                                R.layout.fragment_select_member_list_item,
                                userList,
                                localStorage.loggedInUser
                            )

                            binding.fragmentAddRolesList.adapter = adapter

                            hideProgess(binding.progress)
                        }

                        KmApiData.DataStatus.ERROR -> {

                            ListViewErrorDisplayHelper(
                                null,
                                localActivity,
                                null,
                                binding.progress
                            ).handleError(candidatesResult.error)
                        }
                        KmApiData.DataStatus.LOADING -> {

                            showProgess(binding.progress)
                        }
                        // COMPLETE and CREATED only hide the progress view and leave the list as
                        // it is.
                        KmApiData.DataStatus.COMPLETE -> {
                            hideProgess(binding.progress)
                        }

                        KmApiData.DataStatus.CREATED -> {
                            hideProgess(binding.progress)
                        }
                    }
                })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.menu_approve_approve -> {

                // Before candidates load there is no adapter, so approving does nothing.
                if (pageViewModel != null && adapter != null) {

                    // A null selection becomes an empty list.
                    val selection = adapter!!.selection.orEmpty()

                    pageViewModel!!.addUsersToRole(selection)

                }

                // The approve item is reported as handled even when nothing was sent.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Resets navigation on every destroy, including when the user cancels instead of
        // approving.
        resetNavigation()
        super.onDestroy()
    }
}
