// Local stand-in for the app's servers, which can't be had (the code names them only by *.example
// hosts): one HTTP server on a free loopback port, for runs and tests. It decodes each request with
// the app's own message classes (Wire ADAPTERs, JCE structs) and answers from data.json beside this
// file and from its own state: the gifts a user took (paging, sending), account statuses (close, undo), the
// upgrade offered against the version asked, the login sessions and GUIDs it issues. Point the app
// at it with HostRedirect's setting. What it serves:
//  - trpc over HTTP: POST /{PB_PACKAGE_NAME}.{PB_SERVICE_NAME}/{PB_METHOD_NAME}, body the encoded
//    request, answer the encoded response; a refused call answers with the trpc-ret and
//    trpc-error-msg headers and an empty body;
//  - the pb module's qmf frames (POST to the domain root, first byte 0x13): the same calls, routed
//    by the callee and func of the frame's RequestHead, answered in a qmf frame with a ResponseHead
//    (err_code set on a refused call);
//  - the JCE GUID fetch (POST to guid-service.example): a RequestCommand carrying StGuidGetRequest,
//    answered with StGuidGetResponse;
//  - the OMG device id (id-host.example): the rand fetch (GET /?ad=..), the rand check (GET
//    /?k=..&s=..) and the id request (POST /?s=..), answered with a new rand, a pass, and a new
//    device id and business id in the SDK's JSON;
//  - JSON config (GET /cache/wuji/object?schemaid=...), the placeholder pictures beside data.json
//    (GET /{name}.png), the client IP (GET /report) and carrier
//    (GET /fcgi-bin/comm_cgi) lookups and the openid report (POST /kv).
package com.tencent.iwan.localserver;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qqlive.protocol.vb.pb.RequestHead;
import com.tencent.qqlive.protocol.vb.pb.ResponseHead;
import com.tencent.spp_rpc.bazel.CurLoginToken;
import com.tencent.spp_rpc.bazel.GetTicketRequest;
import com.tencent.spp_rpc.bazel.GetTicketResponse;
import com.tencent.spp_rpc.bazel.LoginRequest;
import com.tencent.spp_rpc.bazel.LoginResponse;
import com.tencent.spp_rpc.bazel.LogoutRequest;
import com.tencent.spp_rpc.bazel.LogoutResponse;
import com.tencent.spp_rpc.bazel.RefreshTokenRequest;
import com.tencent.spp_rpc.bazel.RefreshTokenResponse;
import com.tencent.spp_rpc.bazel.TokenInfo;
import com.tencent.spp_rpc.bazel.TokenKeyType;
import com.tencent.spp_rpc.bazel.UserInfo;
import com.tencent.spp_rpc.bazel.VideoToken;
import com.tencent.videolite.android.datamodel.litejce.QQVideoJCECmd;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;
import com.tencent.videolite.android.datamodel.litejce.StGuidGetRequest;
import com.tencent.videolite.android.datamodel.litejce.StGuidGetResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;
import trpc.iwan.gift_server.GetDetailReq;
import trpc.iwan.gift_server.GetDetailRsp;
import trpc.iwan.gift_server.GiftInfo;
import trpc.iwan.gift_server.GiftStatus;
import trpc.iwan.gift_server.SendHistoryExt;
import trpc.iwan.gift_server.SendHistoryReq;
import trpc.iwan.gift_server.SendHistoryRsp;
import trpc.iwan.gift_server.SendReplyExt;
import trpc.iwan.gift_server.SendReq;
import trpc.iwan.gift_server.SendRsp;
import trpc.iwan_app.account.AccountStatus;
import trpc.iwan_app.account.undoDeleteReq;
import trpc.iwan_app.account.undoDeleteRsp;
import trpc.iwan_app.upgrade.GetUpgradeInfoReq;
import trpc.iwan_app.upgrade.GetUpgradeInfoRsp;
import trpc.iwan_app.upgrade.UpgradeInfo;

public final class LocalServer {

    /** The data file, relative to the project directory (the working directory of runs and tests). */
    public static final String DEFAULT_DATA = "stubs/com/tencent/iwan/localserver/data.json";

