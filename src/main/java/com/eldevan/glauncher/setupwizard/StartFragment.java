/*
 * Shows a start screen whose primary button goes to StartSkipListener and whose secondary button
 * goes to StartNextListener, each created with this fragment. The layout is inflated and wired in
 * onCreateView.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.eldevan.glauncher.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StartFragment extends BaseFragment {
    private Button primaryButton;
    private Button secondaryButton;
    
    
    /**
     * Each listener receives this fragment, so a button click can act on it.
     */
    private void initViews (View view) {
        primaryButton = (Button) view.findViewById(R.id.primary_button);
        primaryButton.setOnClickListener(new StartSkipListener(this));
        secondaryButton = (Button) view.findViewById(R.id.secondary_button);
        secondaryButton.setOnClickListener(new StartNextListener(this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_fragment, container, false);
        initViews(view);
        return view;
    }
}
