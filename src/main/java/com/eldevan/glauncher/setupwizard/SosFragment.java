/*
 * Drives one of three SOS setup screens, chosen by stepIndex through setSelectedMode. Screens 0
 * and 1 list SOS contacts loaded from SosManager, with true and false respectively. Screen 2 hides
 * that content and shows the done layout. onCreateView sets up the top bar and binds views, then
 * bindViews calls refreshStep to fill in the step label, texts, image, visibility and contact
 * rows. Contact rows, the delete confirmation, the add-contact choice and the copy action route
 * clicks through small listener objects that hold this fragment. On screen 0, two radio options
 * appear only with a FlashlightConfig and two SIMs, and their choice is stored through SosManager.
 */
package com.eldevan.glauncher.setupwizard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.common.widget.ConfirmDialog;
import com.eldevan.common.widget.ItemListDialog;
import com.eldevan.common.widget.ListItem;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.config.ConfigManager;
import com.eldevan.glauncher.config.FlashlightConfig;
import com.eldevan.glauncher.contact.ContactManager;
import com.eldevan.glauncher.mms.MmsSender;
import com.eldevan.glauncher.sos.SosManager;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("ResourceAsColor")
public class SosFragment extends BaseFragment implements View.OnClickListener {
    private TopBarView topBar;
    private FontManager textSizeConfig;
    
    private LinearLayout optionsLayout;
    private TextView     optionsText;
    private RelativeLayout optionOneLayout, optionTwoLayout;
    private TextView optionOneLabel, optionTwoLabel;
    private ImageView optionOneRadio, optionTwoRadio;
    
    private LinearLayout contentLayout, doneLayout;
    
    EditText editText;
    private Button actionButton;
    
    /**
     * Screen index set by SetupWizard (0, 1 or 2); it takes effect at the next refreshStep.
     */
    int stepIndex = 0;
    private TextView stepText = null;
    
    private ImageView stepImage = null;
    private TextView  titleText = null;
    private TextView  descText  = null;
    
    private LinearLayout contactListLayout = null;
    
    
    Button addContactButton = null;
    
    Activity activity = null;
    private LayoutInflater inflater = null;
    
    /**
     * Raw contact ids as strings; refreshContacts parses each with Integer.parseInt, so they must
     * be numeric. Null until refreshStep loads a list.
     */
    List<String> contactIds = null;
    
    /**
     * Radio choice: -1 none, 0 first option, 1 second; each click saves it through
     * setSavedContactId.
     */
    private int selectedOption = -1;
    
    ItemListDialog choiceDialog = null;
    
    ConfirmDialog confirmDialog;
    
