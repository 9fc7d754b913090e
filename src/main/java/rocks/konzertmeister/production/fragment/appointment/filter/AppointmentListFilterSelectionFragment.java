/*
 * Screen where the user picks how the appointment list is filtered: parent organisations,
 * appointment types, answer and activation status, tags, a start date and, for leaders of any
 * organisation, an include-all setting. onCreateView builds the inputs and fills them from the
 * filter passed to setSelectedFilter, with organisations arriving asynchronously from a cache. On
 * approve, the selections are collected into an AppointmentFilterInputDto handed to the
 * FragmentCallback, while reset hands over null. Both then pop this fragment off the back stack,
 * so setFragmentCallback must be called before either can run.
 */
package rocks.konzertmeister.production.fragment.appointment.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.FilterActivationStatusListItemAdapter;
import rocks.konzertmeister.production.adapter.FilterAnswerStatusListItemAdapter;
import rocks.konzertmeister.production.adapter.FilterOrgListItemAdapter;
import rocks.konzertmeister.production.adapter.FilterTypListItemAdapter;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.dialog.KmDatePickerDialog;
import rocks.konzertmeister.production.dialog.ValueChangedCallback;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.appointment.ActivationStatus;
import rocks.konzertmeister.production.model.appointment.AnswerStatus;
import rocks.konzertmeister.production.model.appointment.AppFilterDateMode;
import rocks.konzertmeister.production.model.appointment.AppFilterSettings;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.tag.TagIdsInputDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;
import rocks.konzertmeister.production.util.ListViewUtil;

public class AppointmentListFilterSelectionFragment extends KmCancelApproveFragment {

    private ImageView includaAllHelp;
    private LinearLayout inlcudeAllLayout;
    private CheckBox includeAllBox;
    private List<OrgDto> selectedParentOrgs;
    private List<AppointmentType> selectedAppointmentTypes;
    private List<AnswerStatus> selectedAnswerStatus;
    private List<ActivationStatus> selectedActivationStatus;
    private FilterOrgListItemAdapter filterOrgListItemAdapter;
    private ListView filterOrgList;
    private FilterAnswerStatusListItemAdapter filterAnswerStatusListItemAdapter;
    private ListView filterAnswerStatusList;
    private FilterActivationStatusListItemAdapter filterActivationStatusListItemAdapter;
    private ListView filterActivationStatusList;
    private FilterTypListItemAdapter filterTypListItemAdapter;
    private EditText appointmentTags;
    private ChipGroup tagGroup;
    private TagGroupAdapter tagGroupAdapter;
    private ListView filterTypList;
    private Chip resetFilterBtn;
    private EditText filterStartDate;
    private EditText filterEndDate;
    private KmDatePickerDialog startDialog;
    private KmDatePickerDialog endDialog;
    /**
     * Updated by the picker callbacks and by resetFilter, which also pushes both values back into
     * the dialogs.
     */
    private Calendar filterStart;
    private Calendar filterEnd;

    private List<OrgDto> orgsForFilter;
    /**
     * Filter the screen opened with. Null means no filter was active, which also hides the reset
     * chip, and resetFilter clears it.
     */
    private AppointmentFilterInputDto preselectedFilter;

    /**
     * Receives the built filter on approve, or null on reset.
     */
    private FragmentCallback fragmentCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setupToolbar(null, null);
        View view = inflater.inflate(R.layout.fragment_appointment_list_select_filter, container, false);

        resetFilterBtn = view.findViewById(R.id.btn_reset_filter);
        inlcudeAllLayout = view.findViewById(R.id.appointment_filter_include_all_layout);
        includeAllBox = view.findViewById(R.id.appointment_filter_include_all_box);
        includaAllHelp = view.findViewById(R.id.appointment_filter_include_all_help);
        HelpDialogHelper.attachHelp(includaAllHelp, getContext(), R.string.hlp_filter_include_all_appointments);

        // The include-all option is only shown to users who lead at least one organisation.
        if (localStorage.getLoggedInUser().isLoggedInUserLeaderOfAnyOrg()) {
            inlcudeAllLayout.setVisibility(View.VISIBLE);
        } else {
            inlcudeAllLayout.setVisibility(View.GONE);
        }

        filterStartDate = view.findViewById(R.id.appointment_filter_start_date);
        // Input type, focus and key listener are all removed so the keyboard never opens and the
        // text can't be edited by hand. The shown date is set through the KmDatePickerDialog given
        // this field below.
        filterStartDate.setInputType(InputType.TYPE_NULL);
        filterStartDate.setFocusable(false);
        filterStartDate.setKeyListener(null);

