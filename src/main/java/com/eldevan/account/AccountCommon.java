/*
 * Maps account record codes to icon and string resources, builds the order string and sign-type
 * fragment for a payment request, and parses the two JSON responses of an external login.
 * getPayInfo calls getOutTradeNo, so each call carries a fresh order number. Both parse methods
 * write into a BindInfo the caller supplies: the first stores token fields, the second adds
 * profile fields.
 */
package com.eldevan.account;

import android.util.Log;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

import com.eldevan.common.account.BindInfo;

public class AccountCommon {	
	private static final int[] action = {R.string.alipay_recharge,R.string.sign,R.string.share,R.string.reward,R.string.purchase_wallpaper,R.string.purchase_theme,R.string.unknown};
	
	private static final int[] icon = {R.drawable.icon_recharge,R.drawable.icon_daily_sign,R.drawable.icon_share_software,R.drawable.icon_buy_wallpaper,R.drawable.icon_add_family,R.drawable.icon_reward};
	private static final String TAG = AccountCommon.class.getSimpleName();
	
	/**
	 * Only type 1 with operation "1" to "4" selects icon[0] to icon[3]; everything else gets
	 * icon[4]. For example, getIcon(1,"3") gives icon[2] and getIcon(2,"1") gives icon[4]. For
	 * type 1, a non-numeric operation throws NumberFormatException.
	 */
	public static int getIcon(int type, String operation) {
		switch (type) {
			case 1:
				switch (Integer.valueOf(operation)) {
					case 1:
						return icon[0];
					case 2:
						return icon[1];
					case 3:
						return icon[2];
					case 4:
						return icon[3];
				}
				break;
			default:
				break;
		}
		return icon[4];
	}
	
	/**
	 * Type 1 with operation "1" to "4" maps to action[0] to action[3] and type 4 to action[4].
	 * Every other case, including type 3, maps to action[5].
	 */
	public static int getInfo(int type, String operation) {
		switch(type) {
			case 1:
				switch (Integer.valueOf(operation)) {
					case 1:
						return action[0];
					case 2:
						return action[1];
					case 3:
						return action[2];
					case 4:
						return action[3];
				}
				break;
			case 4:
				return action[4];
			case 3:
				return action[5];
			default:
				break;
		}
		return action[5];
	}

	/**
	 * create the out trade no. 生成订单号
	 */
	public static String getOutTradeNo() {
		// Ten time digits are followed by the decimal text of a random int and cut to 15
		// characters. Only the first five characters of the random part survive, and they may
		// start with a minus sign.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);
		
		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}
	
	/**
	 * Each value sits in double quotes: every append of the form "\"&key=\"" closes the previous
	 * value and opens the next, and the final append closes the last one. Only the two URLs are
	 * URL-encoded; subject, body and price go in as given.
	 */
	public static String getPayInfo(String subject, String body, String price) {
		StringBuilder info = new StringBuilder();
		info.append("partner=\"");
		info.append("YOUR_ALIPAY_PARTNER_ID");
		info.append("\"&out_trade_no=\"");
		info.append(getOutTradeNo());
		info.append("\"&subject=\"");
		info.append(subject);
		info.append("\"&body=\"");
		info.append(body);
		info.append("\"&total_fee=\"");
		info.append(price);
		info.append("\"&notify_url=\"");
		// 网址需要做URL编码
		info.append(URLEncoder.encode("http://notify.example/index.jsp"));
		info.append("\"&service=\"mobile.securitypay.pay");
		info.append("\"&_input_charset=\"UTF-8");
		info.append("\"&return_url=\"");
		info.append(URLEncoder.encode("http://m.alipay.com"));
		info.append("\"&payment_type=\"1");
		info.append("\"&seller_id=\"");
		info.append("YOUR_ALIPAY_PARTNER_ID");
		info.append("\"&it_b_pay=\"1m");
		info.append("\"");
		return new String(info);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	public static String parseAuthQQResponseFirst(BindInfo authR, String token){
			if (token == null || 0 == token.length()){
				return null;
			}
			try {
				JSONObject jsonObj = new JSONObject(token);
				authR.avatar = jsonObj.getString("openid");
				authR.bindTime = jsonObj.getString("expires_in");
				authR.remark = jsonObj.getString("access_token");
				Log.d(TAG, "parseQQResponse_first=ok.get openid+exp+tok");
				return "ok";
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(TAG, "parseQQResponse_first=error=" + e.toString());
			}
			return null;
		}

	    public static BindInfo parseAuthQQResponseSecond(BindInfo authR, String response){
	    		Log.d(TAG, "parseQQResponse_second + response");
	    		// newAuth is the same object as authR, not a copy. On failure null is returned,
	    		// but the caller's BindInfo keeps any fields assigned before the exception.
	    		BindInfo newAuth = authR;
	    		try {
	    			JSONObject jsonObj = new JSONObject(response);
	    			newAuth.relation = jsonObj.getInt("ret");
	    			newAuth.jid= jsonObj.getString("nickname");
	    			Log.d(TAG, "parseQQResponse_second=nick + authR.nickname");
	    			if(jsonObj.has("figureurl")) {
	    				newAuth.phone = jsonObj.getString("figureurl_qq_2");
	    			}
	    			newAuth.childName = jsonObj.getString("gender");
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    			newAuth = null;
	    			Log.d(TAG, "parseQQResponse_second=error=" + e.toString());
	    		}
	    		return newAuth;
	    	}
}
