/*
 * Shows the pinboard detail page through data binding: the layout is inflated, a
 * PinnwallDetailViewModel is built from the context and localStorage, and it is bound as the
 * layout's model.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPinnwallDetailBinding;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.viewmodel.PinnwallDetailViewModel;

public class PinnwallDetailFragment extends KmFragment {
    private FragmentPinnwallDetailBinding binding;
    PinnwallDetailViewModel pageViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pinnwall_detail, container, false);
        setHasOptionsMenu(true);

        // The model is created only when none exists, so re-creating the view on the same fragment
        // instance reuses it.
        if(pageViewModel == null)
            pageViewModel = new PinnwallDetailViewModel(getContext(), localStorage);

        initUI();

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
    }

    private void initClickListeners() {
    }
}
