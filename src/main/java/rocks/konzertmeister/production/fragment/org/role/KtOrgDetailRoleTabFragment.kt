/*
 * Shows the users who hold one role in one org and lets leaders of that org remove users from the
 * role or open a screen to add users. onCreateView recovers the target role and org, builds the
 * view model and its removal subscriptions once per fragment instance, and loads the list only the
 * first time a view is created. Each load observes LiveData from the view model and updates the
 * shared adapter. The reload flag is set by pull-to-refresh, by a removal, or by roles created on
 * the add screen; it makes the next successful result replace the list rather than extend it, and
 * success clears it again.
 */
package rocks.konzertmeister.production.fragment.org.role

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutManager

import io.reactivex.functions.Consumer

import okhttp3.ResponseBody

import rocks.konzertmeister.production.R
import rocks.konzertmeister.production.adapter.OrgRoleUsersAdpater
import rocks.konzertmeister.production.databinding.FragmentOrgDetailsTabRolesBinding
import rocks.konzertmeister.production.dialog.OrgRoleContextAction
import rocks.konzertmeister.production.dialog.OrgRoleContextMenuDialog
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper
import rocks.konzertmeister.production.fragment.KmFragment
import rocks.konzertmeister.production.fragment.org.role.viewmodel.OrgRoleViewModel
import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.model.user.KmRole
import rocks.konzertmeister.production.model.user.KmUserDto
import rocks.konzertmeister.production.mvvm.load.KmApiData