    final void showConfirmDialog (String contactName, String contactId) {
        // A new dialog is built only when none is showing, so repeated taps don't stack dialogs;
        // the confirm callback carries the contact id.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitleResource(R.string.app_status_deleting_title);
            confirmDialog.setMessage(String.format(getString(R.string.del_contact_confirm), contactName));
            confirmDialog.setButtonResource(R.string.app_confirm);
            confirmDialog.setConfirmCallback(new SosDeleteConfirmListener(this, contactId));
            confirmDialog.setDismissCallback(new SosCancelDialogListener(this));
            confirmDialog.showDialog();
        }
    }
    
    /**
     * Labels, the add button and the editor use the title size, the action button uses the button
     * size and the description uses the minor size.
     */
    private void updateTextSizes() {
        int titleSize = textSizeConfig.getTitleTextSize();
        int minorSize = textSizeConfig.getMinorTextSize();

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        optionOneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        optionTwoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        addContactButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeConfig.getButtonTextSize());
        
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, minorSize);
    }
    
    private void initTopBar(View view) {
        topBar = (TopBarView) view.findViewById(R.id.top_bar);
        topBar.updateTextSizes();
        // The title depends on whether this fragment runs inside the full setup wizard or on its
        // own.
        if (setupWizard) {
            topBar.setTitle(getString(R.string.mode_setup));
        } else {
            topBar.setTitle(getString(R.string.topbar_setup_sos));
        }
        topBar.setFinishCallback(new SosTopbarListener(this));
    }
    
    final void refreshContacts() {
        // Rebuilds every row on each call; nothing happens before a contact list has been loaded.
        if (contactIds != null) {
            contactListLayout.removeAllViews();
            int textSize = textSizeConfig.getLargeBodySize();
            for (String contactId : contactIds) {
                // Inflating with attachToRoot false applies the parent's layout params without
                // attaching; the row is added at the end of the loop.
                LinearLayout contactItemLayout = (LinearLayout) inflater.inflate(R.layout.sos_contact_list_item, contactListLayout, false);
                TextView nameText = (TextView)contactItemLayout.findViewById(R.id.sos_contact_name);
                TextView phoneText = (TextView)contactItemLayout.findViewById(R.id.sos_contact_phone);
                Button letterButton = (Button)contactItemLayout.findViewById(R.id.sos_letter_btn);
                ImageView deleteButton = (ImageView)contactItemLayout.findViewById(R.id.sos_contact_delete);
                
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                letterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                
                phoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeConfig.getHintTextSize());
                
                String contactName = ContactManager.getDisplayNameById(activity, Integer.parseInt(contactId));
                nameText.setText(contactName);
                phoneText.setText(ContactManager.getFirstNumberByRawId(activity, contactId));
                
                // The letter button shows the last character of the name, e.g. Anna gives a, with
                // a bitmap for that character; a null or empty name leaves the button untouched.
                if (contactName != null && contactName.length() != 0) {
                    String letterText = contactName.substring(contactName.length() - 1, contactName.length());
                    letterButton.setText(letterText);
                    letterButton.setBackgroundDrawable(new BitmapDrawable(ContactManager.getLetterBitmap(activity, letterText.charAt(0))));
                }
                deleteButton.setOnClickListener(new SosCallClickListener(this, contactName, contactId));
                contactListLayout.addView(contactItemLayout);
            }
        }
    }
    
    final void showChoiceDialog () {
        // A new dialog is built only when none is showing; its items are create-new and
        // choose-existing, both routed to SosItemClickListener.
        if (choiceDialog == null || !choiceDialog.isShowing()) {
            choiceDialog = new ItemListDialog(activity);
            choiceDialog.setTitle(R.string.add_contact);
            
            ArrayList<ListItem> items = new ArrayList<ListItem>();
            items.add(new ListItem(R.string.create_new_contact, R.drawable.btn_menu));
            items.add(new ListItem(R.string.choose_exist_contact, R.drawable.btn_menu));
            choiceDialog.setItems(items);
            choiceDialog.setOnItemClickListener(new SosItemClickListener(this));
            choiceDialog.setCloseClickListener(new SosFinishClickListener(this));
        }
    }
    
    private void updateRadioButtons() {
        // Radio images mirror selectedOption; -1 or any other value clears both.
        if (selectedOption == 0) {
            optionOneRadio.setImageResource(R.drawable.ic_radio_selected);
            optionTwoRadio.setImageResource(R.drawable.ic_radio_deselected);
        } else if (selectedOption == 1) {
            optionOneRadio.setImageResource(R.drawable.ic_radio_deselected);
            optionTwoRadio.setImageResource(R.drawable.ic_radio_selected);
        } else {
            optionOneRadio.setImageResource(R.drawable.ic_radio_deselected);
            optionTwoRadio.setImageResource(R.drawable.ic_radio_deselected);
        }
    }
    
    @Override
    public void refreshStep() {
        // stepText stays null until bindViews runs, so a refresh requested before the view exists
        // does nothing.
        if (stepText != null) {
            switch (stepIndex) {
                case 0:
                    stepText.setText("1/3");
                    titleText.setText(activity.getString(R.string.step_1_title));
                    descText.setText(activity.getString(R.string.step_1_description));
                    
                    stepImage.setImageResource(R.drawable.automation_sos_step_1);
                    contentLayout.setVisibility(LinearLayout.VISIBLE);
                    doneLayout.setVisibility(LinearLayout.GONE);
                    optionsLayout.setVisibility(LinearLayout.GONE);
                    optionsText.setVisibility(LinearLayout.GONE);
                    
                    // The options show only with a FlashlightConfig and exactly two SIMs; the
                    // saved choice is reloaded each time screen 0 is refreshed.
                    if (ConfigManager.getInstance(getActivity()).getConfig() instanceof FlashlightConfig && MmsSender.getSimInfos(activity).size() == 2) {
                        optionsLayout.setVisibility(LinearLayout.VISIBLE);
                        optionsText.setVisibility(LinearLayout.VISIBLE);
                        
                        // Load value 
                        selectedOption = SosManager.getInstance(activity).getSavedContactId();
                        updateRadioButtons();
                    } else {
                        optionsLayout.setVisibility(LinearLayout.GONE);
                        optionsText.setVisibility(LinearLayout.GONE);
                    }
                    break;
                
                case 1:
                    stepText.setText("2/3");
                    titleText.setText(activity.getString(R.string.step_2_title));
                    descText.setText(activity.getString(R.string.step_2_description));
                    
                    stepImage.setImageResource(R.drawable.automation_sos_step_2);
                    contentLayout.setVisibility(LinearLayout.VISIBLE);
                    doneLayout.setVisibility(LinearLayout.GONE);
                    optionsText.setVisibility(LinearLayout.GONE);
                    optionsLayout.setVisibility(LinearLayout.GONE);
                    break;

                case 2:
                    stepText.setText("3/3");
                    titleText.setText(activity.getString(R.string.step_3_title));
                    descText.setText(activity.getString(R.string.step_3_description));
                    
                    stepImage.setImageResource(R.drawable.automation_sos_step_2);
                    contentLayout.setVisibility(LinearLayout.GONE);
                    doneLayout.setVisibility(LinearLayout.VISIBLE);
                    optionsLayout.setVisibility(LinearLayout.GONE);
                    optionsText.setVisibility(LinearLayout.GONE);
                    break;

                default:
                    break;
            }
            
            // Screen 2 loads no contacts; screen 1 loads with false; screen 0 loads with true and
            // hides the add button once at least one contact exists, e.g. 1 contact hides it and 0
            // shows it.
            if (stepIndex != 2) {
                if (stepIndex == 1) {
                    contactIds = SosManager.getInstance(activity).getSosContactIds(false);
                } else {
                    contactIds = SosManager.getInstance(activity).getSosContactIds(true);
                    if (contactIds.size() >= 1) {
                        addContactButton.setVisibility(Button.GONE);
                    } else {
                        addContactButton.setVisibility(Button.VISIBLE);
                    }
                }
                refreshContacts();
            }
        }
    }
    
    public void bindViews (View view) {
        
        stepText = (TextView)view.findViewById(R.id.sos_step);
        stepImage = (ImageView)view.findViewById(R.id.sos_image);
        titleText = (TextView)view.findViewById(R.id.sos_title);
        descText  = (TextView)view.findViewById(R.id.sos_description);
        contactListLayout = (LinearLayout)view.findViewById(R.id.sos_contact_list);
        addContactButton  = (Button)view.findViewById(R.id.sos_add_contact);
        addContactButton.setOnClickListener(new SosAddClickListener(this));
        
        editText = (EditText) view.findViewById(R.id.sos_text);
        actionButton = (Button)view.findViewById(R.id.sos_action);
        actionButton.setOnClickListener(new SosCopyClickListener(this));
        
        contentLayout = (LinearLayout) view.findViewById(R.id.sos_body);
        doneLayout = (LinearLayout) view.findViewById(R.id.sos_done);
        optionsLayout = (LinearLayout) view.findViewById(R.id.sos_options);
        optionsText = (TextView) view.findViewById(R.id.sos_options_text);
        optionOneLayout = (RelativeLayout) view.findViewById(R.id.sos_option_one);
        optionTwoLayout = (RelativeLayout) view.findViewById(R.id.sos_option_two);
        optionOneLabel  = (TextView) view.findViewById(R.id.sos_option_one_label);
        optionTwoLabel  = (TextView) view.findViewById(R.id.sos_option_two_label);
        optionOneRadio = (ImageView) view.findViewById(R.id.sos_radio_one);
        optionTwoRadio = (ImageView) view.findViewById(R.id.sos_radio_two);
        optionOneLayout.setOnClickListener(this);
        optionTwoLayout.setOnClickListener(this);
        optionOneRadio.setOnClickListener(this);
        optionTwoRadio.setOnClickListener(this);

        // The first refresh runs only after every view is bound, because refreshStep touches all
        // of them.
        refreshStep();
        updateTextSizes();
    }
    
    @Override
    public void setSelectedMode(int index) {
        stepIndex = index;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept for strings, system services and managers; it is set before
        // onCreateView runs.
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sos_radio_one:
            case R.id.sos_option_one:
                // Tapping the selected option again clears it to -1; the radio image and the row
                // share this handling.
                if (selectedOption == 0) {
                    selectedOption = -1;
                } else {
                    selectedOption = 0;
                }
                break;
                
            case R.id.sos_radio_two:
            case R.id.sos_option_two:
                if (selectedOption == 1) {
                    selectedOption = -1;
                } else {
                    selectedOption = 1;
                }
                break;
                
            default:
                break;
        }
        
        updateRadioButtons();
        // Every click saves the choice, including -1 after a deselect.
        SosManager.getInstance(activity).setSavedContactId(selectedOption);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sos_fragment, container, false);
        
        // Contact rows are inflated with the activity's inflater, which is kept for
        // refreshContacts.
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        textSizeConfig = FontManager.getInstance(activity);
        initTopBar(view);
        bindViews(view);
        
        return view;
    }
    
    @Override
    public void onPause () {
        super.onPause();
        
        // Hides the soft keyboard when the screen pauses, including the direct call from
        // SetupWizard; any exception, such as editText still being null before binding, is printed
        // and ignored.
        try {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
