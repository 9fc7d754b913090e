/*
 * Shows an organisation's external user pool in a list dialog and hands the tapped user to a
 * DialogCallback. `newInstance` (or every setter) must supply the callback, context, org id, REST
 * service and local storage before the dialog is shown, because `onCreateView` starts the load at
 * once. `loadExternalUsersForPool` fetches the pool asynchronously and builds a new adapter from
 * the result. Each row's remove action deletes that user on the server and, on success, calls the
 * same load method again, so the list is rebuilt from the server rather than edited in place. The
 * fragment is retained across configuration changes, and `onAttach` refreshes its stored context.
 */
package rocks.konzertmeister.production.dialog.externaluserpool;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ExternalKmUserListItemAdapter;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.dialog.ItemRemovedCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.model.user.ExternalKmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.util.CollectionUtil;

public class ExternalUserPoolSelectionDialog extends DialogFragment {

    /**
     * Receives the chosen ExternalKmUserDto; `onItemClick` dereferences it, so it must be set
     * before any row can be tapped.
     */
    private DialogCallback dialogCallback;
    private ExternalKmUserListItemAdapter externalKmUserListItemAdapter;
    /**
     * Backing list of the current adapter, replaced on every load; row positions index straight
     * into it because the adapter is built from this same list object.
     */
    private List<ExternalKmUserDto> externalUsers;

    /**
     * Used for the adapter and for error dialogs; set by `newInstance` and overwritten in
     * `onAttach`.
     */
    private Context context;
    /**
     * Id of the organisation whose pool is listed; the leader check and the delete request both
     * use it too.
     */
    private Long parentOrgContext;

    private OrgRestService orgRestService;
    private LocalStorage localStorage;

    private ListView externalUserPoolListView;
    private TextView cancel;
    private TextView noData;

    public ExternalUserPoolSelectionDialog() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because a DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_select_external_user_pool, container, false);
        getDialog().setTitle("");
        externalUserPoolListView = view.findViewById(R.id.external_user_pool_list);
        cancel = view.findViewById(R.id.external_user_pool_cancel);
        noData = view.findViewById(R.id.no_data);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        externalUserPoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // `pos` can index `externalUsers` directly since the adapter shows that exact list
                // in order.
                dialogCallback.onDismissDialog(externalUsers.get(pos));
                dismiss();
            }
        });

        // Loading starts only after the listeners are wired, so the asynchronous response always
        // finds the list view ready to take an adapter.
        loadExternalUsersForPool();

        return view;
    }

    private void loadExternalUsersForPool() {

        // Worked out before each request, so a reload after a deletion reads the user's leader
        // status for this org afresh; the adapter receives it to decide whether removal is
        // offered.
        boolean removeAllowed = localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(parentOrgContext);

        orgRestService.getExternalUserPoolForOrg(parentOrgContext, new Callback<List<ExternalKmUserDto>>() {

            @Override
            public void onResponse(Call<List<ExternalKmUserDto>> call, Response<List<ExternalKmUserDto>> response) {
                // On an error status the error dialog is shown and any adapter from an earlier
                // load stays in place.
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context).handleError();
                    return;
                }
                externalUsers = response.body();
                // A null or empty body becomes an empty list, so the adapter always gets a
                // non-null list, and the no-data label is made visible.
                if(CollectionUtil.isEmpty(externalUsers)){
                    externalUsers = new ArrayList<>();
                    noData.setVisibility(View.VISIBLE);
                }
                // A fresh adapter is created on every load instead of updating the previous one.
                externalKmUserListItemAdapter = new ExternalKmUserListItemAdapter(context,
                        R.layout.external_kmuser_list_item, externalUsers, removeAllowed, localStorage.getLoggedInUser(), new ItemRemovedCallback(){

                    @Override
                    public void onItemRemoved(Long externalUserId) {

                        // On success the whole pool is fetched again, which replaces
                        // `externalUsers` and the adapter; on an error status or a network failure
                        // the list is left as it was.
                        orgRestService.deleteExternalUserFromPool(parentOrgContext, externalUserId, new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                if(response.isSuccessful()) {
                                    loadExternalUsersForPool();
                                } else {
                                    new ErrorDisplayHelper(context).handleError();
                                }
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                new ErrorDisplayHelper(context).handleError();
                            }
                        });
                    }
                });

                externalUserPoolListView.setAdapter(externalKmUserListItemAdapter);
            }

            @Override
            public void onFailure(Call<List<ExternalKmUserDto>> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected only through setters, not an arguments Bundle, so retaining the
        // instance keeps them across configuration changes where a recreated fragment would have
        // them unset.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The retained instance outlives its Activity, so the current host replaces the stored context.
        this.context = context;
    }


    /**
     * Factory that wires every dependency the view code reads; `loadExternalUsersForPool` uses
     * `localStorage`, `orgRestService` and `parentOrgContext` as soon as the view is created.
     */
    public static ExternalUserPoolSelectionDialog newInstance(DialogCallback dialogCallback, Context context,
                                                              Long parentOrgContext, OrgRestService orgRestService, LocalStorage localStorage) {
        ExternalUserPoolSelectionDialog dialog = new ExternalUserPoolSelectionDialog();
        dialog.setDialogCallback(dialogCallback);
        // Only an initial value; `onAttach` replaces it with the current host.
        dialog.setContext(context);
        dialog.setParentOrgContext(parentOrgContext);
        dialog.setOrgRestService(orgRestService);
        dialog.setCancelable(true);
        dialog.setLocalStorage(localStorage);

        return dialog;
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setParentOrgContext(Long parentOrgContext) {this.parentOrgContext = parentOrgContext;}

    public void setOrgRestService(OrgRestService orgRestService) {
        this.orgRestService = orgRestService;
    }

    public void setLocalStorage(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }
}
