/*
 * Lets the user copy a calendar subscription (iCal) link to the clipboard, either a default link
 * or an extended one scoped to a chosen organisation. Two asynchronous loads fill the shared
 * state: the base link comes from the user REST service into icalBaseUrl, and the parent
 * organisations come from a cache into the spinner. Picking an organisation sets
 * selectedParentOrg, clears the global and history options, refreshes the pro markers and shows
 * the global section only to leaders of that organisation. Each copy button first checks that the
 * needed loads have answered, then builds the URL from the current checkbox state by appending
 * query parameters to the base link.
 */
package rocks.konzertmeister.production.fragment.appointment.ical;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.FilterTypListItemAdapter;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.IcalResultDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.ListViewUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

/**
 * Keeps no saved state of its own, so every rebuild of the view starts both loads again and resets
 * all checkboxes to their layout defaults, except the org-name box, which is forced on.
 */
public class AppointmentListIcalExportFragment extends KmFragment {

    private LinearLayout globalLayout;
    private CheckBox excludeNegativeReplyCheckBox;
    private ImageView excludeNegativeReplyCheckHelp;
    private CheckBox excludeMeetingPointCheckBox;
    private ImageView excludeMeetingPointCheckHelp;
    private ImageView excludeMeetingPointOrgHelp;
    private ImageView excludeNegativeReplyOrgHelp;
    private CheckBox globalCheckbox;
    private CheckBox historyCheckBox;
    private TextView copyDefaultLink;
    private TextView copyExtendedLink;
    private TextView openHelpLink;
    private ListView filterTypList;
    private FilterTypListItemAdapter filterTypListItemAdapter;
    private ImageView globalPro;
    private ImageView historyPro;
    private ImageView globalHelp;
    private ImageView historyHelp;
    private ImageView excludeNegativeOrgPro;
    private ImageView excludeMeetingPointOrgPro;
    private CheckBox excludeMeetingPointOrgCheckBox;
    private CheckBox excludeNegativeReplyOrgCheckBox;
    private Spinner orgSpinner;
    private LinearLayout includeOrgNameLayout;
    private CheckBox includeOrgNameCheckBox;
    private ArrayAdapter<String> icalExportOrgListItemAdapter;

    /**
     * Holds the organisations in the same order as the spinner's names, because the spinner's
     * selected position is used as an index into this list. It is null until loadOrgs answers, and
     * is then never null.
     */
    List<OrgDto> orgsForExport;
    /**
     * Null until the spinner reports a selection, and set back to null when nothing is selected.
     * While it is null, the extended link cannot be copied.
     */
    OrgDto selectedParentOrg;

    private ImageView includeOrgNameHelp;
    private ImageView includeOrgNamePro;

