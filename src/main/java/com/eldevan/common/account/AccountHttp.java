/*
 * Wraps each account server call the same way: put the arguments into a JSON body, let
 * MessageCodec wrap it with an action name and session id, send it as the single form field "data"
 * by POST to a path under AccountUrls.indexUrl, and decode the reply with one of the codec's
 * legacy parsers. Every method builds its own codec and NetworkUtils from the given Context and
 * keeps no state between calls. Failures, including JSON errors and network exceptions, are logged
 * and turned into a null result, or into nothing for the void recharge call, so callers must check
 * for null.
 */
package com.eldevan.common.account;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.eldevan.common.device.Clock;
import com.eldevan.common.device.DateFormatter;
import com.eldevan.common.network.NetworkUtils;
import com.eldevan.common.protocol.MessageCodec;
import com.eldevan.common.protocol.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods; most take the session id from the caller as sid or sessionId, while
 * login does not.
 */
public class AccountHttp {

	/**
	 * 登录
	 * 
	 * @param context
	 * @param userjid
	 * @param password
	 * @param clientId
	 * @return
	 */
	public static Response login(Context context, String userjid,
			String password, String clientId) {
		// Sends the user jid, password and client id under the login action, passing the fixed
		// text "sid" as the session argument instead of a caller value. Returns the parsed reply,
		// or null when parsing yields null or anything throws.
		String urlString = AccountUrls.indexUrl + "Mobile/Account/login";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			Response response = null;
			body.put("userjid", userjid);
			body.put("password", password);
			body.put("clientId", clientId);
			String json = mc.buildRequest("login", "mid", "aid", "sid", "",
					body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			// Logs the fixed word "result", not the reply body.
			Log.d("login", "result");
			response = mc.parseLegacyResponse(result);
			if (response != null) {
				return response;
			}
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.d("HttpUtilities", "--active-----error=" + e);
		}
		return null;
	}