    /** trpc-ret of a call to an unknown method, and of a call naming an unknown gift. */
    public static final int RET_NO_METHOD = 12;
    public static final int RET_NO_GIFT = 1001;
    /**
     * err_code of a refresh or login with a session that expired or that it never issued. The login
     * module (LoginRequestModel) reads -895, 1006 and 1112 alike as "login expired" (refresh result 4:
     * account overdue, logged out); -895 can't travel in the uint32 err_code, and of the other two
     * 1006 is the first the module lists.
     */
    public static final int RET_LOGIN_EXPIRED = 1006;

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, Route<?>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, JSONObject> gifts = new HashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final List<SendHistoryExt> received = new ArrayList<>();
    private final Map<Long, AccountStatus> accounts = new HashMap<>();
    private final Map<String, Long> vuidByOpenId = new HashMap<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final AtomicLong nextVuid;

    private static final class Session {
        final String openId;
        String accessToken;
        String refreshToken;
        String sessionKey;
        long expiresAt;

        Session(String openId) {
            this.openId = openId;
        }
    }

    /** A refused call: trpc-ret (or ResponseHead.err_code) and its message. */
    public static final class CallError extends Exception {
        final int code;

        CallError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Handler<Q> {
        Message answer(Q request) throws CallError;
    }

    private static final class Route<Q> {
        final ProtoAdapter<Q> adapter;
        final Handler<Q> handler;

        Route(ProtoAdapter<Q> adapter, Handler<Q> handler) {
            this.adapter = adapter;
            this.handler = handler;
        }

        Message call(byte[] body) throws IOException, CallError {
            return handler.answer(adapter.decode(body));
        }
    }

    public static LocalServer start() throws IOException {
        return start(new File(DEFAULT_DATA));
    }

    public static LocalServer start(File dataFile) throws IOException {
        try {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            return new LocalServer(new JSONObject(text));
        } catch (org.json.JSONException e) {
            throw new IOException("bad data file " + dataFile, e);
        }
    }

