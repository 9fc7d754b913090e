/*
 * Reports a failed list load. It first puts the list screen back at rest by stopping the
 * pull-to-refresh spinner, showing the empty-state text and hiding the progress bar, then shows a
 * modal error dialog. Which of those views are touched depends on the constructor used: views not
 * passed in stay null and are skipped. An IOException gives a temporary no-network dialog, and any
 * other throwable gives the general error dialog with an option to mail its stack trace to
 * support.
 */
package rocks.konzertmeister.production.dialog.error;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import rocks.konzertmeister.production.R;

public class ListViewErrorDisplayHelper
{
    private Activity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    /**
     * Empty-state label, set visible on every handled error whatever the throwable.
     */
    private TextView noData;

    public ListViewErrorDisplayHelper(SwipeRefreshLayout swipeRefreshLayout, Activity activity, TextView noData)
    {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.activity = activity;
        this.noData = noData;
    }

    public ListViewErrorDisplayHelper(SwipeRefreshLayout swipeRefreshLayout, Activity activity, TextView noData, ProgressBar progressBar)
    {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.activity = activity;
        this.noData = noData;
        this.progressBar = progressBar;
    }

    public ListViewErrorDisplayHelper(SwipeRefreshLayout swipeRefreshLayout, Activity activity)
    {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.activity = activity;
    }

    /**
     * The view resets run before the throwable is checked, so they also happen for network errors
     * and for a null throwable; with a null activity nothing is changed at all.
     */
    public void handleError(Throwable t)
    {
        if (activity == null)
        {
            return;
        }

        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (noData != null)
        {
            noData.setVisibility(View.VISIBLE);
        }

        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }

        // instanceof is false for null, so a null throwable gets the general dialog.
        if (t instanceof IOException)
        {
            handleNoNetworkTemp();
            return;
        }

        String header = activity.getResources().getString(R.string.err_general_header);
        String body = activity.getResources().getString(R.string.err_general_body);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(header);
        builder.setMessage(body);
        builder.setCancelable(false);
        builder.setNeutralButton("OK", null);
        // A null throwable skips the support button and leaves only OK.
        if (t != null)
        {
            builder.setPositiveButton(activity.getString(R.string.err_send_support),
                    new DialogInterface.OnClickListener()
                    {
                        // The anonymous listener can read t because the parameter is never
                        // reassigned; the full trace is only formatted when the button is pressed.
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            final StringWriter sw = new StringWriter();
                            final PrintWriter pw = new PrintWriter(sw);
                            t.printStackTrace(pw);
                            final String stackTrace = sw.toString();

                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.err_send_support_subject));
                            intent.putExtra(Intent.EXTRA_TEXT, stackTrace);
                            // The chooser lets the user pick the mail app; the stack trace goes in
                            // as the plain-text body.
                            activity.startActivity(Intent.createChooser(intent, "Send Email"));
                        }
                    });
        }

        // The dialog is non-cancelable, so the user has to press OK or the support button to close
        // it.
        builder.show();
    }

    /**
     * Shows the fixed no-network title and text with only an OK button, and no option to mail a
     * trace.
     */
    private void handleNoNetworkTemp()
    {
        String header = activity.getResources().getString(R.string.err_no_network_header_temp);
        String body = activity.getResources().getString(R.string.err_no_network_body_temp);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(header);
        builder.setMessage(body);
        builder.setCancelable(false);
        builder.setNeutralButton("OK", null);
        builder.show();
    }

}
