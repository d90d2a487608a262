/*
 * Feeds the contact list with one row per ContactGroup. Each row shows the group's uppercased
 * title on a header button and up to four member names beneath it. Rows are recycled through a
 * ContactViewHolder kept as the view tag. Taps become searches on the SearchListener: the header,
 * the whole row and the fifth text view search by group title with flag true, while a tapped name
 * searches by that name with flag false. setListener must be called before any row is tapped.
 */
package com.eldevan.glauncher.contact;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.glauncher.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The constructor stores the caller's list itself, so later edits to that list are what
     * getCount and getView read.
     */
    List<ContactGroup> groups = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private AbsListView.LayoutParams itemLayoutParams;

    /**
     * Pixel size read from FontManager once in the constructor and applied to all five text views
     * on every bind.
     */
    private int textSize = 0;

    SearchListener listener;

    /**
     * @param _context 上下文
     * @param groupList 联系人组
     */
    public ContactListAdapter(Context _context, List<ContactGroup> groupList) {
        this.context = _context;
        this.groups = groupList;
        this.textSize = FontManager.getInstance(this.context).getTitleTextSize();
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A cached height of -1 means none has been computed yet, so it is measured through
        // getItemHeight. Every row then gets this fixed height at full width.
        int itemHeight = ContactManager.cachedItemHeight == -1 ? ContactManager.getItemHeight(context) : ContactManager.cachedItemHeight;
        this.itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, itemHeight);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null groups list throws inside the try, which leaves the count at 0, so the list shows
        // nothing.
        int count = 0;
        try {
            count = groups.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the group; callers that need data must index groups
        // directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // A new row is inflated and its six child views are looked up once. Recycled rows reuse
        // the holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.smartcare_contact_group_item, null);
            convertView.setLayoutParams(itemLayoutParams);
            holder = new ContactViewHolder(this);
            holder.button = (Button) convertView.findViewById(R.id.header);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.numberView = (TextView) convertView.findViewById(R.id.number);
            holder.typeView = (TextView) convertView.findViewById(R.id.type);
            holder.labelView = (TextView) convertView.findViewById(R.id.label);
            holder.extraView = (TextView) convertView.findViewById(R.id.extra);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Sizes are set again on every bind, so a recycled row always gets the current textSize.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        try {
            ContactGroup group = groups.get(position);
            // Example: a title "a" is shown as "A", and that uppercased text is what header and
            // row taps later search for.
            holder.button.setText(group.title.toUpperCase());
            if (group.contacts != null) {
                // Visibility follows the member count. 0 hides all five text views. 1 to 4 show
                // that many names in nameView, numberView, typeView and labelView, in order, and
                // hide the rest. 5 or more shows the first four names plus extraView, whose text
                // is not set here.
                switch (group.contacts.size()) {
                    case 0:
                        holder.nameView.setVisibility(View.INVISIBLE);
                        holder.numberView.setVisibility(View.INVISIBLE);
                        holder.typeView.setVisibility(View.INVISIBLE);
                        holder.labelView.setVisibility(View.INVISIBLE);
                        holder.extraView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        holder.nameView.setText(group.contacts.get(0).name);
                        holder.nameView.setVisibility(View.VISIBLE);
                        holder.numberView.setVisibility(View.INVISIBLE);
                        holder.typeView.setVisibility(View.INVISIBLE);
                        holder.labelView.setVisibility(View.INVISIBLE);
                        holder.extraView.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        holder.nameView.setText(group.contacts.get(0).name);
                        holder.numberView.setText(group.contacts.get(1).name);
                        holder.nameView.setVisibility(View.VISIBLE);
                        holder.numberView.setVisibility(View.VISIBLE);
                        holder.typeView.setVisibility(View.INVISIBLE);
                        holder.labelView.setVisibility(View.INVISIBLE);
                        holder.extraView.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        holder.nameView.setText(group.contacts.get(0).name);
                        holder.numberView.setText(group.contacts.get(1).name);
                        holder.typeView.setText(group.contacts.get(2).name);
                        holder.nameView.setVisibility(View.VISIBLE);
                        holder.numberView.setVisibility(View.VISIBLE);
                        holder.typeView.setVisibility(View.VISIBLE);
                        holder.labelView.setVisibility(View.INVISIBLE);
                        holder.extraView.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        holder.nameView.setText(group.contacts.get(0).name);
                        holder.numberView.setText(group.contacts.get(1).name);
                        holder.typeView.setText(group.contacts.get(2).name);
                        holder.labelView.setText(group.contacts.get(3).name);
                        holder.nameView.setVisibility(View.VISIBLE);
                        holder.numberView.setVisibility(View.VISIBLE);
                        holder.typeView.setVisibility(View.VISIBLE);
                        holder.labelView.setVisibility(View.VISIBLE);
                        holder.extraView.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        holder.nameView.setText(group.contacts.get(0).name);
                        holder.numberView.setText(group.contacts.get(1).name);
                        holder.typeView.setText(group.contacts.get(2).name);
                        holder.labelView.setText(group.contacts.get(3).name);
                        holder.nameView.setVisibility(View.VISIBLE);
                        holder.numberView.setVisibility(View.VISIBLE);
                        holder.typeView.setVisibility(View.VISIBLE);
                        holder.labelView.setVisibility(View.VISIBLE);
                        holder.extraView.setVisibility(View.VISIBLE);
                        break;
                }
            }
            holder.button.setOnClickListener(this);
            holder.nameView.setOnClickListener(this);
            holder.numberView.setOnClickListener(this);
            holder.typeView.setOnClickListener(this);
            holder.labelView.setOnClickListener(this);
            // extraView gets a listener tied to this row's group, so tapping it searches that
            // group's title even though no contact name is written into it.
            holder.extraView.setOnClickListener(new GroupItemClickListener(this, group));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is set on each bind. It reads the header text from the tapped row, so the
        // search follows whichever group the row shows now.
        convertView.setOnClickListener(new GroupButtonClickListener(this));
        return convertView;
    }

    /**
     * Dispatches by view id. The header searches its text with flag true, the four name views
     * search the shown name with flag false, and any other id does nothing.
     */
    @Override public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.header:
                listener.onSearch(((Button) arg0).getText().toString(), true);
                break;
            case R.id.name:
            case R.id.number:
            case R.id.type:
            case R.id.label:
                listener.onSearch(((TextView) arg0).getText().toString(), false);
                break;
            default:
                break;
        }
    }
}