	/**
	 * 激活码激活
	 * 
	 * @param context
	 * @param userjid
	 * @param clientId
	 * @param acode
	 * @param sid
	 * @return
	 */
	public static Response activateCode(Context context, String userjid,
			String clientId, String acode, String sid) {
		// Sends the activation code with the client id under the key "imei"; unlike login, one
		// catch covers every exception and the parser result is returned as is, null included.
		String urlString = AccountUrls.indexUrl + "Mobile/ActiveCode/ActiveCode";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		Response response = null;
		try {
			body.put("userjid", userjid);
			body.put("acode", acode);
			body.put("imei", clientId);
			String json = mc.buildRequest("memberActivate", "mid", "aid", sid,
					"", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			response = mc.parseLegacyResponse(result);
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
			response = null;
		}
		return response;
	}

	public static Response getChildBindInfo(Context context, String userjid,
			String sid) {
		// Asks for the given user's bind list with action "getBindList"; the reply goes through
		// parseLegacyResponseAlt rather than parseLegacyResponse.
		String urlString = AccountUrls.indexUrl + "Mobile/account/getChildBindInfo";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);
			String json = mc.buildRequest("getBindList", "mid", "aid", sid, "",
					body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			return mc.parseLegacyResponseAlt(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	public static Response getRechargeList(Context context, String userjid,
			String sid) {
		// Same request shape as the bind-list call, with action "getRechargeList" and only the
		// user jid in the body.
		String urlString = AccountUrls.indexUrl + "Mobile/Account/getRechargeList";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);
			String json = mc.buildRequest("getRechargeList", "mid", "aid", sid,
					"", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			Log.d("bill", "result");
			return mc.parseLegacyResponseAlt(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	public static Response getConsumeRecord(Context context, String userjid,
			String sid) {
		// Fetches the user's consume list with action "getConsumeList" and only the jid in the
		// body, parsed the same way as the recharge list.
		String urlString = AccountUrls.indexUrl + "Mobile/Account/getConsumReco";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);
			String json = mc.buildRequest("getConsumeList", "mid", "aid", sid,
					"", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			Log.d("bill", "result");
			return mc.parseLegacyResponseAlt(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	public static Response cancelBind(Context context, String userjid,
			String peerjid, String sid) {
		// The peerjid argument goes out under the key "phone", next to the caller's own jid, with
		// action "unBindPhone".
		String urlString = AccountUrls.indexUrl + "Mobile/account/cancelBind";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("phone", peerjid);
			body.put("userjid", userjid);
			String json = mc.buildRequest("unBindPhone", "mid", "aid", sid, "",
					body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			return mc.parseLegacyResponseAlt(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	public static Response removeConsumeRecord(Context context, String userjid,
			String dataBunch, String sid) {
		// dataBunch is sent unchanged as one string under "recordIdBunch"; this method does not
		// split, join or check it, so the caller must supply the format the server expects.
		String urlString = AccountUrls.indexUrl + "Mobile/account/removeConsumeRecord";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);
			body.put("recordIdBunch", dataBunch);
			String json = mc.buildRequest("deleteConsume", "mid", "aid", sid, "",
					body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			return mc.parseLegacyResponseAlt(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	public static void recharge(Context context, String userjid, int money,
			String sid) {
		// Posts the recharge amount and discards the reply, so a caller gets no sign of success or
		// failure; exceptions are only logged.
		String urlString = AccountUrls.indexUrl + "Mobile/account/recharge";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);
			body.put("money", money);
			String json = mc.buildRequest("memberRecharge", "mid", "aid", sid,
					"", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			http.post(params, urlString);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
	}

	public static Response setPassword(Context context, String userjid,
			String oldpwd, String newpwd, String sid) {
		// Sends the old password under "oldpwd" and the new one under "password" with action
		// "changePwd".
		String urlString = AccountUrls.indexUrl + "Mobile/Account/setPassword";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);
			body.put("oldpwd", oldpwd);
			body.put("password", newpwd);
			String json = mc.buildRequest("changePwd", "mid", "aid", sid, "",
					body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			return mc.parseLegacyResponseAlt(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	/**
	 * 修改用户信息
	 * 
	 * @param context
	 * @param jid
	 * @param nickname
	 * @param iconId
	 * @param phone
	 * @param gender
	 * @param signature
	 * @param birthday
	 * @param sessionId
	 * @return
	 */
	public static Response setAccountInfo(Context context, String jid,
			String nickname, int iconId, String phone, int gender,
			String signature, String birthday, String sessionId) {
		// Every field except the jid is optional: strings are sent only when non-null and
		// non-empty, and iconId or gender only when not -1. For example nickname "abc", empty
		// birthday, null signature, iconId -1, phone "" and gender 1 give a body of userjid,
		// nickname and gender only. The signature goes out under "personalizedSign".
		String urlString = AccountUrls.indexUrl + "Mobile/Account/setAccountInfo";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", jid);
			if (nickname != null && nickname.length() > 0) {
				body.put("nickname", nickname);
			}
			if (birthday != null && birthday.length() > 0) {
				body.put("birthday", birthday);
			}
			if (signature != null && signature.length() > 0) {
				body.put("personalizedSign", signature);
			}
			if (iconId != -1)
				body.put("icon", iconId);
			if (phone != null && phone.length() > 0)
				body.put("phone", phone);
			if (gender != -1)
				body.put("gender", gender);
			String json = mc.buildRequest("setAccountInfo", "mid", "aid",
					sessionId, "", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			return mc.parseLegacyResponse(result);
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	public static JSONObject getSecretToken(Context context, String userjid,
			String sid) {
		String urlString = AccountUrls.indexUrl + "Mobile/ProductBuy/getSecretoken";
		Log.d("HttpUtilities", "AccountHttp:url");
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", userjid);

			// The request carries the device's current time, formatted by DateFormatter, as
			// sendTime.
			String date = DateFormatter.format(Clock.now());
			body.put("sendTime", date);
			String json = mc.buildRequest("getSecureToken", "mid", "aid", sid,
					"", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			Response response = mc.parseLegacyResponse(result);
			// Returns only the reply body cast to JSONObject; if the body has another type the
			// cast throws, the generic catch logs it, and null is returned.
			if (response != null)
				return (JSONObject) response.body;
			else {
				return null;
			}
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}

	/**
	 * 
	 * @param context
	 * @param jid
	 * @param productId
	 * @param productType
	 * @param couponSum
	 * @param secretToken
	 * @param sessionId
	 * @return
	 */
	public static JSONObject changeMoney(Context context, String jid,
			int productId, int productType, float couponSum,
			String secretToken, String sessionId) {
		// Sends productId as a string, productType as an int under "type", couponSum as a float
		// under "money" and the given token under "secretToken", with action "addFreeDou"; returns
		// the reply body cast to JSONObject, or null on a null parse or any exception.
		String urlString = AccountUrls.indexUrl + "Mobile/ProductBuy/changeMoney";
		MessageCodec mc = new MessageCodec(context);
		JSONObject body = new JSONObject();
		try {
			body.put("userjid", jid);
			body.put("type", productType);
			body.put("productId", String.valueOf(productId));
			body.put("money", couponSum);
			body.put("secretToken", secretToken);
			String json = mc.buildRequest("addFreeDou", "mid", "aid",
					sessionId, "", body);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", json));
			NetworkUtils http = new NetworkUtils(context);
			String result = http.post(params, urlString);
			Response response = mc.parseLegacyResponse(result);
			if (response != null)
				return (JSONObject) response.body;
		} catch (JSONException e) {
			Log.e("HttpUtilities", e.toString());
		} catch (Exception e) {
			Log.e("HttpUtilities", e.toString());
		}
		return null;
	}
}
