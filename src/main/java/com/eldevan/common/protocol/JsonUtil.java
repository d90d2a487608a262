/*
 * Converts JSON text into plain Java maps: parseMap handles one object and parseMapList handles an
 * array of objects, rendering each element back to text and parsing it with parseMap.
 */
package com.eldevan.common.protocol;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	private static String TAG = "JsonUtil";
	 /**
	  * Returns null for text that is not a JSON object; values stay as org.json types, so nested
	  * objects and arrays are not converted.
	  */
	 public static Map<String, Object> parseMap(String data) {
			Map<String, Object> map = null;
			try {
				JSONObject jsonObject = new JSONObject(data);
				Iterator<String> keyIter = jsonObject.keys();
				map = new HashMap<String, Object>();
				while (keyIter.hasNext()) {
					String key = keyIter.next();
					Object value = jsonObject.get(key);
					map.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				map = null;
			}
			return map;
		}

	    /**
	     * Returns null when data is not an array; any failure part-way, such as a non-object
	     * element, is caught and the entries parsed so far are returned.
	     */
	    public static List<Map<String, Object>> parseMapList(String data) {
	        List<Map<String, Object>> ListObject = null;
	        try {
	            JSONArray jsonArray = new JSONArray(data);
	            ListObject = new ArrayList<Map<String, Object>>();
	            for(int i = 0;i< jsonArray.length(); ++i){
	                JSONObject jsonObject = jsonArray.getJSONObject(i);
	                Log.i("***********JsonUtil", jsonObject.toString());
	                ListObject.add(parseMap(jsonObject.toString()));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return ListObject;
	    }
}
