package com.eldevan.glauncher.subactivity;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import com.eldevan.glauncher.R;

import java.util.ArrayList;
import java.util.List;

public class SimInfo {
    public  int simId;
    public String iccId;
    public String displayName = "";
    public String number = "";
    public int displayNumberFormat = 1;
    public int dataRoaming = 0;
    public int slot = -1;
	public int color;
    /**
     * Stays sim_sim1 unless color is between 0 and 3.
     */
    public int colorIcon = ICON_IDS[0];
    /**
     * Stays -1 when the row has no wap_push column.
     */
    public int wapPush = -1;
    public static final int[] ICON_IDS = new int[] {
        R.drawable.sim_sim1,
        R.drawable.sim_sim2,
        R.drawable.sim_sim3,
        R.drawable.sim_sim4
    };


    private SimInfo() {}

    /**
     * Returns -1 for an id of 0 or less without querying, and also when the cursor is null or the
     * row is missing.
     */
    public static int getSlotById(Context context, long id) {
        if (id <= 0) {
            return -1;
        }

        int slot = -1;
        Cursor c = context.getContentResolver().query(
                ContentUris.withAppendedId(SimInfoContract.CONTENT_URI, id),
                                new String[]{"slot"},
                                null, null, null);
        try {
            if (c != null && c.moveToFirst()) {
                slot = c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return slot;
    }

    private static SimInfo fromCursor(Cursor c) {
        SimInfo simInfo = new SimInfo();
        simInfo.simId = c.getInt(c.getColumnIndexOrThrow(SimInfoContract._ID));
        simInfo.iccId = c.getString(c.getColumnIndexOrThrow("icc_id"));
        simInfo.displayName = c.getString(c.getColumnIndexOrThrow("display_name"));
        simInfo.number = c.getString(c.getColumnIndexOrThrow("number"));
        simInfo.displayNumberFormat = c.getInt(c.getColumnIndexOrThrow(
                        "display_number_format"));
        simInfo.color = c.getInt(c.getColumnIndexOrThrow("color"));
        simInfo.dataRoaming = c.getInt(c.getColumnIndexOrThrow("data_roaming"));
        simInfo.slot = c.getInt(c.getColumnIndexOrThrow("slot"));
        final int length = ICON_IDS.length;
        // E.g. color 2 selects sim_sim3, while color -1 or 4 keeps the default sim_sim1.
        if (simInfo.color >= 0 && simInfo.color < length) {
        	simInfo.colorIcon = ICON_IDS[simInfo.color];
        }
        // the wap_push column may be missing
        try{
            // getColumnIndexOrThrow throws IllegalArgumentException for an absent column; the
            // catch absorbs it, so wapPush keeps -1.
            simInfo.wapPush = c.getInt(c.getColumnIndexOrThrow("wap_push"));
        }catch(Exception e){
        }
        return simInfo;
    }

    public static List<SimInfo> getAllSims(Context context) {
        List<SimInfo> simInfoList = new ArrayList<SimInfo>();
        // An exception from the query itself is not caught here. A failure inside fromCursor, such
        // as a missing required column, stops the loop, and the rows read so far are still
        // returned. An empty list means there was no cursor or no row with a slot other than -1.
        Cursor cursor = context.getContentResolver().query(SimInfoContract.CONTENT_URI, null,
                "slot!=-1", null, "slot asc");
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SimInfo simInfo = fromCursor(cursor);
                    simInfoList.add(simInfo);
                }
            }
        } catch (Exception e) {
            
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return simInfoList;
    }
    @Override
    public String toString(){
    	StringBuilder sb = new StringBuilder();
    	sb.append("simid=").append(simId)
    	.append(",Num=").append(number).append(",name=").append(displayName)
    	.append(",mSlot=").append(slot);
    	return sb.toString();
    }
}
