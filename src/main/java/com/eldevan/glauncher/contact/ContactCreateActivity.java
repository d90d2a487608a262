/*
 * Runs a screen for creating or editing a phone contact with a name, up to two phone numbers and a
 * photo. onCreate reads the contact id and raw contact id from the launching intent, derives
 * whichever one is missing, and counts the screen as editing when either is known; initViews then
 * fills the fields from intent extras and updateLayoutSizes sizes them from screen metrics.
 * Tapping the photo area starts ContactChooseIcon, and onActivityResult turns the returned image
 * into a rounded bitmap whose bytes wait in photoBytes. Saving checks the input and hands the work
 * to SaveContactTask or UpdateContactTask, while insertContact, editContact and saveContactIcon
 * write through the ContentResolver, using the old android.provider.Contacts API when LEGACY_SDK
 * is set.
 */
package com.eldevan.glauncher.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.account.ContactChooseIcon;
import com.eldevan.account.tool.ImageUtil;
import com.eldevan.common.ui.FontManager;
import com.eldevan.common.ui.LayoutSizer;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.common.widget.ToastUtil;
import com.eldevan.common.ui.BaseActivity;
import com.eldevan.glauncher.CellManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.ScreenUtil;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ContactCreateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * True only below API level 5, where ContactsContract does not exist, so every branch on this
     * flag falls back to the Contacts.People tables.
     */
    private static final boolean LEGACY_SDK = Build.VERSION.SDK_INT < 5;

    private CellManager screenInfo;
    private FontManager textSizes;
    private LayoutSizer layoutSizes;

    private LinearLayout cancelButton;
    private LinearLayout saveButton;
    private TextView firstLabel;
    private TextView secondLabel;
    
    // UI
    EditText nameInput;
    EditText phoneInput;
    EditText phone2Input;
    private TextView nameTitle;
    private TextView phoneTitle;
    private TextView phone2Title;
    private LinearLayout nameRow;
    private LinearLayout phoneRow;
    private LinearLayout phone2Row;
    private ImageView photoView;
    private ImageView photoFrameCenter;
    private ImageView photoFrameRight;
    private TextView photoHint;

    View contentView;

    // 底部布局
    private LinearLayout bottomBar;
    private LinearLayout.LayoutParams bottomParams;
    private LinearLayout photoPicker;
    private FrameLayout.LayoutParams photoParams = null;

    /**
     * Bytes of the last rounded photo picked; null means no new photo is pending. onActivityResult
     * sets it, and savePendingPhoto and onDestroy clear it.
     */
    private byte[] photoBytes = null;

    // picker
    private final int CHOOSE_ICON_REQUEST = 2;

    /**
     * Assigned in initViews, so the back and click handlers that hide the keyboard rely on
     * onCreate having run first.
     */
    InputMethodManager inputMethodManager = null;

    // 联系人
    int contactId = -1;
    /**
     * Together with contactId, -1 marks an id that is not known; onCreate derives each one from
     * the other when only one arrives in the intent.
     */
    long rawContactId = -1;

    // 是否是编辑模式
    boolean isEditing = false;

    /**
     * Hides the soft keyboard using the window tokens of the name and first phone fields so it
     * does not stay open after the screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        finish();
    }

    /**
     * Only RESULT_OK for the icon request is handled; a cancelled picker or any other request code
     * leaves the current photo unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_ICON_REQUEST: {
                    // The "choose" extra selects the source: true means an image came back either
                    // as an inline "data" bitmap or as a content Uri, and false means a built-in
                    // head icon chosen by index.
                    if (data.getBooleanExtra("choose", false)) {
                         // 通过intent返回的
                         Bitmap gp = (Bitmap) data.getParcelableExtra("data");
                         // With no inline bitmap, the full image is loaded from the returned Uri
                         // through MediaStore; if loading fails, gp stays null and nothing below
                         // changes.
                         if (gp == null) {
                             // 拍照
                             Uri cPath = data.getData();
                             if (cPath != null) {
                                 try {
                                 Bitmap cPicture = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cPath);
                                 gp = cPicture;
                                 } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                             }
                         }

                         if (gp != null) {
                             // A corner radius of half the height rounds a square image into a
                             // circle, so a 200-pixel-high bitmap gets radius 100. The same
                             // rounded bitmap is both displayed and serialized, so the stored
                             // photo matches the preview.
                             Bitmap correctPicture = ImageUtil.toRoundCorner(gp, gp.getHeight() / 2);

                             photoBytes = ImageUtil.Bitmap2Bytes(correctPicture);
                             photoView.setImageBitmap(correctPicture);
                             photoHint.setText(getString(R.string.image_hint_change));
                         }
                    } else {
                        // 选择的本地头像
                        try {
                                // The index points into ContactChooseIcon.getHeadIconResId(), so it must
                                // come from that same array. A value of -1 means no icon was
                                // picked, and nothing changes.
                                int index = data.getIntExtra("index", -1);
                                
                                if (index != -1) {
                                    int[] images = ContactChooseIcon.getHeadIconResId();
                                    Resources resource = getResources();
                                    // A bad index or a drawable that is not a BitmapDrawable
                                    // throws here; the catches below swallow it, and an
                                    // OutOfMemoryError as well, so the old photo simply stays.
                                    BitmapDrawable bd = (BitmapDrawable) resource.getDrawable(images[index]);
                                    Bitmap cPicture = bd.getBitmap();
                                    
                                    if (cPicture != null) {
                                        // Here the radius passed is twice the icon height (a
                                        // 96-pixel icon gives 192), unlike the half-height radius
                                        // used for camera or gallery images above.
                                        Bitmap correctPicture = ImageUtil.toRoundCorner(cPicture, cPicture.getHeight() * 2);
                                        photoBytes = ImageUtil.Bitmap2Bytes(correctPicture);
                                        photoView.setImageBitmap(correctPicture);
                                        photoHint.setText(getString(R.string.image_hint_change));
                                    }
                                }
                            } catch (OutOfMemoryError e) {
                                
                            } catch (Exception e) {
                            }
                        }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Dispatches on the view id. The top-left button and cancel both close without saving, okay
     * submits, and the four photo-related ids all open the icon picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_top_left: {
                inputMethodManager
                        .hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(
                        phoneInput.getWindowToken(), 0);
                finish();
                break;
            }

            case R.id.contact_create_cancel: {
                inputMethodManager
                        .hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(
                        phoneInput.getWindowToken(), 0);
                finish();
                break;
            }

            case R.id.contact_create_okay: {
                inputMethodManager
                        .hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                inputMethodManager.hideSoftInputFromWindow(
                        phoneInput.getWindowToken(), 0);

                // submitContact does not close the screen itself; on invalid input it shows a
                // toast and the screen stays open.
                submitContact();
                break;
            }

            // 头像选择
            case R.id.contact_create_iconPicker:
            case R.id.contact_create_photo:
            case R.id.contact_create_photoFrameCenter:
            case R.id.contact_create_photoFrameRight:
                chooseIcon();
                
                break;

            default:
                break;
        }
    }

    /**
     * Resolves ids, builds the views, and then sizes them. The order matters because initViews
     * needs contactId to load the existing photo, and updateLayoutSizes needs the views found by
     * initViews.
     */
    @Override
    public void onCreate(Bundle naviBundle) {
        super.onCreate(naviBundle);
        setContentView(R.layout.activity_contact_create);

        textSizes = FontManager.getInstance(this);
        screenInfo = CellManager.getInstance(getApplicationContext());
        layoutSizes = LayoutSizer.getInstance(this);

        // handle intent
        Intent intent = getIntent();
        contactId = intent.getIntExtra(ContactManager.COLUMN_CONTACT_ID, -1);
        // The raw id is read as an int and widened to long, so only int-range ids can arrive
        // through this extra; both extras default to -1.
        rawContactId = intent.getIntExtra(ContactManager.COLUMN_CONTACT_RAW_ID, -1);

        // convert;
        if (contactId == -1 && rawContactId != -1) {
            // If only the raw id arrived, its contact id is looked up; the next check then covers
            // the opposite case, and it is skipped when the first branch ran because rawContactId
            // is already known.
            contactId = ContactManager.getContactIdByRawId(this, (int)rawContactId);
        }

        if (contactId != -1 && rawContactId == -1) {
            rawContactId = ContactManager.getRawContactIdByContact(this, contactId);
        }

        // Editing holds even if a lookup returned -1 for the other id; for example, raw id 12 with
        // no matching contact still counts as editing.
        isEditing = contactId != -1 || rawContactId != -1;

        initViews(intent, isEditing);
        initTopBar(isEditing);

        updateLayoutSizes();
    }

    /**
     * Sets layout sizes in code rather than from XML: the bottom bar takes the height given by
     * ScreenUtil, the photo is a square at 28% of the screen width, and each input row and its
     * title use the list item height from LayoutSizer.
     */
    private void updateLayoutSizes() {
        
        // # 底部 bar
        int bottomBarHeight = ScreenUtil.getBottomBarHeight(this);

        bottomParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, bottomBarHeight);
        bottomParams.gravity = Gravity.BOTTOM;
        bottomBar.setLayoutParams(bottomParams);

        // # 头像 -- 宽度按照屏幕百分比
        int photoWidth = layoutSizes.getScreenWidth();
        // Integer arithmetic truncates; on a 1080-pixel-wide screen, 1080 * 28 / 100 gives 302
        // pixels.
        int photoMaxWidth = photoWidth * 28 / 100;

        // One params object is shared by the photo and both frame images so they stack exactly,
        // centred in their FrameLayout with 2-pixel margins.
        photoParams = new FrameLayout.LayoutParams(photoMaxWidth, photoMaxWidth);
        photoParams.gravity = Gravity.CENTER;
        photoParams.setMargins(2, 2, 2, 2);

        photoView.setLayoutParams(photoParams);
        photoFrameCenter.setLayoutParams(photoParams);
        photoFrameRight.setLayoutParams(photoParams);
        
        // # 其他输入框之类的 -- size按照屏幕宽度
        int padding = layoutSizes.getItemHeight(false);

        // A title box is square with sides equal to the row height, and the row spans the full
        // width at that same height; each params object is reused across all three rows.
        LinearLayout.LayoutParams squareParams = new LinearLayout.LayoutParams(
                padding, padding);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, padding);

        nameRow.setLayoutParams(rowParams);
        phoneRow.setLayoutParams(rowParams);
        phone2Row.setLayoutParams(rowParams);

        nameTitle.setLayoutParams(squareParams);
        phoneTitle.setLayoutParams(squareParams);
        phone2Title.setLayoutParams(squareParams);
    }

 
    /**
     * Drops the pending photo bytes, so a photo that was picked but never saved is discarded when
     * the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (photoBytes != null) {
            photoBytes = null;
        }
    }

    /**
     * 关闭监听器对话框
     */
    class createActivityCloseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }

    /**
     * Returns the trailing numeric id of a provider Uri, for example 42 for .../raw_contacts/42,
     * or -1 when the insert returned no Uri.
     */
    long parseRawContactId(Uri uri) {
        return uri == null ? -1L : ContentUris.parseId(uri);
    }

    /**
     * Writes the pending photo only when there is both a valid raw id and a photo. It passes false
     * for bSyncDirty so the dirty flag is reset, and then clears photoBytes so the same image is
     * not written twice.
     */
    void savePendingPhoto(int rawId) {

        if (-1 != rawId && photoBytes != null) {
            saveContactIcon(ContactCreateActivity.this, photoBytes, rawId, false);
            photoBytes = null;
        }
    }

    /**
     * 插入联系人
     * 
     * @param context
     * @param name
     * @param phoneNum
     * @param phoneNum2
     */
    Uri insertContact(Context context, String name, String phoneNum,
            String phoneNum2) {

        // Creates a contact and returns its Uri: a People row Uri on the legacy API, or the raw
        // contact Uri on the newer API. It returns null when the first insert fails.
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();

        Uri url = null;

        try {
            // The legacy branch stores the name and only the first number, as TYPE_MOBILE;
            // phoneNum2 is not written on this path.
            if (LEGACY_SDK) {
                values.put(Contacts.PeopleColumns.NAME, name);

                url = resolver.insert(Contacts.People.CONTENT_URI, values);
                if (url == null) {
                    Log.d("ContactCreateActivity", "insertContact url=null");
                } else {
                    Uri uriNumber2Contacts = Uri.withAppendedPath(url,
                            Contacts.People.Phones.CONTENT_DIRECTORY);

                    values.clear();
                    values.put(Contacts.PhonesColumns.TYPE,
                            Contacts.PhonesColumns.TYPE_MOBILE);
                    values.put(Contacts.PhonesColumns.NUMBER, phoneNum);

                    // 保存第一个手机号码
                    resolver.insert(uriNumber2Contacts, values);
                }
            } else {
                // Inserting the empty values creates a bare raw contact; the name and phone rows
                // below then point at it through RAW_CONTACT_ID.
                Uri rawContactUri = resolver.insert(
                        ContactsContract.RawContacts.CONTENT_URI, values);

                if (rawContactUri != null) {
                    long ContactRawId = ContentUris.parseId(rawContactUri);

                    Log.d("ContactCreateActivity", "insert Contact rawid " + ContactRawId);

                    // insertName
                    values.put(StructuredName.RAW_CONTACT_ID, ContactRawId);
                    values.put(StructuredName.MIMETYPE,
                            StructuredName.CONTENT_ITEM_TYPE);
                    values.put(StructuredName.GIVEN_NAME, name);
                    Uri nameUri = resolver.insert(Data.CONTENT_URI, values);
                    Log.v("ContactCreateActivity",
                            "insert result = "
                                    + nameUri == null ? " null "
                                    : nameUri.toString());

                    // insertPhone
                    if (phoneNum != null && phoneNum.length() != 0) {
                        // values still holds the name row's keys. The raw id and mimetype are
                        // overwritten here, and Phone.TYPE shares the data2 column with
                        // GIVEN_NAME, so the name does not carry over into the phone row.
                        values.put(Phone.RAW_CONTACT_ID, ContactRawId);
                        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                        values.put(Phone.NUMBER, phoneNum);
                        values.put(Phone.TYPE, Phone.TYPE_MOBILE);

                        Uri phoneUrl = resolver.insert(Data.CONTENT_URI,
                                values);
                        Log.v("ContactCreateActivity",
                                "insert result = "
                                        + phoneUrl == null ? " null "
                                        : phoneUrl.toString());

                    }

                    // The second number is stored as TYPE_HOME. editContact finds it again by that
                    // type, so the two numbers must keep distinct types.
                    if (phoneNum2 != null && phoneNum2.length() != 0) {
                        values.put(Phone.RAW_CONTACT_ID, ContactRawId);
                        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                        values.put(Phone.NUMBER, phoneNum2);
                        values.put(Phone.TYPE, Phone.TYPE_HOME);

                        Uri phoneUrl = resolver.insert(Data.CONTENT_URI,
                                values);

                        Log.v("ContactCreateActivity",
                                "insert result = "
                                        + phoneUrl == null ? " null "
                                        : phoneUrl.toString());
                    }

                    // url is set only after every data insert has run; their results are only
                    // logged, so a failed name or phone row still returns the raw contact Uri.
                    url = rawContactUri;
                }

            }
        } catch (Exception e) {
            // Exceptions are only logged. In the legacy branch, a failed phone insert still
            // returns the person Uri, while in the newer branch an exception before the assignment
            // above returns null.
            Log.v("ContactCreateActivity", "insert contact exception:" + e.toString());
        }

        return url;
    }

    /**
     * Updates an existing raw contact in place and returns true only on the newer API when no
     * exception occurred. On the legacy API it writes nothing and returns false. Rows are matched
     * by raw id and mimetype, and phone rows also by type in DATA2: mobile for the first number,
     * home for the second.
     */
    final boolean editContact(Context context, int rawId, int oldRawId,
            String name, String number1, String number2) {

        boolean result = false;
        ContentResolver resolver = getContentResolver();

        ContentValues values = new ContentValues();
        Log.d("temp", "doedit: name=" + name + ",phone=" + number1
                + ",phone2=" + number2);

        if (!LEGACY_SDK) {
            try {
                // update name -- required
                values.put(StructuredName.GIVEN_NAME, name);
                // Family and middle names are blanked so the whole edited name lives in the
                // given-name field, as insertContact stores it.
                values.put(StructuredName.FAMILY_NAME, "");
                values.put(StructuredName.MIDDLE_NAME, "");

                int ret = resolver.update(
                        Data.CONTENT_URI,
                        values,
                        ContactsContract.Data.RAW_CONTACT_ID + "=?"
                                + " AND " + ContactsContract.Data.MIMETYPE
                                + "=?",
                        new String[] {String.valueOf(rawId),
                                StructuredName.CONTENT_ITEM_TYPE});

                Log.v("ContactCreateActivity", "edit name result = " + ret);

                // 交换number1 和 number2
                if (number1 == null || number1.length() == 0) {
                    // When only the second field is filled, it is promoted to the mobile slot and
                    // number2 becomes null. The home row is then deleted below, so ("", "555")
                    // leaves 555 as the mobile number and no home number.
                    number1 = number2;
                    number2 = null;
                }

                // update number1
                if (number1 != null && number1.length() > 0) {
                    values.clear();
                    // Phone.DATA is the number column. The update touches only the row whose DATA2
                    // type is mobile, and it may match several rows if the contact has more than
                    // one mobile number.
                    values.put(Phone.DATA, number1);

                    ret = resolver.update(Data.CONTENT_URI, values,
                            ContactsContract.Data.RAW_CONTACT_ID + "=?" + " AND "
                                    + ContactsContract.Data.MIMETYPE + "=?"
                                    + " and " + ContactsContract.Data.DATA2 + "=?",
                            new String[] {String.valueOf(rawId),
                                    Phone.CONTENT_ITEM_TYPE,
                                    String.valueOf(Phone.TYPE_MOBILE)});

                    Log.v("ContactCreateActivity", "edit first phone result = " + ret);

                    // 如果之前不存在 ，则插入
                    if (ret <= 0) {
                        // values still carries the new number, so adding the raw id, mimetype and
                        // type is enough to insert a mobile row when none matched.
                        values.put(Phone.RAW_CONTACT_ID, rawId);
                        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                        resolver.insert(Data.CONTENT_URI, values);
                    }
                }
                
                // update number2
                if (number2 != null && number2.length() != 0) {
                    values.clear();
                    values.put(Phone.DATA, number2);
                    
                    ret = resolver.update(
                            Data.CONTENT_URI,
                            values,
                            ContactsContract.Data.RAW_CONTACT_ID + "=?" + " AND " + ContactsContract.Data.MIMETYPE + "=?" +
                            " and " + ContactsContract.Data.DATA2 + "=?",
                            new String[] {String.valueOf(rawId), 
                                Phone.CONTENT_ITEM_TYPE,
                                String.valueOf(Phone.TYPE_HOME)});
                    
                    Log.v("ContactCreateActivity", "edit second phone result = " + ret);
                    
                    // 如果之前不存在 ，则插入
                    if (ret <= 0) {
                        // Same fallback for the home number: if no home-type row matched, a new
                        // one is inserted.
                        values.put(Phone.RAW_CONTACT_ID, rawId);
                        values.put(Phone.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                        values.put(Phone.DATA, number2);
                        values.put(Phone.TYPE, Phone.TYPE_HOME);
                        
                        Uri phoneUrl = resolver.insert(Data.CONTENT_URI, values);
                        
                        Log.v("ContactCreateActivity", "insert result = " + ret == null ? " null " : phoneUrl.toString());
                    }
                } else {
                    // 删除原先的第二个号码
                    int deleteCount = resolver.delete(Data.CONTENT_URI, ContactsContract.Data.RAW_CONTACT_ID + "=?" + " AND " + ContactsContract.Data.MIMETYPE + "=?" +
                            " and " + ContactsContract.Data.DATA2 + "=?",
                            new String[] {String.valueOf(rawId), 
                                Phone.CONTENT_ITEM_TYPE,
                                String.valueOf(Phone.TYPE_HOME)});
                    Log.v("ContactCreateActivity", "delete first phone:" + deleteCount);
                }

                // True means no exception was thrown, not that any row changed; updates matching
                // zero rows still count as success.
                result = true;
            } catch (Exception e) {
                Log.v("ContactCreateActivity", "edit contact:" + e.toString());
            }
        }

        return result;
    }

    /**
     * Sizes are applied in raw pixels, so FontManager's values are used as given. Input text, the
     * photo hint and the row titles share one size, and the two bottom-bar labels use the button
     * size.
     */
    private void applyTextSizes() {
        int inputSize = textSizes.getInputTextSize();
        int buttonSize = textSizes.getButtonTextSize();

        nameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        phone2Input.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        photoHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);

        phone2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        nameTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);
        phoneTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputSize);

        firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);

    }

    /**
     * 选择图标
     */
    private void chooseIcon() {
        // The picker's result comes back to onActivityResult under CHOOSE_ICON_REQUEST.
        Intent tInt = new Intent();
        tInt.setClass(ContactCreateActivity.this, ContactChooseIcon.class);
        startActivityForResult(tInt, CHOOSE_ICON_REQUEST);
    }

    /**
     * Trims the fields and then removes every space, so "Ann Lee" becomes "AnnLee" and "138 0000
     * 0000" becomes "13800000000". A name and at least one number are required.
     */
    private void submitContact() {
        String name = nameInput.getText().toString().trim();
        String phone1 = phoneInput.getText().toString().trim();
        String phone2 = phone2Input.getText().toString().trim();
        
        // replace spaces
        name = name.replace(" ", "");
        phone1 = phone1.replace(" ", "");
        phone2 = phone2.replace(" ", "");
        
        // 手机号码或者姓名为空
        if (name == null || name.length() == 0 || ((phone1 == null || phone1.length() == 0) && 
                (phone2 == null || phone2.length() == 0))) {
            ToastUtil.showToast(this, getString(R.string.wrong_contact_info));
        } else {
            // The EXTRA_PREFER flag picks the path. When it is set, checkNumberMatch is called
            // with the name and first number, and a true result shows the "contact exists" toast
            // instead of saving; otherwise UpdateContactTask runs without that check.
            boolean isPrefer = getIntent().getBooleanExtra(ContactManager.EXTRA_PREFER, false);

            if (isPrefer) {
                if (ContactManager.checkNumberMatch(ContactCreateActivity.this, name, phone1)) {
                    ToastUtil.showToast(
                                    ContactCreateActivity.this,
                                    getString(R.string.contact_exists_tip));

                } else {                    

                    // 保存联系人
                    new SaveContactTask(ContactCreateActivity.this, name, phone1, phone2).execute();
                }
            } else {
                // 更新联系人
                new UpdateContactTask(ContactCreateActivity.this, name, phone1, phone2).execute();
            }
        }
    }

    private void initViews(Intent intent, boolean isEditing) {
        // Looks up every view, wires the click listeners, prefills the three inputs from intent
        // extras, loads the existing photo when editing, and applies the text sizes last because
        // that touches the views found here.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        contentView = findViewById(R.id.contact_create);

        // # 图标选择
        photoPicker = (LinearLayout) findViewById(R.id.contact_create_iconPicker);

        // 名字
        nameRow = (LinearLayout) findViewById(R.id.contact_create_nameRow);
        phoneRow = (LinearLayout) findViewById(R.id.contact_create_phoneRow);
        nameTitle = (TextView) findViewById(R.id.contact_create_nameTitle);

        phone2Row = (LinearLayout) findViewById(R.id.contact_create_phoneRow2);
        phoneTitle = (TextView) findViewById(R.id.contact_create_phoneTitle);
        phone2Title = (TextView) findViewById(R.id.contact_create_phoneTitle2);
        // #### 底部Bar ####
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        // 取消
        cancelButton = (LinearLayout) findViewById(R.id.contact_create_cancel);
        cancelButton.setOnClickListener(this);

        // 保存
        saveButton = (LinearLayout) findViewById(R.id.contact_create_okay);
        saveButton.setOnClickListener(this);

        firstLabel = (TextView) findViewById(R.id.contact_create_firstLabel);
        secondLabel = (TextView) findViewById(R.id.contact_create_secondLabel);

        nameInput = (EditText) findViewById(R.id.contact_create_name);
        // A missing extra gives null, which an EditText shows as empty text. Each input gets its
        // own ContactLimitWatcher, with true for the name and false for both numbers.
        nameInput.setText(intent.getStringExtra(ContactManager.COLUMN_NAME));
        nameInput.addTextChangedListener(new ContactLimitWatcher(this, true));

        phoneInput = (EditText) findViewById(R.id.contact_create_phone);
        phoneInput.setText(intent.getStringExtra(ContactManager.COLUMN_NUMBER));
        phoneInput.addTextChangedListener(new ContactLimitWatcher(this, false));

        // 第二个手机
        phone2Input = (EditText) findViewById(R.id.contact_create_phone2);
        phone2Input.setText(intent.getStringExtra(ContactManager.COLUMN_NUMBER2));
        phone2Input.addTextChangedListener(new ContactLimitWatcher(this, false));

        // #### 头像 ####
        photoView = (ImageView) findViewById(R.id.contact_create_photo);
        photoFrameCenter = (ImageView) findViewById(R.id.contact_create_photoFrameCenter);
        photoFrameRight = (ImageView) findViewById(R.id.contact_create_photoFrameRight);

        photoView.setOnClickListener(this);
        photoPicker.setOnClickListener(this);
        photoFrameRight.setOnClickListener(this);

        photoHint = (TextView) findViewById(R.id.contact_create_imageHint);
        
        // In edit mode the stored photo, or whatever ContactManager returns for this contactId and
        // name, is shown with a corner radius of half the launcher icon size. photoBytes stays
        // null, so the existing photo is not rewritten unless a new one is picked.
        if (isEditing) {
            // 更新头像
            Bitmap phoneIcon = ContactManager.getContactPhotoOrLetter(this, contactId, intent.getStringExtra(ContactManager.COLUMN_NAME));

            if (phoneIcon != null) {
                Bitmap correctPicture = ImageUtil.toRoundCorner(phoneIcon, screenInfo.getIconSize() / 2);
                photoView.setImageBitmap(correctPicture);
                photoHint.setText(getString(R.string.image_hint_change));
            }
        }
        
        applyTextSizes();
    }

    private void initTopBar(boolean isEditing) {

        // title
            TopBarView topBar = (TopBarView)findViewById(R.id.tab_top_bar);
            topBar.updateTextSizes();
            // The title follows the mode resolved in onCreate, and the top bar's finish action
            // closes the screen.
            topBar.setTitle(isEditing ? R.string.action_edit_screen_edit : R.string.action_edit_screen_add);
            topBar.setFinishCallback(new CreateActivityCloseListener(this));
        }

    /**
     * 改变图标
     */
    private static void writeContactPhoto(ContentResolver resolver, 
            byte[] bytes, long id, boolean bSyncDirty) {

        // Writes the photo as the contact's super-primary Photo data row for raw contact id,
        // updating the existing row or inserting one. When bSyncDirty is false it then sets the
        // raw contact's DIRTY flag to 0.
        Log.d("ContactCreateActivity", "[setContactPhoto5]:new sdk Sync:" + bSyncDirty
                + ",rcid=" + id
                + (bytes != null ? bytes.length : "bytes=null"));

        Uri uriData = Data.CONTENT_URI;
        ContentValues contvalues = new ContentValues();
        int rawContactUpdateIndex = -1;

        // The id is a long, so concatenating it into the selection keeps the clause numeric; the
        // mimetype is quoted as a string literal.
        String where = Data.RAW_CONTACT_ID + " = " + id
                + " AND " + Data.MIMETYPE + " ='"
                + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";

        Cursor cursor = resolver.query(uriData, new String[]{
            Data._ID,}, where, null, null);

        // Only the first matching photo row is used; -1 means the contact has no photo row yet.
        if (cursor != null && cursor.moveToFirst()) {
            rawContactUpdateIndex = cursor.getInt(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        contvalues.put(
                Data.RAW_CONTACT_ID, id);

        // IS_SUPER_PRIMARY set to 1 marks this photo as the default for the aggregate contact.
        contvalues.put(
                ContactsContract.CommonDataKinds.Photo.IS_SUPER_PRIMARY, 1);

        contvalues.put(
                ContactsContract.CommonDataKinds.Photo.PHOTO, bytes);

        contvalues.put(
                Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);

        // Updating by _ID when a row exists keeps a single photo row per raw contact instead of
        // adding another on each save.
        if (rawContactUpdateIndex >= 0) {
            Log.d("ContactCreateActivity",
                    "update:"
                            + resolver
                                    .update(
                                            uriData,
                                            contvalues,
                                            " " + Data._ID
                                                    + "= "
                                                    + rawContactUpdateIndex,
                                            null));
        } else {
            Log.d("ContactCreateActivity",
                    "insert:" + resolver.insert(uriData, contvalues));
        }

        // DIRTY marks a raw contact as changed since its last sync, so clearing it keeps a
        // photo-only change from being flagged for sync.
        if (!bSyncDirty) {
            // 更新联系人, 把dirty置为0
            Uri uriContact = Uri.withAppendedPath(
                    Uri.parse("content://com.android.contacts/raw_contacts"),
                    String.valueOf(id));

            contvalues.clear();
            contvalues.put(ContactsContract.RawContacts.DIRTY, 0);
            resolver.update(uriContact, contvalues, null, null);
        }
    }

    /**
     * 更新联系人头像
     * 
     * @param context
     * @param photodata
     * @param contactId
     * @param bSyncDirty
     */
    public static void saveContactIcon(Context context, byte[] photodata, long contactId, boolean bSyncDirty) {
        // Chooses the API by LEGACY_SDK. On the legacy path the id is treated as a People row id;
        // otherwise it is passed to writeContactPhoto as a raw contact id, which is what
        // savePendingPhoto supplies.
        if (LEGACY_SDK) {

            Uri uriPeople = ContentUris.withAppendedId(
                    Contacts.People.CONTENT_URI, contactId);

            Contacts.People.setPhotoData(context.getContentResolver(), uriPeople, photodata);

            Log.d("ContactCreateActivity", "save contact icon]:old sdk Sync" + bSyncDirty);
            if (!bSyncDirty) {

                // 更新联系人, 把_sync_dirty置为0
                ContentValues contentvalues = new ContentValues();
                // _sync_dirty is the legacy People column for the same flag that RawContacts.DIRTY
                // holds on the newer API.
                contentvalues.put("_sync_dirty", 0);
                context.getContentResolver().update(uriPeople, contentvalues,
                        null, null);
            }
        } else {
            ContentResolver cr = context.getContentResolver();
            writeContactPhoto(cr, photodata, contactId, bSyncDirty);
        }

    }

}