    private LocalServer(JSONObject data) throws IOException, org.json.JSONException {
        this.data = data;
        JSONArray giftList = data.getJSONArray("gifts");
        for (int i = 0; i < giftList.length(); i++) {
            JSONObject gift = giftList.getJSONObject(i);
            gifts.put(gift.getString("gift_id"), gift);
            stock.put(gift.getString("gift_id"), Integer.parseInt(gift.getString("inventory_number")));
        }
        JSONArray taken = data.getJSONArray("received");
        for (int i = 0; i < taken.length(); i++) {
            JSONObject item = taken.getJSONObject(i);
            received.add(new SendHistoryExt(giftInfo(item.getString("gift_id")), item.getLong("take_time")));
        }
        JSONObject statuses = data.getJSONObject("accounts");
        for (java.util.Iterator<String> it = statuses.keys(); it.hasNext(); ) {
            String vuid = it.next();
            accounts.put(Long.parseLong(vuid), AccountStatus.fromValue(statuses.getInt(vuid)));
        }
        nextVuid = new AtomicLong(data.getLong("first_vuid"));
        registerRoutes();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "LocalServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** "127.0.0.1:PORT", the value HostRedirect's setting takes. */
    public String getAddress() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- the calls ----

    private static String func(Class<?> request) {
        try {
            return "/" + request.getField("PB_PACKAGE_NAME").get(null) + "."
                    + request.getField("PB_SERVICE_NAME").get(null) + "/"
                    + request.getField("PB_METHOD_NAME").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(request + " names no method", e);
        }
    }

    private <Q> void route(Class<Q> request, ProtoAdapter<Q> adapter, Handler<Q> handler) {
        routes.put(func(request), new Route<>(adapter, handler));
    }

    private void registerRoutes() {
        route(GetUpgradeInfoReq.class, GetUpgradeInfoReq.ADAPTER, this::upgrade);
        route(SendHistoryReq.class, SendHistoryReq.ADAPTER, this::history);
        route(GetDetailReq.class, GetDetailReq.ADAPTER, this::giftDetail);
        route(trpc.iwan.gift_server.GetStatusReq.class, trpc.iwan.gift_server.GetStatusReq.ADAPTER, this::giftStatus);
        route(SendReq.class, SendReq.ADAPTER, this::sendGift);
        route(trpc.iwan_app.account.GetStatusReq.class, trpc.iwan_app.account.GetStatusReq.ADAPTER,
                request -> new trpc.iwan_app.account.GetStatusRsp(accountStatus(request.vuid)));
        route(undoDeleteReq.class, undoDeleteReq.ADAPTER, this::undoDelete);
        route(trpc.iwan_app.account.DeleteReq.class, trpc.iwan_app.account.DeleteReq.ADAPTER, this::deleteAccount);
        route(LoginRequest.class, LoginRequest.ADAPTER, this::login);
        route(RefreshTokenRequest.class, RefreshTokenRequest.ADAPTER, this::refreshToken);
        route(LogoutRequest.class, LogoutRequest.ADAPTER, this::logout);
        route(GetTicketRequest.class, GetTicketRequest.ADAPTER,
                request -> new GetTicketResponse(0, "", token(), data.optInt("token_expire")));
        route(DispatchRequest.class, DispatchRequest.ADAPTER, this::dispatch);
    }

    private Message upgrade(GetUpgradeInfoReq request) {
        JSONObject latest = data.optJSONObject("upgrade");
        int asked = toInt(request.version_code);
        int newest = toInt(latest.optString("version_code"));
        if (asked >= newest) {
            return new GetUpgradeInfoRsp(false, null);
        }
        UpgradeInfo info = new UpgradeInfo(latest.optString("download_url"), latest.optString("version_code"),
                latest.optString("version_name"), latest.optString("description"), latest.optString("md5"),
                asked < toInt(latest.optString("force_below")), latest.optDouble("size"),
                latest.optLong("upgrade_time"));
        return new GetUpgradeInfoRsp(true, info);
    }

    private synchronized Message history(SendHistoryReq request) throws CallError {
        int page = request.page == null ? 1 : request.page;
        int size = request.page_size == null ? 10 : request.page_size;
        if (page < 1 || size < 1) {
            throw new CallError(400, "bad page " + page + " of size " + size);
        }
        List<SendHistoryExt> newestFirst = new ArrayList<>(received);
        Collections.sort(newestFirst, (a, b) -> Long.compare(b.take_time, a.take_time));
        int from = Math.min((page - 1) * size, newestFirst.size());
        int to = Math.min(from + size, newestFirst.size());
        int pages = (newestFirst.size() + size - 1) / size;
        return new SendHistoryRsp(newestFirst.subList(from, to), pages, newestFirst.size());
    }

    private synchronized Message giftDetail(GetDetailReq request) throws CallError {
        Map<String, GiftInfo> details = new HashMap<>();
        for (String id : request.gift_id) {
            details.put(id, giftInfo(knownGift(id)));
        }
        return new GetDetailRsp(details);
    }

    private synchronized Message giftStatus(trpc.iwan.gift_server.GetStatusReq request) throws CallError {
        Map<String, GiftStatus> statuses = new HashMap<>();
        for (String id : request.gift_id) {
            knownGift(id);
            statuses.put(id, new GiftStatus(hasTaken(id), stock.get(id) <= 0));
        }
        return new trpc.iwan.gift_server.GetStatusRsp(statuses);
    }

    private synchronized Message sendGift(SendReq request) throws CallError {
        Map<String, SendReplyExt> replies = new HashMap<>();
        for (String id : request.gift_id) {
            knownGift(id);
            if (hasTaken(id)) {
                replies.put(id, new SendReplyExt(1, "already received", Collections.<String, String>emptyMap()));
            } else if (stock.get(id) <= 0) {
                replies.put(id, new SendReplyExt(2, "out of stock", Collections.<String, String>emptyMap()));
            } else {
                stock.put(id, stock.get(id) - 1);
                received.add(new SendHistoryExt(giftInfo(id), System.currentTimeMillis() / 1000));
                Map<String, String> ext = new HashMap<>();
                if (request.role_info != null && request.role_info.role_id != null) {
                    ext.put("role_id", request.role_info.role_id);
                }
                replies.put(id, new SendReplyExt(0, "ok", ext));
            }
        }
        return new SendRsp(replies);
    }

    private synchronized AccountStatus accountStatus(Long vuid) {
        AccountStatus status = accounts.get(vuid);
        return status == null ? AccountStatus.ACCOUNT_STATUS_UNSPECIFIED : status;
    }

    /** An account asked to close waits in PREPARE_DELETE; a deleted account stays deleted. */
    private synchronized Message deleteAccount(trpc.iwan_app.account.DeleteReq request) {
        if (accountStatus(request.vuid) == AccountStatus.ACCOUNT_STATUS_UNSPECIFIED) {
            accounts.put(request.vuid, AccountStatus.ACCOUNT_STATUS_PREPARE_DELETE);
        }
        return new trpc.iwan_app.account.DeleteRsp(accountStatus(request.vuid));
    }

    /** A deletion still pending is cancelled; a deleted account stays deleted. */
    private synchronized Message undoDelete(undoDeleteReq request) {
        if (accountStatus(request.vuid) == AccountStatus.ACCOUNT_STATUS_PREPARE_DELETE) {
            accounts.put(request.vuid, AccountStatus.ACCOUNT_STATUS_UNSPECIFIED);
        }
        return new undoDeleteRsp(accountStatus(request.vuid));
    }

    /** Signs in with the first token: a QQ or WeChat token or code, or a video session it issued. */
    private synchronized Message login(LoginRequest request) {
        if (request.login_token.isEmpty()) {
            return new LoginResponse(1, "no login token", null, null, null);
        }
        CurLoginToken token = request.login_token.get(0);
        String openId;
        if (token.token_key_type == TokenKeyType.TOKEN_KEY_TYPE_VUID) {
            Session session = session(token);
            if (session == null) {
                return new LoginResponse(RET_LOGIN_EXPIRED, "login expired", null, null, null);
            }
            openId = session.openId;
        } else if (notEmpty(token.tokenid)) {
            openId = token.tokenid;
        } else if (notEmpty(token.token_code) || notEmpty(token.token_value)) {
            String code = notEmpty(token.token_code) ? token.token_code : token.token_value;
            openId = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        } else {
            return new LoginResponse(1, "no login token", null, null, null);
        }
        Long vuid = vuidByOpenId.get(openId);
        if (vuid == null) {
            vuid = nextVuid.getAndIncrement();
            vuidByOpenId.put(openId, vuid);
        }
        Session session = new Session(openId);
        sessions.put(vuid, session);
        issue(session);
        return new LoginResponse(0, "", tokenInfo(session), userInfo(), videoToken(vuid, session));
    }

    /** A session it issued gets new keys when the refresh token (or the session key) matches. */
    private synchronized Message refreshToken(RefreshTokenRequest request) {
        for (CurLoginToken token : request.login_token) {
            Session session = session(token);
            if (session != null) {
                issue(session);
                return new RefreshTokenResponse(0, "", tokenInfo(session), userInfo(), videoToken(token.token_uin, session));
            }
        }
        return new RefreshTokenResponse(RET_LOGIN_EXPIRED, "login expired", null, null, null);
    }

    private synchronized Message logout(LogoutRequest request) {
        for (CurLoginToken token : request.login_token) {
            if (session(token) != null) {
                sessions.remove(token.token_uin);
            }
        }
        return new LogoutResponse(0, "");
    }

    /** Every domain asked for is served here, at the loopback address. */
    private Message dispatch(DispatchRequest request) {
        Map<String, DispatchUnitResult> units = new HashMap<>();
        for (String domain : request.dispUnits) {
            List<Endpoint> endpoints = Collections.singletonList(new Endpoint("127.0.0.1", 1, server.getAddress().getPort()));
            units.put(domain, new DispatchUnitResult(0, 1, "1", Collections.singletonList(domain), endpoints,
                    Collections.<Endpoint>emptyList(), Collections.<Endpoint>emptyList(),
                    Collections.<Endpoint>emptyList(), Collections.<String, String>emptyMap()));
        }
        String userIp = request.extra.get("userIp");
        return new DispatchResponse(0, units, userIp == null ? "" : userIp, Collections.<String, String>emptyMap());
    }

    // ---- state helpers ----

    private JSONObject knownGift(String id) throws CallError {
        JSONObject gift = gifts.get(id);
        if (gift == null) {
            throw new CallError(RET_NO_GIFT, "gift " + id + " not found");
        }
        return gift;
    }

    private GiftInfo giftInfo(String id) {
        return giftInfo(gifts.get(id));
    }

    private GiftInfo giftInfo(JSONObject gift) {
        return new GiftInfo.Builder()
                .gift_id(gift.optString("gift_id"))
                .gift_name(gift.optString("gift_name"))
                .gift_type(gift.optString("gift_type"))
                .gift_price(gift.optInt("gift_price"))
                .gift_intro(gift.optString("gift_intro"))
                .begin_time(gift.optString("begin_time"))
                .end_time(gift.optString("end_time"))
                .game_id(gift.optInt("game_id"))
                .deliver_form(gift.optInt("deliver_form"))
                .state(gift.optInt("state"))
                .inventory_number(String.valueOf(stock.get(gift.optString("gift_id"))))
                .build();
    }

    private boolean hasTaken(String id) {
        for (SendHistoryExt item : received) {
            if (id.equals(item.gift_info.gift_id)) {
                return true;
            }
        }
        return false;
    }

    private Session session(CurLoginToken token) {
        if (token.token_key_type != TokenKeyType.TOKEN_KEY_TYPE_VUID || token.token_uin == null) {
            return null;
        }
        Session session = sessions.get(token.token_uin);
        if (session == null || System.currentTimeMillis() >= session.expiresAt) {
            return null;
        }
        boolean matches = (token.refresh_value != null && token.refresh_value.equals(session.refreshToken))
                || (token.token_value != null && token.token_value.equals(session.sessionKey));
        return matches ? session : null;
    }

    private void issue(Session session) {
        session.accessToken = token();
        session.refreshToken = token();
        session.sessionKey = token();
        session.expiresAt = System.currentTimeMillis() + data.optInt("token_expire") * 1000L;
    }

    private TokenInfo tokenInfo(Session session) {
        return new TokenInfo(session.openId, session.accessToken, session.refreshToken, data.optInt("token_expire"));
    }

    private UserInfo userInfo() {
        JSONObject user = data.optJSONObject("user");
        return new UserInfo(user.optString("nick_name"), user.optString("face_image_url"));
    }

    private VideoToken videoToken(Long vuid, Session session) {
        return new VideoToken(vuid, session.sessionKey, data.optInt("token_expire"));
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
            if ("POST".equals(exchange.getRequestMethod()) && routes.containsKey(path)) {
                trpc(exchange, routes.get(path), body);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.matches("/[\\w.]+/\\w+")) {
                refuse(exchange, RET_NO_METHOD, "no method " + path);
            } else if (path.equals("/") && (query(exchange, "s") != null || query(exchange, "ad") != null)) {
                sendJson(exchange, 200, omgid(exchange).toString());
            } else if (body.length > 0 && body[0] == 0x13) {
                send(exchange, 200, "application/octet-stream", qmf(body));
            } else if ("guid-service.example".equals(host)) {
                send(exchange, 200, "application/octet-stream", guid(body));
            } else if (path.equals("/cache/wuji/object")) {
                JSONObject config = data.optJSONObject("config").optJSONObject(query(exchange, "schemaid"));
                if (config == null) {
                    sendJson(exchange, 404, "{\"code\":404,\"data\":null}");
                } else {
                    sendJson(exchange, 200, config.toString());
                }
            } else if ("GET".equals(exchange.getRequestMethod()) && path.endsWith(".png")) {
                // the placeholder pictures beside data.json (the popup advert's)
                File image = new File(new File(DEFAULT_DATA).getParentFile(), new File(path).getName());
                if (image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    send(exchange, 404, "application/octet-stream", new byte[0]);
                }
            } else if (path.equals("/report")) {
                String ip = query(exchange, "v6ip");
                if (ip == null) {
                    ip = exchange.getRemoteAddress().getAddress().getHostAddress();
                }
                sendJson(exchange, 200, new JSONObject().put("sip", ip).toString());
            } else if (path.equals("/fcgi-bin/comm_cgi")) {
                sendJson(exchange, 200, new JSONObject().put("isp", data.optString("isp")).toString());
            } else if (path.equals("/kv")) {
                sendJson(exchange, 200, "{\"ret\":0}");
            } else {
                send(exchange, 404, "application/octet-stream", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "application/octet-stream", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private void trpc(HttpExchange exchange, Route<?> route, byte[] body) throws IOException {
        try {
            send(exchange, 200, "application/proto", route.call(body).encode());
        } catch (CallError e) {
            refuse(exchange, e.code, e.getMessage());
        }
    }

    private void refuse(HttpExchange exchange, int code, String message) throws IOException {
        exchange.getResponseHeaders().set("trpc-ret", String.valueOf(code));
        exchange.getResponseHeaders().set("trpc-error-msg", message);
        send(exchange, 200, "application/proto", new byte[0]);
    }

    /**
     * A qmf frame (0x13, length, 0xff01, ..., gzip of a 0x930 packet, 0x03) whose packet holds a
     * RequestHead and the request; answered in the same frame with a ResponseHead and the response.
     */
    private byte[] qmf(byte[] frame) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(frame);
        int svrId = in.getInt(25);
        long reportId = in.getLong(29);
        byte[] region = new byte[32];
        System.arraycopy(frame, 37, region, 0, 32);
        int extension = in.getShort(83) & 0xffff;
        int start = 83 + 2 + extension + 4;
        byte[] packet = gunzip(frame, start, frame.length - start - 1);

        ByteBuffer packetIn = ByteBuffer.wrap(packet);
        int headLength = packetIn.getShort(8);
        byte[] headBytes = new byte[headLength];
        System.arraycopy(packet, 16, headBytes, 0, headLength);
        byte[] requestBytes = new byte[packet.length - 16 - headLength];
        System.arraycopy(packet, 16 + headLength, requestBytes, 0, requestBytes.length);
        RequestHead head = RequestHead.ADAPTER.decode(headBytes);

        ResponseHead responseHead;
        byte[] responseBytes = new byte[0];
        Route<?> route = routes.get(head.func);
        if (route == null) {
            responseHead = new ResponseHead(RET_NO_METHOD);
        } else {
            try {
                responseBytes = route.call(requestBytes).encode();
                responseHead = new ResponseHead(0);
            } catch (CallError e) {
                responseHead = new ResponseHead(e.code);
            }
        }
        byte[] responseHeadBytes = responseHead.encode();
        ByteBuffer reply = ByteBuffer.allocate(16 + responseHeadBytes.length + responseBytes.length);
        reply.putShort((short) 0x930).put((byte) 0).put((byte) 0).putInt(reply.capacity())
                .putShort((short) responseHeadBytes.length).putShort((short) 0).putInt(0);
        reply.put(responseHeadBytes).put(responseBytes);

        byte[] compressed = gzip(reply.array());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(out);
        stream.writeByte(0x13);
        stream.writeInt(0);
        stream.writeShort(1);
        stream.writeShort(0xff01);
        stream.writeShort(0x626c);
        stream.writeShort(0);
        stream.writeLong(0);
        stream.writeInt(0);
        stream.writeInt(svrId);
        stream.writeLong(reportId);
        stream.write(region);
        stream.writeByte(frame[69]);
        stream.write(new byte[10]);
        stream.writeByte(0);
        stream.writeShort(0);
        stream.writeShort(0);
        stream.writeInt(reply.capacity());
        stream.write(compressed);
        stream.writeByte(0x03);
        stream.close();
        byte[] answer = out.toByteArray();
        ByteBuffer.wrap(answer).putInt(1, answer.length);
        return answer;
    }

    /** A RequestCommand of the StGuidGet command; each fetch is given a new GUID. */
    private byte[] guid(byte[] body) {
        RequestCommand command = new RequestCommand();
        command.readFrom(new JceInputStream(body));
        StGuidGetResponse response = new StGuidGetResponse();
        if (command.head.cmdId != QQVideoJCECmd._StGuidGet) {
            response.errCode = RET_NO_METHOD;
        } else {
            new StGuidGetRequest().readFrom(new JceInputStream(command.body));
            response.strGuid = token();
        }
        JceOutputStream out = new JceOutputStream();
        response.writeTo(out);
        return out.toByteArray();
    }

    /**
     * A rand fetch gets a new rand; the rand check passes; an id request gets a new OMG id ("001"
     * at 36) and business id.
     */
    private JSONObject omgid(HttpExchange exchange) throws org.json.JSONException {
        JSONObject answer = new JSONObject().put("ret", 0);
        if (query(exchange, "s") == null) {
            answer.put("rand", token());
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            long now = System.currentTimeMillis() / 1000;
            String omgId = token() + token().substring(0, 4) + "001" + token().substring(0, 7);
            String bizId = token() + token().substring(0, 14);
            answer.put("oi", new JSONObject().put("id", omgId).put("ra", 0).put("tm", now));
            answer.put("ohi", new JSONObject().put("id", bizId).put("ra", 0).put("tm", now));
        }
        return answer;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data, int offset, int length) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data, offset, length))) {
            return readAll(in);
        }
    }
}
