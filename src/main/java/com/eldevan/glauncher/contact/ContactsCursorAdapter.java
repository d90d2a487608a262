/*
 * Lists contacts from a cursor with _id, display_name and sort_key columns, in one of two row
 * styles picked by selectionState: mode 1 inflates plain checkbox rows held in a TextViewHolder,
 * every other mode uses the layout's ContactItemView held in a ContactItemHolder. With sections
 * enabled it puts a header, a list of recent contacts and a separator before the cursor rows, and
 * getCount, getItem, getItemViewType and getView all remap positions to match. Checked state is
 * asked of the SelectionListener, and content changes are passed on to the AdapterChangeListener
 * unless suppressed.
 */
package com.eldevan.glauncher.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.eldevan.common.ui.FontManager;
import com.eldevan.glauncher.R;
import com.eldevan.glauncher.widget.ContactItemView;

import java.util.List;

// adapter for listing view(layout: contact_item)
public class ContactsCursorAdapter extends ResourceCursorAdapter {

    private String logTag = "ContactsListCursorAdapter";
    /**
     * Package-private so ContactItemActionListener can call it. It must be set before any row
     * binds, since bindView and getView call it without a null check.
     */
    SelectionListener selectionListener;
    private FontManager fontManager;
    /**
     * Row mode: 1 selects the checkbox layout in newView and bindView, and 1 and 2 both leave
     * ContactItemView rows without an action listener.
     */
    private int selectionState;
    private boolean selectionMode;
    /**
     * Also passed to ContactItemView.setState; while it is true, onContentChanged does not call
     * the change listener.
     */
    private boolean suppressNotify;
    private AdapterChangeListener listener;
    /**
     * Pixel size taken from FontManager's content text size and used for the header and separator
     * text.
     */
    int textSize;
    private Context context;

    public boolean sectionsEnabled = false;  // default is not enabled

    private final int viewTypeHeader = 0;
    private final int viewTypeSeparator = 1;
    private final int viewTypeItem = 2;
    private final int viewTypeFooter = 3;

    /**
     * Recent contacts shown between the header and the separator; it stays null unless sections
     * are enabled, and groupCount holds its size.
     */
    private List<ContactRow> contacts = null;
    private int groupCount = 0;

    /**
     * Starts with no cursor and autoRequery off; a cursor arrives later through changeCursor.
     */
    public ContactsCursorAdapter(Context context, boolean addExtra) {
        super(context, R.layout.contact_item, null, false);
        this.context = context;
        this.fontManager = FontManager.getInstance(context);
        this.textSize = fontManager.getContentTextSize();

        sectionsEnabled = addExtra;
        if (sectionsEnabled){
            // Loaded once here (passing 10), so the recent rows do not change when a new cursor
            // arrives.
            contacts = ContactManager.getRecentContacts(context, 10);
            groupCount = contacts.size();
        }
    }

    public void setChangeListener(AdapterChangeListener l) {
        this.listener = l;
    }

    public void setSelectionListener(SelectionListener sl) {
        this.selectionListener = sl;
    }

    /**
     * The second parameter sets suppressNotify. Notifying at the end rebinds the visible rows so
     * they pick up the new mode.
     */
    public void setSelectionState(boolean selectionMode, boolean supressNotify, int mode) {
        this.selectionMode = selectionMode;
        this.suppressNotify = supressNotify;
        this.selectionState = mode;

        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, Context ctx, Cursor cursor) {
        // Columns are looked up by name on every bind, so the cursor must carry _id, display_name
        // and sort_key.
        int cid = cursor.getInt(cursor
                .getColumnIndex("_id"));
        String name = cursor.getString(cursor
                .getColumnIndex("display_name"));

        String namePinyin = cursor.getString(cursor
                .getColumnIndex("sort_key"));
        // mode 1 uses the plain checkbox row built in newView()
        if (1 == selectionState) {

            // The cast relies on newView having built this view in mode 1; getView drops recycled
            // views whose holder type no longer matches the mode.
            TextViewHolder holder = (TextViewHolder) view.getTag();
            if (selectionListener.isSelected(cid)) {
                holder.title.setBackgroundResource(R.drawable.checkbox_checked);
            } else {
                holder.title
                        .setBackgroundResource(R.drawable.checkbox_unchecked);
            }
            holder.subtitle.setText(name);
        } else {

            // setState runs before bind so the item view draws with the current mode and flags.
            ContactItemHolder holder = (ContactItemHolder) view.getTag();
            holder.itemView.setState(selectionMode, suppressNotify, selectionState);
            holder.itemView.bind(null, 0, name, null, namePinyin,
                    selectionListener.isSelected(cid));
            // Mode 1 never reaches this branch, so in practice only mode 2 skips the listener.
            if (selectionState == 1
                    || selectionState == 2) {
                // do nothing
            } else {
                // A new listener on every bind ties the recycled view to this row's id and name
                // rather than to a previous row's.
                holder.itemView.setListener(new ContactItemActionListener(this, cid, name));
            }
        }

    }

    @Override
    public int getCount(){
        // Adds the recent rows plus two fixed rows, the header and the separator: 20 cursor rows
        // and 3 recent ones give 25 positions.
        if (!sectionsEnabled)
            return super.getCount();
        else
            return super.getCount() + groupCount + 2;
    }

