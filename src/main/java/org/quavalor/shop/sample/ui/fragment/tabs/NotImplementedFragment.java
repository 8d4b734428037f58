package org.quavalor.shop.sample.ui.fragment.tabs;

import androidx.fragment.app.Fragment;

import org.quavalor.shop.R;

/**
 * Placeholder for the tabs that have no screen yet.
 */
public class NotImplementedFragment extends Fragment {
    public NotImplementedFragment() {
        super(R.layout.fragment_not_implemented);
    }
}
