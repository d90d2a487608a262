/*
 * Runs NetworkUtils.post against a local HTTP server whose /echo handler replies with the decoded
 * value of the posted data field. The test also expects null both from a failed request and from
 * parsing a non-JSON reply.
 */
package com.eldevan.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.eldevan.common.protocol.MessageCodec;
import com.eldevan.host.HostServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	@Test
	public void postSendsTheFormAndReturnsTheReplyOrNullOnError() throws Exception {
		String host = HostServer.start();
		HostServer.context("/echo", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The body arrives form-encoded, so the "data=" prefix is cut off and the rest is
			// URL-decoded back to the original JSON text before it is echoed.
			byte[] reply = URLDecoder.decode(form.substring("data=".length()), "UTF-8")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		Context context = RuntimeEnvironment.getApplication();
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("data", "{\"cmd\":\"login\"}"));

		NetworkUtils http = new NetworkUtils(context);

		assertEquals("{\"cmd\":\"login\"}", http.post(form, host + "/echo"));
		// No handler is registered for /missing here, so the request fails and post is expected to
		// return null instead of throwing.
		assertNull(http.post(form, host + "/missing"));
		// An HTML page passed to the codec is expected to parse to null.
		assertNull(new MessageCodec(context).parseResponse("<html>busy</html>"));
	}
}