    @Override
    public Object getItem(int position) {
        if (!sectionsEnabled)
            return super.getItem(position);
        else{
            // With groupCount 3, positions 0 and 4 return null, positions 1 to 3 return recent
            // rows 0 to 2, and position 5 maps to cursor row 0.
            if ( position == 0  || position == (groupCount + 1) ){
                // separator cell, added item
                return null;
            } else if (position > 0 && position < (groupCount + 1)){
                return (ContactRow)contacts.get(position - 1);
            }else{
                return super.getItem(position - 2 - groupCount);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without sections every position reports 3, the footer value, so getView always takes the
        // cursor branch.
        if (!sectionsEnabled)
            return 3; // footer type
        else{
            if ( position == 0 )
                return viewTypeHeader;
            else if ( position == (groupCount + 1))
                return viewTypeSeparator;
            else if (position > 0 && position < (groupCount + 1))
                return viewTypeItem;
            else
                return viewTypeFooter;
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        // check if separator or item and handle
        Log.i(logTag, "clistcursor adapter[getView]: pos=" + position);
        int viewType = this.getItemViewType(position);
        Log.i(logTag, "clistcursor adapter[getView]: viewType=" + viewType);
        if (viewType == viewTypeHeader) {
            // Header and separator are built as new TextViews on each call and are not recycled.
            TextView separatorView = new TextView(context);
            // With no recent contacts the header shrinks to an empty 1 px row instead of going
            // away, so position numbering stays the same.
            if (groupCount > 0) {
                separatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                separatorView.setTextColor(context.getResources().getColor(R.color.color9));
                separatorView.setBackgroundColor(context.getResources().getColor(2130838373));
                // The format string receives groupCount, the number of recent rows.
                separatorView.setText(String.format(context.getString(R.string.most_contact_number), groupCount));
            } else {
                separatorView.setHeight(1);
                separatorView.setText("");
            }
            return separatorView;
        }
        else if (viewType == viewTypeSeparator) {
            TextView separatorView = new TextView(context);
            separatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            separatorView.setTextColor(context.getResources().getColor(R.color.color9));
            // getCount() - 2 counts the cursor rows plus the recent rows, for example 20 + 3 = 23.
            separatorView.setText(String.format(context.getString(R.string.most_contact_count), getCount() - 2));
            separatorView.setBackgroundColor(context.getResources().getColor(2130838373));
            return separatorView;
        }
        else if (viewType == viewTypeItem) {

            // get the view, set the data and return the view
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.selected_contact_item, parent, false);
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                // A cachedItemHeight of -1 means no height is cached yet, so it is computed
                // through getItemHeight.
                layoutParams.height = ContactManager.cachedItemHeight == -1? ContactManager.getItemHeight(context) : ContactManager.cachedItemHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                convertView.setLayoutParams(layoutParams);
            }

            TextViewHolder holder = (TextViewHolder) convertView.getTag();
            // Only a freshly inflated view lacks a holder; a recycled view of this type keeps the
            // one set below.
            if (holder == null) {
                holder = new TextViewHolder(this);
                holder.title = (TextView) convertView.findViewById(R.id.text1);
                holder.subtitle = (TextView) convertView.findViewById(R.id.text2);

                int textSize = fontManager.getTitleTextSize();
                holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                convertView.setTag(holder);
            }
            // position - 1 skips the header, so position 1 is recent row 0.
            ContactRow row = contacts.get(position - 1);
            // Checked state is looked up by the row's groupIndex, which ContactRow sets to -1 by
            // default.
            if (selectionListener.isSelected(row.groupIndex)) {
                holder.title.setBackgroundResource(R.drawable.checkbox_checked);
            } else {
                holder.title.setBackgroundResource(R.drawable.checkbox_unchecked);
            }
            holder.subtitle.setText(row.displayName);

            return convertView;
        }
        else {
            // A recycled view is kept only if it holds a TextViewHolder exactly when
            // selectionState is 1; otherwise it is dropped, so super.getView calls newView and the
            // cast in bindView gets the right holder.
            if (convertView != null
                    && (convertView.getTag() instanceof TextViewHolder) != (1 == selectionState)) {
                convertView = null;
            }
            if (sectionsEnabled) {
                // configure the footer after adjust position to cursor's
                return super.getView(position - 2 - groupCount, convertView, parent);
            }
            else
                return super.getView(position, convertView, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        // With sections on, this must cover every type getItemViewType returns, 0 to 3.
        if (!sectionsEnabled)
            return 1;   // normal item
        else
            return 4;   // header/separator/item/footer(default list item)
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = null;
        if (1 != selectionState) { // bind click listener in
            // bindView()
            view = super.newView(context, cursor, parent);

            ((ViewGroup) view)
                    .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Descendant focus was just blocked above, so the list row takes focus and clicks
            // itself; the holder caches the ContactItemView for bindView.
            ContactItemHolder holder = new ContactItemHolder(this);
            (holder).itemView = (ContactItemView) view
                    .findViewById(R.id.contact_item_root);

            view.setTag(holder);
        } else {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.selected_contact_item, parent,
                    false);
            // Explicit AbsListView params give every checkbox row full width and the same cached
            // or computed height.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    ContactManager.cachedItemHeight == -1? ContactManager.getItemHeight(this.context) : ContactManager.cachedItemHeight) ;
            view.setLayoutParams(layoutParams);

            TextViewHolder holder = new TextViewHolder(this);
            holder.title = (TextView) view.findViewById(R.id.text1);
            holder.subtitle = (TextView) view.findViewById(R.id.text2);

            int textSize = fontManager.getTitleTextSize();
            holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    protected void onContentChanged() {
        Cursor cursor = getCursor();
        if (cursor != null && !cursor.isClosed()) {
            if (!suppressNotify) {
                if (listener != null) {
                    listener.onAdapterChanged(this);
                }
            }
        }
    }
}
