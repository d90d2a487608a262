/*
 * Network helpers. Three static checks read the active network from ConnectivityManager, and an
 * instance posts url-encoded forms through an HttpClient built for each call. The checks hold no
 * state, and post keeps nothing between calls, so each post opens and closes its own connection.
 */
package com.eldevan.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * Connectivity checks and form posts to the server.
 */
public class NetworkUtils {
	private static final String TAG = "NetworkUtils";
	/**
	 * Milliseconds. post uses it both to connect and as the socket read timeout, so a stalled
	 * server fails after about 9 seconds of silence.
	 */
	private static final int TIMEOUT = 9000;

	private final Context context;

	public NetworkUtils(Context context) {
		this.context = context;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager yields null, which each check below reads as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** Whether any network is connected. */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** Whether the connected network is Wi-Fi. */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Needs both a connected state and the Wi-Fi type; a Wi-Fi network that is still
		// connecting gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Whether the connected network is mobile data. */
	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * Posts the form to the url and returns the reply body, or null when the request fails or the
	 * server does not answer 200. The servers (ServerUrls) are reached over plain http.
	 */
	public String post(List<NameValuePair> params, String url) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT).build();
		// The registry holds only the http scheme, so a url of another scheme has no socket
		// factory and ends in the IOException branch.
		BasicHttpClientConnectionManager connections = new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		// Try-with-resources closes the client on every path, including the early returns.
		try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(connections)
				.setDefaultRequestConfig(config).build()) {
			HttpPost request = new HttpPost(url);
			request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(request);
			// Only 200 counts; any other status, including other 2xx codes, returns null after the
			// status line is logged.
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.w(TAG, "post " + url + ": " + response.getStatusLine());
				return null;
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "post " + url, e);
			return null;
		}
	}
}
