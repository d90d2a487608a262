/*
 * Sends HTTP GET requests through Apache HttpClient with 9-second timeouts, building a new client
 * for each call. fetchText returns a response body as a string. openDownloadResponse starts a
 * download from a byte offset and keeps the request so that cancel can abort it.
 */
package com.eldevan.common.downloadmgr.remote;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpFetcher {
	public static final byte[] magicBytes = { 60, 63, 120, 109, 108, 32, 118, 101 };

	/**
	 * Set only by openDownloadResponse, so cancel affects only the most recent download request.
	 */
	private HttpGet currentRequest = null;

	private HttpClient createHttpClient() {
		HttpClient client;
		final HttpParams params = new BasicHttpParams();
		// The same 9000 ms limit applies to connecting, to socket reads and to waiting for a
		// pooled connection.
		final int httpTimeout = 9000;
		HttpConnectionParams.setConnectionTimeout(params, httpTimeout);
		HttpConnectionParams.setSoTimeout(params, httpTimeout);
		ConnManagerParams.setTimeout(params, httpTimeout);
		client = new DefaultHttpClient(params);
		return client;
	}

	/**
	 * Returns the body only for status 200. Any other status, exception or OutOfMemoryError gives
	 * null.
	 */
	public String fetchText(Context context, String url) {
		String responseText = null;
		try {
			HttpGet request = new HttpGet(url);
			HttpClient client = createHttpClient();
			HttpResponse response = client.execute(request);
			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == 200)
					responseText = EntityUtils.toString(response.getEntity());
			} else {
				responseText = null;
			}

		} catch (ClientProtocolException e) {
			responseText = null;
			e.printStackTrace();
		} catch (IOException e) {
			responseText = null;
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			responseText = null;
			e.printStackTrace();
		} catch (Exception e) {
			responseText = null;
			e.printStackTrace();
		}
		return responseText;
	}

	public HttpResponse openDownloadResponse(Context context, String url,
			long offset) {
		HttpResponse response = null;
		try{
		// The URL is parsed first, so a malformed url fails before any request is built, and the
		// Throwable handler rethrows it unchanged.
		URL Url = new URL(url);
		currentRequest = new HttpGet(url);
		currentRequest.setHeader("Cookie", "");
		currentRequest.setHeader("Accept", "*/*");
		currentRequest.setHeader("Referer", url);

		// Asks for everything from the offset onward. For example, an offset of 2048 sends
		// "bytes=2048-" to continue after 2048 bytes already saved.
		currentRequest.setHeader("Range", "bytes=" + offset + "-");
		currentRequest.setHeader("Connection", "Keep-Alive");

		// URL.getPort() returns -1 when the url names no port, and that value is placed in the
		// header as is.
		currentRequest.setHeader("X-Online-Host",
				Url.getHost() + ":" + Url.getPort());
		HttpClient client = createHttpClient();

		// Protocol and IO failures from execute are only logged, and the method then returns a
		// null response.
		try {
			response = client.execute(currentRequest);
		} catch (ClientProtocolException e) {
			Log.d("DownloadHttpHead", "ClientProtocolException:"
					+ e.getMessage());
		} catch (IOException e) {
			Log.d("DownloadHttpHead",
					"IOException:" + e.getMessage());
		}
	}catch(Throwable t){
		 throw sneakyThrow(t);
	}
		return response;
	}

	/**
	 * Does nothing before the first download request, and has no effect on fetchText requests.
	 */
	public void cancel() {
		if (currentRequest != null)
			currentRequest.abort();
	}

	// rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
