/*
 * Shows a vertical, divided list of action log entries for either the selected appointment or the
 * selected message, depending on an ActionLogListType. The type comes either from
 * setActionLogListType or from the fragment arguments. The setter also writes the type into the
 * arguments so it can be read back after the fragment is recreated. onCreateView inflates the
 * binding, creates the view model and then calls initUI, which observes the matching LiveData. The
 * type has to be known before the view is created.
 */
package rocks.konzertmeister.production.fragment.actionlog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import rocks.konzertmeister.production.R
import rocks.konzertmeister.production.adapter.ActionLogListItemAdpater
import rocks.konzertmeister.production.databinding.FragmentActionlogListBinding
import rocks.konzertmeister.production.fragment.KmFragment
import rocks.konzertmeister.production.fragment.actionlog.viewmodel.ActionLogViewModel
import rocks.konzertmeister.production.model.actionlog.ActionLogDto
import rocks.konzertmeister.production.mvvm.load.KmApiData

class KtActionLogListFragment : KmFragment(){

        lateinit var adapter:ActionLogListItemAdpater
        private lateinit var binding: FragmentActionlogListBinding
        private lateinit var type: ActionLogListType

        var viewModel: ActionLogViewModel? = null

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?): View {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_actionlog_list, container, false)
            // A new view model is built on each view creation, so every onCreateView starts a
            // fresh load.
            this.viewModel = ActionLogViewModel(actionLogRestService)
            setToolbarTitle(null)
            // A fragment recreated by the system has this field unset but keeps its arguments, so
            // the type is restored from them here.
            if (!this::type.isInitialized) {
                arguments?.getString(ARG_TYPE)?.let { type = ActionLogListType.valueOf(it) }
            }
            initUI()
            initClickListeners()
            return binding.root
        }

        fun initUI() {
            val layoutManager = LinearLayoutManager(context)
            binding.actionloglist.setLayoutManager(layoutManager)
            val dividerItemDecoration = DividerItemDecoration(context, layoutManager.getOrientation())
            binding.actionloglist.addItemDecoration(dividerItemDecoration)
            // If neither the setter nor the arguments supplied a type, reading it here throws
            // UninitializedPropertyAccessException.
            when (type) {
                // Every emission builds a new adapter from apiData.data. The list is replaced rather
                // than appended to.
                ActionLogListType.APPOINTMENT_REMINDER -> viewModel?.loadActionLogsAppointments(localStorage.selectedAppointment.getId())?.observe(this, Observer { apiData: KmApiData<List<ActionLogDto>> ->
                    adapter = ActionLogListItemAdpater(requireContext()).also {
                        it.addActionLogs(apiData.data)
                    }
                    binding.actionloglist.adapter = adapter
                })
                // Poll reminders are keyed by the selected message's id, not by an appointment.
                ActionLogListType.POLL_REMINDER -> viewModel?.loadActionLogsMessage(localStorage.selectedMessage.getId())?.observe(this, Observer { apiData: KmApiData<List<ActionLogDto>> ->
                    adapter = ActionLogListItemAdpater(requireContext()).also {
                        it.addActionLogs(apiData.data)
                    }
                    binding.actionloglist.adapter = adapter
                })
            }
        }

        /**
         * Must be called before the view is created; it creates the arguments bundle if the
         * fragment has none.
         */
        fun setActionLogListType(type: ActionLogListType) {
            this.type = type
            (arguments ?: Bundle().also { arguments = it }).putString(ARG_TYPE, type.name)
        }

        private companion object {
            /**
             * Key under which the type's enum name is stored; ActionLogListType.valueOf turns it
             * back into the type.
             */
            const val ARG_TYPE = "actionLogListType"
        }

        /**
         * Empty hook called at the end of onCreateView.
         */
        fun initClickListeners() {}
    }
