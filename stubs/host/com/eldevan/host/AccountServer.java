/*
 * Stand-in for the member account server that the account code reaches through
 * ServerUrls.getHost() + /index.php/Mobile/Account, /Mobile/account, /Mobile/ActiveCode and
 * /Mobile/ProductBuy. Each request is a form field "data" holding MessageCodec.buildRequest's JSON
 * ({head{cmd,..,sessionId}, body}); each answer is the {head{result,sessionId,resultDesc}, body}
 * form that MessageCodec.parseResponse reads. It keeps the members it registers (and those a test
 * adds), logs them in with their stored password, keeps their beans, recharges and consume records,
 * and answers every command the account code sends. Activation codes are all refused. It checks no
 * payment: the client calls "recharge" only after the payment SDK answered paid.
 */
package com.eldevan.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountServer implements HttpHandler {

    public static final String[] PATHS = {
            "/index.php/Mobile/Account/", "/index.php/Mobile/account/",
            "/index.php/Mobile/ActiveCode/", "/index.php/Mobile/ProductBuy/"};

    /** Beans given to a member the one-key register creates. */
    public static final int NEW_MEMBER_DOU = 100;

    /** One member as the server keeps it. */
    public static final class Member {
        public final String jid;
        public String password;
        public String imei = "";
        public String mobile = "";
        public String nickname = "";
        public String signature = "";
        public String birthday = "";
        public int icon = -1;
        public int gender = 0;
        public int money;
        public int level;
        public int expend;
        public String sessionId = "";
        final List<JSONObject> consumes = new ArrayList<JSONObject>();
        final List<JSONObject> recharges = new ArrayList<JSONObject>();

        Member(String jid, String password) {
            this.jid = jid;
            this.password = password;
        }
    }

    private static final Map<String, Member> members = new LinkedHashMap<String, Member>();
    private static final Map<String, String> tokens = new LinkedHashMap<String, String>();
    private static int nextJid = 100001;
    private static long nextRecordId = 1;

    /** Commands answered, newest last, for tests. */
    public static final List<String> commands = new ArrayList<String>();

    public static void register() {
        AccountServer server = new AccountServer();
        for (String path : PATHS) {
            HostServer.context(path, server);
        }
    }

    /** Forgets every member (tests start from an empty server). */
    public static synchronized void reset() {
        members.clear();
        tokens.clear();
        commands.clear();
    }

    /** Adds a member with the password in the form the client sends (DateFormatter.encode). */
    public static synchronized Member addMember(String jid, String encodedPassword, int money) {
        Member m = new Member(jid, encodedPassword);
        m.money = money;
        members.put(jid, m);
        return m;
    }

    public static synchronized Member member(String jid) {
        return members.get(jid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String answer;
        try {
            JSONObject request = new JSONObject(formField(form, "data"));
            JSONObject head = request.getJSONObject("head");
            JSONObject body = request.optJSONObject("body");
            answer = answer(head.getString("cmd"), body == null ? new JSONObject() : body).toString();
        } catch (Exception e) {
            answer = "{\"head\":{\"result\":-1,\"sessionId\":\"\",\"resultDesc\":\"bad request\"}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        throw new IOException("no field " + name);
    }

    static JSONObject reply(int result, String sessionId, String desc, Object body) throws JSONException {
        JSONObject head = new JSONObject();
        head.put("result", result);
        head.put("sessionId", sessionId);
        head.put("resultDesc", desc);
        JSONObject reply = new JSONObject();
        reply.put("head", head);
        if (body != null) {
            reply.put("body", body);
        }
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Member newMember(String imei) {
        String jid = String.valueOf(nextJid++);
        while (members.containsKey(jid)) {
            jid = String.valueOf(nextJid++);
        }
        Member m = new Member(jid, UUID.randomUUID().toString().replace("-", "").toUpperCase());
        m.imei = imei;
        m.money = NEW_MEMBER_DOU;
        members.put(jid, m);
        return m;
    }

    private static Member byImei(String imei) {
        for (Member m : members.values()) {
            if (imei.length() > 0 && imei.equals(m.imei)) {
                return m;
            }
        }
        return null;
    }

    /** The account object login and registerAccount2 answer with. */
    private static JSONObject accountBody(Member m) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("user_jid", m.jid);
        o.put("type", 11);
        o.put("money", m.money);
        o.put("memberShipLev", m.level);
        o.put("expendamount", m.expend);
        o.put("pwd", m.password);
        o.put("mobile", m.mobile);
        o.put("nickname", m.nickname);
        o.put("gender", String.valueOf(m.gender));
        o.put("personalizedSign", m.signature);
        o.put("birthday", m.birthday);
        o.put("icon", String.valueOf(m.icon));
        o.put("bindimei", m.imei);
        return o;
    }

    private static JSONObject record(String productId, int productType, int price) throws JSONException {
        JSONObject r = new JSONObject();
        r.put("id", nextRecordId++);
        r.put("productId", productId);
        r.put("productType", productType);
        r.put("productPrice", price);
        r.put("consumpTime", now());
        return r;
    }

    private static synchronized JSONObject answer(String cmd, JSONObject body) throws JSONException {
        commands.add(cmd);
        String jid = body.optString("userjid", "");
        Member m = members.get(jid);
        switch (cmd) {
            case "login": {
                if (m == null || !m.password.equals(body.optString("password"))) {
                    return reply(-1, "", "wrong account or password", null);
                }
                m.sessionId = UUID.randomUUID().toString();
                return reply(1, m.sessionId, "success", accountBody(m));
            }
            case "regImei2ServerWithNoMobile": {
                String imei = body.optString("imei", "");
                Member old = byImei(imei);
                Member member = old != null ? old : newMember(imei);
                JSONObject o = new JSONObject();
                o.put("type", old != null ? 11 : 10);
                o.put("dou", old != null ? 0 : member.money);
                o.put("userjid", member.jid);
                o.put("password", member.password);
                return reply(1, "", "success", new JSONArray().put(o));
            }
            case "regOrLogin2ServerWithoutMobile": {
                String imei = body.optString("imei", "");
                Member old = byImei(imei);
                if (old != null) {
                    old.sessionId = UUID.randomUUID().toString();
                    return reply(1, old.sessionId, "success", accountBody(old));
                }
                Member member = newMember(imei);
                JSONObject o = new JSONObject();
                o.put("type", 10);
                o.put("dou", member.money);
                o.put("userjid", member.jid);
                return reply(1, "", "success", o);
            }
            case "getPwdByThirdparty":
                // no member is bound to a third-party account here
                return reply(-5, "", "no account", new JSONObject());
            case "memberActivate":
                // activation codes are never accepted by the stand-in
                return reply(2, "", "invalid code", null);
            case "getBindList":
                return reply(1, "", "success", new JSONArray());
            case "getRechargeList":
                return reply(1, "", "success", m == null ? new JSONArray() : newestFirst(m.recharges));
            case "getConsumeList":
                return reply(1, "", "success", m == null ? new JSONArray() : newestFirst(m.consumes));
            case "deleteConsume": {
                if (m == null) {
                    return reply(-1, "", "no member", null);
                }
                List<String> ids = new ArrayList<String>();
                for (String id : body.optString("recordIdBunch", "").split(",")) {
                    ids.add(id.trim());
                }
                for (int i = m.consumes.size() - 1; i >= 0; i--) {
                    if (ids.contains(String.valueOf(m.consumes.get(i).getLong("id")))) {
                        m.consumes.remove(i);
                    }
                }
                return reply(1, "", "success", new JSONObject());
            }
            case "unBindPhone":
                if (m == null) {
                    return reply(-1, "", "no member", null);
                }
                m.mobile = "";
                return reply(1, "", "success", new JSONObject());
            case "memberRecharge": {
                if (m == null) {
                    return reply(-1, "", "no member", null);
                }
                int yuan = body.optInt("money");
                m.recharges.add(record("0", 0, yuan * 100));
                m.money += yuan * 100;
                m.expend += yuan;
                return reply(1, "", "success", new JSONObject());
            }
            case "changePwd": {
                if (m == null || (m.password.length() > 0 && !m.password.equals(body.optString("oldpwd")))) {
                    return reply(-1, "", "wrong password", null);
                }
                m.password = body.optString("password");
                return reply(1, "", "success", new JSONObject());
            }
            case "setAccountInfo": {
                if (m == null) {
                    return reply(-1, "", "no member", null);
                }
                m.nickname = body.optString("nickname", m.nickname);
                m.signature = body.optString("personalizedSign", m.signature);
                m.birthday = body.optString("birthday", m.birthday);
                m.mobile = body.optString("phone", m.mobile);
                m.icon = body.optInt("icon", m.icon);
                m.gender = body.optInt("gender", m.gender);
                return reply(1, "", "success", new JSONObject());
            }
            case "getSecureToken": {
                if (m == null) {
                    return reply(-1, "", "no member", null);
                }
                String token = UUID.randomUUID().toString();
                tokens.put(m.jid, token);
                return reply(1, "", "success", new JSONObject().put("token", token));
            }
            case "addFreeDou": {
                if (m == null || !body.optString("secretToken").equals(tokens.remove(m.jid))) {
                    return reply(-1, "", "bad token", null);
                }
                int money = (int) body.optDouble("money");
                m.money += money;
                m.consumes.add(record(body.optString("productId"), body.optInt("type"), money));
                return reply(1, "", "success", new JSONObject().put("money", m.money));
            }
            default:
                return reply(-1, "", "unknown command " + cmd, null);
        }
    }

    private static JSONArray newestFirst(List<JSONObject> records) {
        JSONArray a = new JSONArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            a.put(records.get(i));
        }
        return a;
    }
}