        filterEndDate = view.findViewById(R.id.appointment_filter_end_date);
        filterEndDate.setInputType(InputType.TYPE_NULL);
        filterEndDate.setFocusable(false);
        filterEndDate.setKeyListener(null);

        // The dialogs are fields, so when the view is built again for the same fragment instance
        // they are kept and only pointed at the new EditText. The default date is set only on
        // first creation, so a date picked earlier survives.
        if (this.startDialog == null) {
            this.startDialog = new KmDatePickerDialog(filterStartDate, getContext(), new ValueChangedCallback() {
                @Override
                public void onValueChanged(Object newValue) {
                    filterStart = (Calendar) newValue;
                }
            });

            // The default start is the start of today: for example, a current time of 14:30
            // becomes 00:00:00.000 of the same day.
            final Calendar c = new GregorianCalendar();
            c.setTime(new Date());
            c.setTime(new Date());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            this.startDialog.updateSelected(c);

        } else {
            this.startDialog.refresh(filterStartDate);
        }

        if (this.endDialog == null) {
            this.endDialog = new KmDatePickerDialog(filterEndDate, getContext(), new ValueChangedCallback() {
                @Override
                public void onValueChanged(Object newValue) {
                    filterEnd = (Calendar) newValue;
                }
            });

            // The default end is six months ahead at 23:59:59 of that day. Calendar.add clamps the
            // day of month, so the 31st becomes the 30th when the target month has 30 days.
            final Calendar c = new GregorianCalendar();
            c.setTime(new Date());
            c.add(Calendar.MONTH, 6);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            c.set(Calendar.SECOND, 59);
            this.endDialog.updateSelected(c);

        } else {
            this.endDialog.refresh(filterEndDate);
        }


        // A preselected start overrides the default and any earlier pick, since this runs after
        // the dialog setup on every view creation.
        if (preselectedFilter != null && preselectedFilter.getFilterStart() != null) {
            startDialog.updateSelected(preselectedFilter.getFilterStart());
        }

        resetFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });

        // Reset is only offered when the screen opened with an active filter.
        if (preselectedFilter != null) {
            resetFilterBtn.setVisibility(View.VISIBLE);
        } else {
            resetFilterBtn.setVisibility(View.GONE);
        }

        filterOrgList = view.findViewById(R.id.appointment_filter_org_list);
        filterTypList = view.findViewById(R.id.appointment_filter_typ_list);
        filterAnswerStatusList = view.findViewById(R.id.appointment_filter_answerstatus_list);
        filterActivationStatusList = view.findViewById(R.id.appointment_filter_activationstatus_list);

        appointmentTags = view.findViewById(R.id.comp_assign_tags_input);
        tagGroup = view.findViewById(R.id.comp_assign_tags_chips);

        appointmentTags.setInputType(InputType.TYPE_NULL);
        appointmentTags.setFocusable(false);
        appointmentTags.setKeyListener(null);

        // The listeners and callbacks below run later, so they use this captured context.
        final Context context = this.getContext();
        // Starts with an empty chip group; preselected tags arrive later from the REST call below.
        tagGroupAdapter = TagGroupAdapter.fromTagItems(context, tagGroup, new ArrayList<TagDto>(), true, TagDisplayMode.BIG);

        if (preselectedFilter != null && CollectionUtil.isNotEmpty(preselectedFilter.getTagIds())) {
            TagIdsInputDto tagInput = new TagIdsInputDto();
            tagInput.setTagIds(preselectedFilter.getTagIds());
            // Only the preselected ids are sent. The chips appear once the call returns
            // successfully; on an error response or a failure they stay empty.
            tagRestService.getTagsByIds(tagInput, new Callback<List<TagDto>>() {
                @Override
                public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                    if (response.isSuccessful()) {
                        tagGroupAdapter.addAll(response.body());
                    }
                }

                @Override
                public void onFailure(Call<List<TagDto>> call, Throwable t) {
                }
            });
        }

        appointmentTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AssignTagsDialog assignTagsDialog = new AssignTagsDialog(context, tagRestService, localStorage, false, TagSuggestionMode.APPOINTMENT_GLOABL, null, new DialogCallback() {
                    @Override
                    public void onDismissDialog(Object resultValue) {
                        // A null result leaves the chips as they were; otherwise the chosen tags
                        // replace the current ones.
                        if (resultValue != null) {
                            List<TagDto> selectedTags = (List<TagDto>) resultValue;
                            tagGroupAdapter.init(selectedTags);
                        }
                    }
                });

                assignTagsDialog.show();
            }
        });

        // Organisations load asynchronously, so filterOrgListItemAdapter may still be null after
        // the other three lists are ready.
        loadOrgs();
        loadAppointmentTypes();
        loadAnserStatusOptions();
        loadActivationStatusOptions();

        return view;
    }


    private void loadAppointmentTypes() {
        filterTypListItemAdapter = new FilterTypListItemAdapter(getActivity(), R.layout.fragment_filter_typ_list_item);
        filterTypList.setAdapter(filterTypListItemAdapter);

        ListViewUtil.setListViewHeightBasedOnItems(filterTypList);

        // Preselected types are mapped from their ids to AppointmentType values and marked in the
        // adapter.
        if (preselectedFilter != null && preselectedFilter.getTypIds() != null) {

            List<AppointmentType> selectedApptTypes = AppointmentType.getByIds(preselectedFilter.getTypIds());

            filterTypListItemAdapter.preselect(selectedApptTypes);
        }
    }

    /**
     * The answer and activation status lists get no preselection from preselectedFilter.
     */
    private void loadAnserStatusOptions() {
        filterAnswerStatusListItemAdapter = new FilterAnswerStatusListItemAdapter(getActivity(), R.layout.fragment_filter_answerstatus_list_item);
        filterAnswerStatusList.setAdapter(filterAnswerStatusListItemAdapter);

        ListViewUtil.setListViewHeightBasedOnItems(filterAnswerStatusList);
    }

    private void loadActivationStatusOptions() {
        filterActivationStatusListItemAdapter = new FilterActivationStatusListItemAdapter(getActivity(), R.layout.fragment_filter_activationstatus_list_item);
        filterActivationStatusList.setAdapter(filterActivationStatusListItemAdapter);

        ListViewUtil.setListViewHeightBasedOnItems(filterActivationStatusList);
    }

    private void loadOrgs() {

        final Context context = getContext();

        // Both cache outcomes install an organisation adapter, and that adapter is what lets
        // onOptionsItemSelected go on to build a filter.
        parentOrgsMemberCache.getParentOrgs(new ReadCacheCallback<List<OrgDto>>() {
            @Override
            public void onSuccess(List<OrgDto> orgDtoList) {
                orgsForFilter = orgDtoList;

                // A null or empty result becomes an empty list, so the adapter always gets a list.
                if (CollectionUtil.isEmpty(orgsForFilter)) {
                    orgsForFilter = new ArrayList<>();
                }

                filterOrgListItemAdapter = new FilterOrgListItemAdapter(context, R.layout.fragment_filter_org_list_item, orgsForFilter);

                if (preselectedFilter != null && preselectedFilter.getParentOrgIds() != null) {

                    // Keeps only loaded organisations whose ids are in the preselected filter, and
                    // drops ids with no matching organisation. For example, ids [3, 9] checked
                    // against loaded orgs 3 and 5 preselect only org 3.
                    List<OrgDto> selectedOrgs = new ArrayList<>();

                    for (OrgDto org : orgsForFilter) {
                        if (preselectedFilter.getParentOrgIds().contains(org.getId())) {
                            selectedOrgs.add(org);
                        }
                    }

                    filterOrgListItemAdapter.preselect(selectedOrgs);
                }

                filterOrgList.setAdapter(AppointmentListFilterSelectionFragment.this.filterOrgListItemAdapter);

                ListViewUtil.setListViewHeightBasedOnItems(filterOrgList);

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the list is shown empty, so no organisation can be selected.
                orgsForFilter = new ArrayList<>();
                filterOrgListItemAdapter = new FilterOrgListItemAdapter(context, R.layout.fragment_filter_org_list_item, orgsForFilter);
                filterOrgList.setAdapter(filterOrgListItemAdapter);
            }
        });
    }

    /**
     * Restores the defaults and then leaves the screen. It clears the preselection and the dates,
     * empties the tags, resets every adapter created so far, unchecks include-all, passes null to
     * the callback and pops the back stack.
     */
    private void resetFilter() {

        this.preselectedFilter = null;

        // Uses the same defaults as onCreateView: the start of today, and six months ahead at
        // 23:59:59.
        this.filterStart = new GregorianCalendar();
        this.filterStart.setTime(new Date());
        this.filterStart.set(Calendar.HOUR_OF_DAY, 0);
        this.filterStart.set(Calendar.MINUTE, 0);
        this.filterStart.set(Calendar.SECOND, 0);
        this.filterStart.set(Calendar.MILLISECOND, 0);

        this.filterEnd = new GregorianCalendar();
        this.filterEnd.setTime(new Date());
        this.filterEnd.add(Calendar.MONTH, 6);
        this.filterEnd.set(Calendar.HOUR_OF_DAY, 23);
        this.filterEnd.set(Calendar.MINUTE, 59);
        this.filterEnd.set(Calendar.SECOND, 59);

        this.selectedParentOrgs = null;
        this.selectedAppointmentTypes = null;

        tagGroupAdapter.init(null);

        // Each adapter is null-checked because organisations load asynchronously and may not have
        // an adapter yet.
        if (this.filterTypListItemAdapter != null) {
            this.filterTypListItemAdapter.reset();
        }

        if (this.filterOrgListItemAdapter != null) {
            this.filterOrgListItemAdapter.reset();
        }

        if (this.filterAnswerStatusListItemAdapter != null) {
            this.filterAnswerStatusListItemAdapter.reset();
        }

        if (this.filterActivationStatusListItemAdapter != null) {
            this.filterActivationStatusListItemAdapter.reset();
        }

        this.startDialog.updateSelected(filterStart);
        this.endDialog.updateSelected(filterEnd);

        this.includeAllBox.setChecked(false);


        // The callback gets null here, where approve passes the built filter.
        fragmentCallback.onCloseFragment(false, null);
        resetNavigation();
        getFragmentManager().popBackStack();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Until the organisation cache has answered, no filter can be built, so the menu event is
        // left unhandled.
        if (filterOrgListItemAdapter == null) {
            return false;
        }

        // The type, answer status and activation status adapters are taken to exist, because
        // onCreateView creates them synchronously.
        selectedParentOrgs = filterOrgListItemAdapter.getSelection();
        selectedAppointmentTypes = filterTypListItemAdapter.getSelection();
        this.selectedAnswerStatus = filterAnswerStatusListItemAdapter.getSelection();
        this.selectedActivationStatus = filterActivationStatusListItemAdapter.getSelection();

        // A status is sent only when exactly one option is ticked. For example, one ticked answer
        // status becomes a one-item list, while zero or two ticked leave the list unset.
        AnswerStatus selectedAnswerStatus = null;
        if (this.selectedAnswerStatus != null && this.selectedAnswerStatus.size() == 1) {
            selectedAnswerStatus = this.selectedAnswerStatus.get(0);
        }

        ActivationStatus selectedActivationStatus = null;
        if (this.selectedActivationStatus != null && this.selectedActivationStatus.size() == 1) {
            selectedActivationStatus = this.selectedActivationStatus.get(0);
        }

        AppointmentFilterInputDto appointmentFilterInput = new AppointmentFilterInputDto();
        appointmentFilterInput.setTagIds(tagGroupAdapter.getTagsIds());
        appointmentFilterInput.setParentOrgIds(new IdExtractorUtil<OrgDto>().extractIds(selectedParentOrgs));
        // Type ids go out as integers from getIdInt. With no selection, an empty list is sent
        // rather than null.
        List<Integer> typIds = new ArrayList<>();
        if (selectedAppointmentTypes != null) {
            for (AppointmentType type : selectedAppointmentTypes) {
                typIds.add(type.getIdInt());
            }
        }
        appointmentFilterInput.setTypIds(typIds);
        if (selectedAnswerStatus != null) {
            appointmentFilterInput.setAnswerStatusList(Collections.singletonList(selectedAnswerStatus));
        }
        if (selectedActivationStatus != null) {
            appointmentFilterInput.setActivationStatusList(Collections.singletonList(selectedActivationStatus));
        }
        // The start date comes from the dialog's current selection, and the date mode is always
        // FROM_DATE.
        appointmentFilterInput.setFilterStart(startDialog.getSelected());
        appointmentFilterInput.setDateMode(AppFilterDateMode.FROM_DATE);
        // INCLUDE_ALL is added only if the box is ticked; otherwise no settings are set.
        if (includeAllBox.isChecked()) {
            appointmentFilterInput.setSettings(Collections.singletonList(AppFilterSettings.INCLUDE_ALL));
        }

        // The filter is built for every menu item, but only the approve item hands it to the
        // callback. Other items go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                fragmentCallback.onCloseFragment(false, appointmentFilterInput);
                resetNavigation();
                this.getFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    /**
     * Takes effect only if called before the view is created, since onCreateView and the list
     * loaders read it.
     */
    public void setSelectedFilter(AppointmentFilterInputDto filter) {
        this.preselectedFilter = filter;
    }
}