    /**
     * Null until getIcalLink answers with a body. The URL builders dereference it without a check,
     * so only the click handlers, which test it first, may call them.
     */
    private IcalResultDto icalBaseUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.wg_export_ical));
        View view = inflater.inflate(R.layout.fragment_appointment_list_ical_export, container, false);

        // Started before the views are bound because the request is asynchronous. Until it
        // answers, icalBaseUrl stays null and both copy buttons show the "waiting" toast and
        // request it again.
        loadIcalBaseUrl();

        globalLayout = view.findViewById(R.id.appointment_list_ical_global_layout);
        excludeNegativeReplyCheckBox = view.findViewById(R.id.appointment_list_ical_exclude_negative_reply_default_box);
        excludeMeetingPointCheckBox = view.findViewById(R.id.appointment_list_ical_exclude_meeting_point_default_box);
        excludeMeetingPointOrgCheckBox = view.findViewById(R.id.appointment_list_ical_exclude_meeting_point_org_box);
        excludeNegativeReplyCheckHelp = view.findViewById(R.id.appointment_list_ical_exclude_negative_reply_default_help);
        excludeMeetingPointCheckHelp = view.findViewById(R.id.appointment_list_ical_exclude_meeting_point_default_help);
        globalCheckbox = view.findViewById(R.id.appointment_list_ical_global_box);
        historyCheckBox = view.findViewById(R.id.appointment_list_ical_history_box);
        globalPro = view.findViewById(R.id.appointment_list_ical_global_pro);
        historyPro = view.findViewById(R.id.appointment_list_ical_history_pro);
        historyHelp = view.findViewById(R.id.appointment_list_ical_history_help);
        globalHelp = view.findViewById(R.id.appointment_list_ical_global_help);

        copyDefaultLink = view.findViewById(R.id.appointment_list_ical_copy_default);
        copyExtendedLink = view.findViewById(R.id.appointment_list_ical_copy_extended);
        openHelpLink = view.findViewById(R.id.appointment_list_ical_open_help);
        filterTypList = view.findViewById(R.id.appointment_list_ical_select_apptype);
        excludeNegativeOrgPro = view.findViewById(R.id.appointment_list_ical_exclude_negative_reply_org_pro);
        excludeMeetingPointOrgPro = view.findViewById(R.id.appointment_list_ical_exclude_meeting_point_org_pro);
        excludeNegativeReplyOrgCheckBox = view.findViewById(R.id.appointment_list_ical_exclude_negative_reply_org_box);
        excludeNegativeReplyOrgHelp = view.findViewById(R.id.appointment_list_ical_exclude_negative_reply_org_help);
        excludeMeetingPointOrgHelp = view.findViewById(R.id.appointment_list_ical_exclude_meeting_point_org_help);
        includeOrgNameLayout = view.findViewById(R.id.appointment_list_ical_orgname_layout);

        // Defaults to checked, so a global extended link carries includeOrgName=true unless the
        // user unticks it.
        includeOrgNameCheckBox = view.findViewById(R.id.appointment_list_ical_orgname_box);
        includeOrgNameCheckBox.setChecked(true);
        includeOrgNameHelp = view.findViewById(R.id.appointment_list_ical_orgname_help);
        includeOrgNamePro = view.findViewById(R.id.appointment_list_ical_orgname_pro);

        ImageView orgIcon = view.findViewById(R.id.appointment_list_ical_org_icon);
        Drawable orgIconDrawable = ContextCompat.getDrawable(getContext(), OrgIconUtil.getDrawable());
        orgIcon.setImageDrawable(orgIconDrawable);

        // The type filter and the org-name row only affect the global variant of the extended
        // link, so they start hidden and the global checkbox listener reveals them.
        filterTypList.setVisibility(View.GONE);
        includeOrgNameLayout.setVisibility(View.GONE);

        HelpDialogHelper.attachHelp(historyHelp, getContext(), R.string.hlp_ical_export_history);
        HelpDialogHelper.attachHelp(globalHelp, getContext(), R.string.hlp_ical_export_global);
        // The default and the organisation variants of the two exclude options share the same help
        // texts.
        HelpDialogHelper.attachHelp(excludeNegativeReplyCheckHelp, getContext(), R.string.hlp_ical_export_exclude_negative);
        HelpDialogHelper.attachHelp(excludeNegativeReplyOrgHelp, getContext(), R.string.hlp_ical_export_exclude_negative);
        HelpDialogHelper.attachHelp(excludeMeetingPointCheckHelp, getContext(), R.string.hlp_ical_export_exclude_meetingpoints);
        HelpDialogHelper.attachHelp(excludeMeetingPointOrgHelp, getContext(), R.string.hlp_ical_export_exclude_meetingpoints);
        HelpDialogHelper.attachHelp(includeOrgNameHelp, getContext(), R.string.hlp_ical_export_include_orgname);

        copyDefaultLink.setOnClickListener(c -> {
            if (icalBaseUrl == null) {
                loadIcalBaseUrl();
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.info_waiting_for_context_load),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            copyDefaultLinkToClipboard();
        });

        copyExtendedLink.setOnClickListener(c -> {
            // Both missing pieces lead to the same toast, but only the base link is requested
            // again here. A missing organisation is filled in by the spinner once loadOrgs
            // answers.
            if (icalBaseUrl == null || selectedParentOrg == null) {
                if (icalBaseUrl == null) {
                    loadIcalBaseUrl();
                }
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.info_waiting_for_context_load),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The pro markers only signal the restriction, and this check is what actually blocks
            // copying for an organisation without pro. Both the check and the markers use
            // PaymentUtil.isProAvailable on selectedParentOrg.
            if (!PaymentUtil.isProAvailable(selectedParentOrg)) {
                paymentDialog.showProNotAvailable(selectedParentOrg, getContext());
                return;
            }

            copyExtendedLinkToClipboard();
        });

        // Opens the external help page with an ACTION_VIEW intent, which Android hands to whatever
        // app handles web links.
        openHelpLink.setOnClickListener(c -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://calendar-help.example/de/help/116-help-de/349-help-calendar-de"));
            startActivity(browserIntent);
        });

        // While global is checked, the org-level negative-reply box is unticked and locked, so
        // getExtendedCalendarUrl never appends hideNegative together with global=true. Unchecking
        // only re-enables the box and does not restore its earlier value.
        globalCheckbox.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                excludeNegativeReplyOrgCheckBox.setChecked(false);
                excludeNegativeReplyOrgCheckBox.setEnabled(false);
            } else {
                excludeNegativeReplyOrgCheckBox.setEnabled(true);
            }
            filterTypList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            includeOrgNameLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        orgSpinner = view.findViewById(R.id.appointment_list_ical_org_spinner);
        orgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position indexes orgsForExport directly; this holds because getOrgNames builds
                // the spinner items from that list in the same order.
                selectedParentOrg = orgsForExport.get(position);
                updateProAvailable();

                // Resets the options chosen for the previous organisation. If global was on, this
                // fires its listener, which hides the type list and org-name row again and
                // re-enables the negative-reply box. If it was already off, no listener runs, and
                // the views are already in that state.
                globalCheckbox.setChecked(false);
                historyCheckBox.setChecked(false);

                // Only leaders of the selected organisation see the global section. Since global
                // was just cleared, a non-leader cannot produce a link with global=true.
                if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedParentOrg.getId())) {
                    globalLayout.setVisibility(View.VISIBLE);
                } else {
                    globalLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedParentOrg = null;
            }
        });

        loadOrgs();
        loadAppointmentTypes();

        return view;
    }

    /**
     * Sets up the appointment type list while it is still hidden. The adapter receives no items
     * here, and getSelection later supplies the ticked types. The height is then fixed from the
     * list items through ListViewUtil.
     */
    private void loadAppointmentTypes() {
        filterTypListItemAdapter = new FilterTypListItemAdapter(getActivity(), R.layout.fragment_filter_typ_list_item);
        filterTypList.setAdapter(filterTypListItemAdapter);

        ListViewUtil.setListViewHeightBasedOnItems(filterTypList);
    }

    private void loadIcalBaseUrl() {
        kmUserRestService.getIcalLink(new Callback<IcalResultDto>() {
            @Override
            public void onResponse(Call<IcalResultDto> call, Response<IcalResultDto> response) {
                // body() is null for an unsuccessful HTTP response, and a failure leaves the field
                // untouched. In either case the next copy click requests it again.
                icalBaseUrl = response.body();
            }

            @Override
            public void onFailure(Call<IcalResultDto> call, Throwable t) {
                // icalBaseUrl stays null, so the next copy click requests it again.
            }
        });
    }

    private void loadOrgs() {
        // The context is captured before the asynchronous cache read so that both callbacks build
        // their adapters with it.
        final Context context = getContext();
        parentOrgsMemberCache.getParentOrgs(new ReadCacheCallback<List<OrgDto>>() {
            @Override
            public void onSuccess(List<OrgDto> result) {
                orgsForExport = result;

                // A null or empty result becomes an empty list, so getOrgNames and the spinner
                // never see null. With no entries the spinner selects nothing, selectedParentOrg
                // stays null, and the extended copy only shows the waiting toast.
                if (CollectionUtil.isEmpty(orgsForExport)) {
                    orgsForExport = new ArrayList<>();
                }

                icalExportOrgListItemAdapter = new ArrayAdapter<>(context,
                        R.layout.support_simple_spinner_dropdown_item, getOrgNames());

                orgSpinner.setAdapter(icalExportOrgListItemAdapter);
            }

            @Override
            public void onFailure(Throwable t) {
                // Treated the same as an empty result: the spinner gets an adapter with no items,
                // and no error is shown.
                orgsForExport = new ArrayList<>();

                icalExportOrgListItemAdapter = new ArrayAdapter<>(context,
                        R.layout.support_simple_spinner_dropdown_item, getOrgNames());

                orgSpinner.setAdapter(icalExportOrgListItemAdapter);
            }
        });
    }

    /**
     * Returns one display name per organisation in list order, or an empty list while
     * orgsForExport is still null.
     */
    private List<String> getOrgNames() {
        List<String> orgNames = new ArrayList<>();
        if (orgsForExport != null) {
            for (OrgDto org : orgsForExport) {
                orgNames.add(org.getName());
            }
        }
        return orgNames;
    }

    /**
     * The first parameter opens the query with "?orgId=", so every later one uses "&". The type
     * filter and the org name are added only for a global link. For example, base X, org 7, global
     * with org name, types 3 and 5 ticked, and history gives
     * X?orgId=7&global=true&includeOrgName=true&appointmentTypeIds=3,5&history=true.
     */
    private String getExtendedCalendarUrl() {
        if (selectedParentOrg == null)
            return null;

        StringBuilder extendedUrl = new StringBuilder(icalBaseUrl.getIcalURL().toString());

        extendedUrl.append("?orgId=");
        extendedUrl.append(selectedParentOrg.getId());

        if (globalCheckbox.isChecked()) {
            extendedUrl.append("&global=true");

            if (includeOrgNameCheckBox.isChecked()){
                extendedUrl.append("&includeOrgName=true");
            } else {
                extendedUrl.append("&includeOrgName=false");
            }

            // An empty selection omits appointmentTypeIds entirely rather than sending an empty
            // value.
            if (CollectionUtil.isNotEmpty(filterTypListItemAdapter.getSelection())) {
                // Joins the ids with commas and no trailing separator, so a single ticked type 4
                // yields appointmentTypeIds=4.
                boolean isfirst = true;
                extendedUrl.append("&appointmentTypeIds=");
                for (AppointmentType appointmentType : filterTypListItemAdapter.getSelection()) {
                    if (isfirst) {
                        extendedUrl.append(appointmentType.getId());
                        isfirst = false;
                    } else {
                        extendedUrl.append(",");
                        extendedUrl.append(appointmentType.getId());
                    }
                }
            }
        }

        if (historyCheckBox.isChecked()) {
            extendedUrl.append("&history=true");
        }

        if (excludeNegativeReplyOrgCheckBox.isChecked()) {
            extendedUrl.append("&hideNegative=true");
        }

        if (excludeMeetingPointOrgCheckBox.isChecked()) {
            extendedUrl.append("&excludeMeetingPoints=true");
        }

        return extendedUrl.toString();
    }

    /**
     * hasParam decides whether the second option opens the query or extends it. Both boxes ticked
     * gives base?hideNegative=true&excludeMeetingPoints=true. Only meeting points gives
     * base?excludeMeetingPoints=true. Neither returns the base link unchanged.
     */
    private String getDefaultCalendarUrl() {
        StringBuilder defaultUrl = new StringBuilder(icalBaseUrl.getIcalURL().toString());
        boolean hasParam = false;
        if (excludeNegativeReplyCheckBox.isChecked()) {
            defaultUrl.append("?hideNegative=true");
            hasParam = true;
        }

        if (excludeMeetingPointCheckBox.isChecked()) {
            defaultUrl.append(hasParam ? "&" : "?");
            defaultUrl.append("excludeMeetingPoints=true");
        }

        return defaultUrl.toString();
    }

    /**
     * Replaces the system clipboard's primary clip with the extended URL as plain text and
     * confirms with a toast. The caller has already ensured that the base link and the
     * organisation are present.
     */
    private void copyExtendedLinkToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Ensemblo Extended iCal Link", getExtendedCalendarUrl());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(),
                getResources().getString(R.string.info_link_copied_to_clipboard),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as the extended variant but with the default URL. Its caller only requires icalBaseUrl
     * to be loaded, since no organisation is involved.
     */
    private void copyDefaultLinkToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Ensemblo Default iCal Link", getDefaultCalendarUrl());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(),
                getResources().getString(R.string.info_link_copied_to_clipboard),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a pro marker on each of the five organisation-level options when the selected
     * organisation lacks pro, and hides them otherwise. It does nothing while no organisation is
     * selected, so the markers keep their layout state until the first selection.
     */
    private void updateProAvailable() {
        if (selectedParentOrg == null)
            return;

        boolean proNotAvailable = !PaymentUtil.isProAvailable(selectedParentOrg);

        globalPro.setVisibility(proNotAvailable ? View.VISIBLE : View.GONE);
        historyPro.setVisibility(proNotAvailable ? View.VISIBLE : View.GONE);
        excludeNegativeOrgPro.setVisibility(proNotAvailable ? View.VISIBLE : View.GONE);
        includeOrgNamePro.setVisibility(proNotAvailable ? View.VISIBLE : View.GONE);
        excludeMeetingPointOrgPro.setVisibility(proNotAvailable ? View.VISIBLE : View.GONE);

    }
}
