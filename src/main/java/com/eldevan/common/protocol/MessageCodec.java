/*
 * Encodes request envelopes and decodes response envelopes for the server protocol. buildRequest
 * wraps a command and its session fields in a head object placed beside a body. parseResponse
 * reads the head into a Response, keeps the body only for results 1 and 2, and logs the account
 * out when the result is -6. The two deprecated parsers delegate to parseResponse.
 */
package com.eldevan.common.protocol;

import android.content.Context;
import android.util.Log;

import com.eldevan.common.account.AccountController;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCodec {

    private  Context context;
    public MessageCodec(Context ctx){
        this.context = ctx;
    }
    /**
     * Returns null only when responseData is not a JSON object; if head or one of its fields is
     * missing, the partly filled Response comes back with a null body.
     */
    public  Response parseResponse(String responseData){

        Response response = null;
        try {

            JSONObject jObj = new JSONObject(responseData);
            response = new Response();
            JSONObject jHead = jObj.getJSONObject("head");
            response.head.result = jHead.getInt("result");
            response.head.sessionId =  jHead.getString("sessionId");
            response.head.resultDesc = jHead.getString("resultDesc");
            // results 1 and 2 carry a body; -6 means the session is no longer valid
            if (response.head.result == 1 || response.head.result == 2) {
			    // An array body is tried first, then an object; if neither is present, body stays
			    // null.
			    response.body = jObj.optJSONArray("body");
			    if (response.body == null) {
			        response.body = jObj.optJSONObject("body");
			    }
			} else {
			    if (response.head.result == -6) {
			        AccountController.getInstance(context).logout(context);
			        Log.e("JsonUtil", "invalid session!!");
			    }
			    response.body = null;
			}
        } catch (JSONException e1) {
            Log.d("JsonUtil", "e1=" + e1.toString());
        }
        return response;
    }

    /**
     * Returns null if building fails; org.json drops a key whose value is null, so a null body or
     * session field is left out of the output.
     */
    public  String buildRequest(String cmd, String mid, String actid,String sessionId,String sessionSign ,JSONObject body){

        JSONObject head =  new JSONObject();
        JSONObject request = new JSONObject();
        String buildStr = null;
        try{
            head.put("cmd", cmd);
            head.put("mid", mid);
            head.put("actid",actid);
            head.put("sessionId",sessionId);
            head.put("sessionSign",sessionSign);
            request.put("head",head);
            request.put("dataMode","4");
            request.put("body", body);
            request.put("digest","123498213r9j3f9ij");
            Log.d("JsonUtil", "request:" + cmd);
            buildStr = request.toString();
        }
        catch(JSONException e) {
            Log.e("JsonUtil", e.toString());
        }
        return buildStr;
    }


    @Deprecated
    public Response parseLegacyResponse(String responseData) {
        return  parseResponse(responseData);
    }

    @Deprecated
    public Response parseLegacyResponseAlt(String responseData) {
        return  parseResponse(responseData);
    }
}
