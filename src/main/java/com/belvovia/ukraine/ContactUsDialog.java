/*
 * Dialog that inflates the contact layout and keeps references to two of its text views, one as
 * email and one as twitter, without changing their content.
 */
package com.belvovia.ukraine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

public class ContactUsDialog extends AppCompatDialogFragment {
    TextView email;
    TextView twitter;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing viewGroup as root attaches the inflated layout to it.
        return layoutInflater.inflate(R.layout.contact_dialog, viewGroup);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.email = view.findViewById(R.id.second);
        this.twitter = view.findViewById(R.id.forth);
    }
}
