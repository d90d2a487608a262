/*
 * Click handler for the SOS control. If the SosManager instance reports saved SOS data, it opens
 * SosShow. Otherwise it opens SetupWizard with start index 4 and end index 7 and with the setup
 * wizard extra set to false.
 */
package com.eldevan.glauncher.widget;

import android.content.Intent;
import android.view.View;

import com.eldevan.glauncher.setupwizard.SetupWizard;
import com.eldevan.glauncher.setupwizard.SetupWizardExtras;
import com.eldevan.glauncher.sos.SosManager;
import com.eldevan.glauncher.sos.SosShow;

class SosClickListener implements View.OnClickListener {
	final ControlCenter center;
	SosClickListener(ControlCenter center){
		this.center = center;
	}
	@Override
	public void onClick(View v)
	{
    	Intent intento = new Intent();
    	// The choice is made at each click, so data saved after the view is built is picked up.
    	if (SosManager.getInstance(center.getContext()).hasSos()){
			center.getContext().startActivity(intento.setClass(center.getContext(),SosShow.class));    	
    	}else{
			intento.setClass(center.getContext(),SetupWizard.class);
			// These bounds set the range of wizard steps the wizard is told to run, as opposed to
			// the full flow.
			intento.putExtra(SetupWizardExtras.EXTRA_START_INDEX, 4);
			intento.putExtra(SetupWizardExtras.EXTRA_END_INDEX, 7);
			intento.putExtra(SetupWizardExtras.EXTRA_SETUP_WIZARD, false);
			center.getContext().startActivity(intento);
    	}
		
	}
	
}
