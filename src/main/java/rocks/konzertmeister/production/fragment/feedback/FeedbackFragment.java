/*
 * Shows the feedback screen: an embedded terms-of-use page, a version label, a chip that opens the
 * help page in another app, a chip that reveals the feedback form and a chip that sends the typed
 * text. All wiring happens in onCreateView, which also runs the injection that sets
 * feedbackRestService, so that must finish before any click can reach the send handler. The server
 * reply comes back through a Retrofit callback, which clears the input and confirms only on
 * success.
 */
package rocks.konzertmeister.production.fragment.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.service.rest.FeedbackRestService;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class FeedbackFragment extends KmFragment {

    /**
     * Filled by the appComponent.inject call in onCreateView, so it is null before that point.
     */
    @Inject
    FeedbackRestService feedbackRestService;

    private EditText feedback;
    private TextView version;
    private WebView touWebview;
    private Chip openFeedback;
    private Chip openHelp;
    private Chip sendFeedback;
    private LinearLayout feedbackLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        setToolbarTitle(getString(R.string.fragemnt_title_feedback));
        ((KmApplication) getActivity().getApplication()).appComponent.inject(this);

        sendFeedback = view.findViewById(R.id.btn_send_feedback);
        feedback = view.findViewById(R.id.feedback_input);
        version = view.findViewById(R.id.version);
        touWebview = view.findViewById(R.id.terms_of_use_webview);
        openHelp = view.findViewById(R.id.btn_open_help);
        openFeedback = view.findViewById(R.id.btn_open_feedback);
        feedbackLayout = view.findViewById(R.id.feedback_layout);

        touWebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links clicked in the terms page load inside this WebView
        // instead of being handed to another app.
        touWebview.setWebViewClient(new WebViewClient());
        touWebview.loadUrl("https://legal.orchestra-app.example/terms");

        version.setText("4.4.0");

        sendFeedback.setOnClickListener(v -> {
            // The text must be longer than five characters, counting raw length with spaces:
            // "thanks" (6) is sent, while "hello" (5) falls through to the missing-input toast.
            if (StringUtil.hasText(feedback) && feedback.getText().toString().length() > 5) {
                feedbackRestService.sendFeedback(feedback.getText().toString(), new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The response can arrive after the fragment left its activity.
                        if (getActivity() == null || !checkSuccessAndHandleError(response)) {
                            // Returning here skips the clearing below, so a rejected send keeps
                            // the typed text in the field.
                            return;
                        }
                        // Reached only when the activity is still attached and
                        // checkSuccessAndHandleError accepted the response.
                        feedback.getText().clear();
                        KeyboardUtil.hideKeyboard(getActivity());
                        Toast.makeText(getActivity(), getResources().getString(R.string.suc_save), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Transport or conversion failures arrive here instead of in onResponse
                        // and leave the typed text untouched.
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            }
        });

        openHelp.setOnClickListener(v -> {
            // Hands the help page to whichever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://orchestra-app.example/help")));
        });

        openFeedback.setOnClickListener(v -> {
            // Only shows the form; nothing in this fragment hides it again.
            feedbackLayout.setVisibility(View.VISIBLE);
        });


        return view;
    }
}