class KtOrgDetailRoleTabFragment : KmFragment() {
    private lateinit var binding: FragmentOrgDetailsTabRolesBinding
    private var pageViewModel: OrgRoleViewModel? = null
    /**
     * Lives on the fragment instance, so a recreated view (for example after returning from the
     * add screen) does not load again and shows the items the adapter still holds.
     */
    var firstInit = true
    var targetRole: KmRole? = null
        set(value) {
            // Stores the enum name rather than the enum, creating the arguments bundle if none
            // exists, so onCreateView can rebuild the value with KmRole.valueOf. Setting null
            // stores a null string.
            field = value
            (arguments ?: Bundle().also { arguments = it }).putString("targetRole", value?.name)
        }
    var targetOrg: OrgDto? = null
        set(value) {
            // Mirrored into the arguments as a Parcelable, so a recreated fragment can read the
            // org back.
            field = value
            (arguments ?: Bundle().also { arguments = it }).putParcelable("targetOrg", value)
        }
    /**
     * Created once in initUI and reused whenever the view is recreated, so its items outlive the
     * view.
     */
    var adapter: OrgRoleUsersAdpater? = null
    /**
     * Non-null means the long-click subscription on the adapter already exists, and
     * initClickListeners skips creating another.
     */
    var openContextLongClickConsumer: Consumer<KmUserDto>? = null
    /**
     * When true, the next successful load clears the list before adding the loaded users.
     */
    var reload = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_org_details_tab_roles,
                container,
                false
            )
        // Fields set by the creator take priority; when the fragment was recreated without them,
        // they are read from the arguments the setters filled, or else from the saved state. The
        // role is restored from the enum name stored there.
        if(targetRole == null){
            // valueOf throws IllegalArgumentException if the stored name matches no KmRole
            // constant.
            targetRole = (arguments ?: savedInstanceState)?.getString("targetRole")
                ?.let { KmRole.valueOf(it) }
        }
        if(targetOrg == null){
            // API 33 and later use the typed getParcelable; older versions fall back to the
            // untyped overload.
            targetOrg = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                (arguments ?: savedInstanceState)?.getParcelable("targetOrg", OrgDto::class.java)
            }else{
                (arguments ?: savedInstanceState)?.getParcelable("targetOrg")
            }
        }
        initUI()
        // Guarded so the toast and error subscriptions are attached only once per fragment
        // instance, even when the view is recreated.
        if (pageViewModel == null) {
            // The !! operators require both the role and the org to be resolved by this point;
            // otherwise a NullPointerException is thrown.
            pageViewModel = OrgRoleViewModel(orgRestService, targetRole!!, targetOrg!!).also {
                it.onRoleRemoved?.subscribe {
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.suc_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The list is fetched again after a removal, and the flag makes the result
                    // replace the old list so the removed user disappears.
                    reload = true
                    loadUsersInRole()
                }
            }
            pageViewModel?.let {
                it.onRoleRemovedError?.subscribe { body: ResponseBody? ->
                    ErrorDisplayHelper(context).handleError(
                        body
                    )
                }
            }
            pageViewModel?.let {
                it.onRoleRemovedGeneralError?.subscribe {
                    ErrorDisplayHelper(
                        context,
                        getString(R.string.err_general_save_header),
                        getString(R.string.err_general_save_body)
                    )
                        .handleError()
                }
            }
        }
        initPullRefresh()
        if(firstInit) {
            loadUsersInRole()
            firstInit = false
        }
        return binding.root
    }

    private fun loadUsersInRole() {
        val activity: Activity? = activity
        // The current flag is passed to the view model and is cleared only by a successful result.
        val data = pageViewModel?.loadUsersInRole(reload)
        data?.observe(this, Observer { result: KmApiData<List<KmUserDto>> ->
            when (result.status) {
                KmApiData.DataStatus.SUCCESS -> {
                    if(reload){
                        // Without clearing, a refresh would append the fetched users after the
                        // ones already shown, listing them twice.
                        adapter?.clear()
                    }
                    adapter?.addUsersInRole(result.data)
                    adapter?.notifyDataSetChanged()
                    // For example, a role with zero users shows the no-data view and an empty
                    // list.
                    binding.noData.visibility =
                        if (result.data.size == 0) View.VISIBLE else View.GONE
                    hideProgess(binding.progress)
                    binding.swiperefresh.isRefreshing = false
                    reload = false
                }
                // The reload flag stays set here, so the next successful retry still replaces the
                // list.
                KmApiData.DataStatus.ERROR -> {
                    ListViewErrorDisplayHelper(
                        binding.swiperefresh,
                        activity,
                        null,
                        binding.progress
                    )
                        .handleError(result.error)
                }
                KmApiData.DataStatus.LOADING -> {
                    showProgess(binding.progress)
                }
                else -> {}
            }
        })
    }

    private fun initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener {
            // Qualified with the fragment name because the code runs inside the listener lambda.
            this@KtOrgDetailRoleTabFragment.reload = true
            loadUsersInRole()
        }
    }


    private fun initUI() {
        val manager: LayoutManager = LinearLayoutManager(context)
        binding.userlist.layoutManager = manager
        if (adapter == null) {
            adapter = OrgRoleUsersAdpater(context, localStorage, false)
        }
        val user = localStorage.loggedInUser
        // The add button is shown only to leaders of the target org. If the org is null, a null id
        // is passed to the check.
        if (user.isLLoggedInUserIsLeaderOfOrg(targetOrg?.id)) {
            binding.fabUserlistRoleCreate.show()
        } else {
            binding.fabUserlistRoleCreate.hide()
        }
        binding.userlist.adapter = adapter
        initClickListeners()
    }

    private fun initClickListeners() {
        // Users who are unverified or not leaders never get a consumer. For them the field stays
        // null, so this check runs again each time the view is created.
        if (openContextLongClickConsumer == null) {
            val isMailVerified = localStorage.loggedInUser.isMailVerified
            if (isMailVerified) {
                val user = localStorage.loggedInUser
                if (user.isLLoggedInUserIsLeaderOfOrg(
                        targetOrg?.id
                    )
                ) {
                    openContextLongClickConsumer = Consumer { dto: KmUserDto ->
                        val dialog = OrgRoleContextMenuDialog.newInstance(
                            { action: Any? ->
                                if (action != null) {
                                    // Only DELETE triggers an action. Other actions and a null
                                    // action are ignored.
                                    when (action as OrgRoleContextAction) {
                                        OrgRoleContextAction.DELETE -> {
                                            pageViewModel?.removeFromRole(dto)
                                        }
                                        else -> {}
                                    }
                                }
                            },
                            context
                        )
                        // fragmentManager!! throws if the fragment is no longer attached when the
                        // long click arrives.
                        dialog.show(fragmentManager!!, "msgContextMenu")
                    }
                    adapter?.onItemLongClickedSubject
                        ?.subscribe(openContextLongClickConsumer)
                }
            }
        }
        // Verification is checked at the time of the tap, not when the listener is set up.
        binding.fabUserlistRoleCreate.setOnClickListener { l ->
            val isMailVerified: Boolean = localStorage.loggedInUser.isMailVerified
            if (isMailVerified) {
                openAddRoles()
            } else {
                ErrorDisplayHelper(
                    activity,
                    getString(R.string.err_account_not_verified_header),
                    getString(R.string.err_account_not_verified_message)
                )
                    .handleError()
            }
        }
    }

    private fun openAddRoles() {
        val fragment = KtAddOrgRoleFragment()
        fragment.targetOrg = targetOrg
        fragment.targetRole = targetRole
        val onRolesCreated = fragment.onRolesCreated
        // A new subscription is made each time the add screen opens. Each emission shows a toast
        // and reloads the list, replacing its contents.
        onRolesCreated.subscribe {
            Toast.makeText(activity, resources.getString(R.string.suc_save), Toast.LENGTH_SHORT).show()
            this@KtOrgDetailRoleTabFragment.reload = true
            loadUsersInRole()
        }
        // The add screen replaces the content of the grandparent fragment's manager and goes on
        // the back stack, so Back returns to this tab. Each !! throws if that fragment chain is
        // missing.
        val rootFragment = parentFragment!!.parentFragment
        rootFragment!!.fragmentManager!!.beginTransaction()
            .replace(R.id.content_frame, fragment).addToBackStack(null)
            .commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as well as held in the arguments, because onCreateView falls back to the saved
        // state when no arguments exist.
        outState.putString("targetRole", targetRole?.name)
        outState.putParcelable("targetOrg", targetOrg)
    }
}
