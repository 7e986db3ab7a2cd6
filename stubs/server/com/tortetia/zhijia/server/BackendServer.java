// Stand-in for the app's backend (API at server.example:80, version check at update.example:11001, WebSocket at socket.example:80/wsserver) on okhttp's MockWebServer, answering from State.
package com.tortetia.zhijia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortetia.zhijia.server.State.Binder;
import com.tortetia.zhijia.server.State.Fence;
import com.tortetia.zhijia.server.State.Order;
import com.tortetia.zhijia.server.State.Token;
import com.tortetia.zhijia.server.State.User;
import com.tortetia.zhijia.server.State.Vehicle;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Runs two MockWebServer instances, for the API host and the version-check host, that share one
 * dispatcher; starting a new server first shuts down the previous one. The dispatcher merges query
 * and form fields into one map and logs each call into the shared State while holding its lock. It
 * answers most routes with a JSON envelope of code, successed, message and data, and turns each
 * Failure into an envelope that carries that failure's code.
 */
public class BackendServer {
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    static final Gson GSON = new GsonBuilder().setDateFormat(State.ISO).disableHtmlEscaping().create();
    private static BackendServer current;
    public final State state = new State();
    private final MockWebServer api = new MockWebServer(), update = new MockWebServer();
    private String[] a;

    static { LOG.setLevel(Level.WARNING); }

    public static BackendServer start() throws IOException { return start(80, 11001); }

    public static synchronized BackendServer start(int apiPort, int updatePort) throws IOException {
        if (current != null) current.shutdown();
        BackendServer s = new BackendServer();
        Dispatcher d = new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return s.dispatch(r); }
        };
        s.api.setDispatcher(d);
        s.update.setDispatcher(d);
        s.api.start(InetAddress.getByName("server.example"), apiPort);
        s.update.start(InetAddress.getByName("update.example"), updatePort);
        return current = s;
    }

    public int port() { return api.getPort(); }

    public void shutdown() throws IOException {
        synchronized (BackendServer.class) { if (current == this) current = null; }
        for (WebSocket w : state.sockets.keySet()) w.close(1001, null);
        api.shutdown();
        update.shutdown();
    }

    private MockResponse dispatch(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        List<String> seg = new ArrayList<>(url.pathSegments());
        if (seg.get(seg.size() - 1).isEmpty()) seg.remove(seg.size() - 1);
        String path = "/" + String.join("/", seg), type = String.valueOf(r.getHeader("Content-Type"));
        Map<String, String> f = new LinkedHashMap<>();
        for (String n : url.queryParameterNames()) for (String v : url.queryParameterValues(n)) put(f, n, v == null ? "" : v);
        byte[] body = r.getBody().readByteArray();
        if (type.startsWith("application/x-www-form-urlencoded"))
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) if (!kv.isEmpty()) put(f, dec(kv.split("=", 2)[0]), kv.contains("=") ? dec(kv.split("=", 2)[1]) : "");
        String token = r.getHeader("x-auth-token") != null ? r.getHeader("x-auth-token") : f.get("x-auth-token");
        synchronized (state) {
            State.Call call = new State.Call(r.getMethod(), path, f, token);
            state.calls.add(call);
            try {
                return route(r.getMethod() + " " + path, f, token, body, type, call);
            } catch (Failure e) {
                return env(e.code, false, e.getMessage(), null);
            } catch (RuntimeException | ReflectiveOperationException e) {
                return env(10400, false, "参数错误：" + e, null);
            }
        }
    }

    private MockResponse route(String route, Map<String, String> f, String token, byte[] body, String type, State.Call call) throws ReflectiveOperationException {
        String path = route.substring(route.indexOf(' ') + 1);
        Token t = state.tokens.get(token);
        if (state.files.containsKey(path) && route.startsWith("GET")) return new MockResponse().setBody(new Buffer().write(state.files.get(path)));
        if (on(route, "GET /v/*")) return ok(map("version", state.latestVersion, "description", state.versionDescription, "forceUpdate", state.forceUpdate, "apkDownloadUrl", state.apkDownloadUrl));
        if (on(route, "GET /v1/verifycode")) {
            if (f.get("phoneNum") == null || f.get("phoneNum").isEmpty()) throw new Failure(10402, "请输入手机号");
            state.sendCode(f.get("phoneNum"));
            return ok(null);
        }
        if (on(route, "POST /v1/login")) {
            String phone = f.get("phoneNum");
            User u = state.byPhone(phone);
            if (f.get("verifyCode") != null) {
                checkCode(phone, f.get("verifyCode"));
                if (u == null) u = state.addUser(phone, null, phone);
            } else if (u == null || u.password == null || !u.password.equals(f.get("password"))) throw new Failure(10402, "手机号或密码错误");
            return ok(map("token", state.issueToken(u.id), "user", u));
        }
        if (on(route, "GET /wsserver")) {
            if (t == null || t.expired || t.kicked != null) return new MockResponse().setResponseCode(401);
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override public void onOpen(WebSocket ws, Response response) { state.sockets.put(ws, token); }
                @Override public void onClosing(WebSocket ws, int code, String reason) { state.sockets.remove(ws); ws.close(1000, null); }
                @Override public void onFailure(WebSocket ws, Throwable e, Response response) { state.sockets.remove(ws); }
            });
        }
        if (on(route, "GET /v1/refreshToken") && t != null && t.kicked == null) return ok(map("token", state.issueToken(t.uid)));
        User u = user(token);
        if (on(route, "PUT /v1/user/setting")) u.attributes.put(f.get("key"), Boolean.valueOf(f.get("value")));
        else if (on(route, "GET /v1/user/info")) return ok(u);
        else if (on(route, "PUT /v1/user/updatePassword")) {
            if (u.password != null && !u.password.equals(f.get("oldPassword"))) throw new Failure(10402, "原密码错误");
            if (f.get("newPassword") == null || f.get("newPassword").isEmpty() || !f.get("newPassword").equals(f.get("newPasswordConfirm"))) throw new Failure(10402, "两次输入的密码不一致");
            u.password = f.get("newPassword");
        } else if (on(route, "PUT /v1/user/bindPhone")) {
            checkCode(f.get("phoneNum"), f.get("verifyCode"));
            User o = state.byPhone(f.get("phoneNum"));
            if (o != null && o != u) throw new Failure(10401, "该手机号已被绑定");
            u.phone = f.get("phoneNum");
        } else if (on(route, "POST /v1/user/updateAvatar")) {
            String s = new String(body, StandardCharsets.ISO_8859_1), b = "\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
            int i = s.indexOf("filename=\""), st = s.indexOf("\r\n\r\n", i) + 4;
            if (i < 0 || !s.contains("name=\"file\"")) throw new Failure(10402, "请选择图片");
            String name = s.substring(i + 10, s.indexOf('"', i + 10)), p = "/avatar/" + u.id + "-" + state.nextId() + name.substring(Math.max(0, name.lastIndexOf('.')));
            state.files.put(p, s.substring(st, s.indexOf(b, st)).getBytes(StandardCharsets.ISO_8859_1));
            call.fields.put("file", name);
            u.avatar = p;
            return ok(map("avatar", p));
        } else if (on(route, "PUT /v1/user/update")) assign(u, f, "nickname", "sex", "birthday");
        else if (on(route, "PUT /v1/vehicle/alarmPhone")) {
            Vehicle v = veh(f.get("vid"), u);
            String phone = f.get("phone");
            if (phone != null && !phone.isEmpty()) checkCode(phone, f.get("verifyCode"));
            v.alarmPhone = phone == null || phone.isEmpty() ? null : phone;
        } else if (on(route, "PUT /v1/vehicle/binders/transfer")) {
            Vehicle v = managed(f.get("vid"), u);
            long to = Long.parseLong(f.get("masterId"));
            if (v.binder(to) == null) throw new Failure(10400, "该用户未绑定此车辆");
            v.manager = to;
        } else if (on(route, "GET /v1/vehicle/detail/*")) {
            Vehicle v = veh(a[0], u);
            return ok(map("id", v.id, "nickname", v.nickname, "brand", v.brand, "vehicleType", v.vehicleType, "vehicleNum", v.vehicleNum,
                    "batteryType", v.batteryType, "batteryVoltage", v.batteryVoltage, "engineNum", v.engineNum, "frameNum", v.frameNum,
                    "serviceFee", v.serviceFee, "callRemainNum", v.callRemainNum, "device", map("imei", v.imei, "deviceType", v.deviceType,
                            "startTime", iso(v.startTime), "endTime", iso(v.endTime), "dealer", v.dealer)));
        } else if (on(route, "GET /v1/vehicle/list")) {
            List<Object> list = new ArrayList<>();
            for (Vehicle v : state.vehicles.values()) if (v.binder(u.id) != null) list.add(map("id", v.id, "state", v.imei == null ? null : v.state, "autoAcc", v.autoAcc,
                    "manageable", v.manager == u.id, "nickname", v.nickname, "imei", v.imei, "deviceType", v.deviceType, "brand", v.brand,
                    "endSoon", v.endTime != null && v.endTime.getTime() - System.currentTimeMillis() < 30 * State.DAY, "endTime", v.endTime,
                    "callRemainNum", v.callRemainNum, "bleConnectable", v.bleConnectable, "latestAlarm", v.latestAlarm, "onMainpage", v.binder(u.id).onMainpage));
            int size = f.get("size") == null ? list.size() : Integer.parseInt(f.get("size")), from = f.get("current") == null ? 0 : (Integer.parseInt(f.get("current")) - 1) * size;
            return ok(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        } else if (on(route, "GET /v1/vehicle/dayReport/*/*")) {
            Vehicle v = veh(a[0], u);
            Object report = state.dayReports.get(v.id + "/" + State.day(a[1]));
            return ok(report != null ? report : map("vid", v.id, "imei", v.imei, "totalDistance", 0d, "totalAlarms", 0, "totalDuration", 0, "segments", new ArrayList<>()));
        } else if (on(route, "PUT /v1/vehicle/update"))
            assign(veh(f.get("id"), u), f, "nickname", "brand", "vehicleNum", "vehicleType", "batteryType", "batteryVoltage", "engineNum", "frameNum", "image");
        else if (on(route, "PUT /v1/vehicle/mainpage")) veh(f.get("vid"), u).binder(u.id).onMainpage = Boolean.parseBoolean(f.get("choosed"));
        else if (on(route, "PUT /v1/vehicle/setting")) {
            Vehicle v = veh(f.get("vid"), u);
            boolean on = Boolean.parseBoolean(f.get("value"));
            if ("setting_autoacc".equals(f.get("key"))) v.autoAcc = on;
            else if ("all".equals(f.get("key"))) v.settings.replaceAll((k, x) -> on);
            else v.settings.put(f.get("key"), on);
        } else if (on(route, "GET /v1/vehicle/binders/*") || on(route, "GET /v1/vehicle/binders/history/*")) {
            Vehicle v = veh(a[0], u);
            List<Object> list = new ArrayList<>();
            for (Binder b : v.binders) if (route.contains("history") || b.bindResult == 0) {
                User x = state.users.get(b.uid);
                list.add(map("uid", b.uid, "username", x.username, "phone", x.phone, "nickname", x.nickname, "avatar", x.avatar, "bindType", b.bindType,
                        "bindTime", b.bindTime, "bindResult", b.bindResult, "manageable", v.manager == b.uid));
            }
            return ok(list);
        } else if (on(route, "POST /v1/vehicle/binders/unbind")) {
            Vehicle v = veh(f.get("vid"), u);
            for (Binder b : v.binders) if (b.uid == u.id || v.manager == u.id) b.bindResult = 3;
            if (v.manager == u.id) v.manager = 0;
        } else if (on(route, "POST /v1/command/send")) {
            Vehicle v = veh(f.get("vid"), u);
            String c = String.valueOf(f.get("commandName"));
            boolean on = c.endsWith("ON");
            if ("offline".equals(v.state.motionStatus)) throw new Failure(10601, "设备离线，指令发送失败");
            switch (c.replaceAll("(ON|OFF)$", "")) {
                case "LOCK": v.state.locked = on; if (on) v.state.acc = false; break;
                case "ACC": v.state.acc = on; v.state.locked = !on; break;
                case "AUTOACC": v.autoAcc = v.state.autoAcc = on; break;
                case "AUTOLOCK": v.state.autoLock = on; break;
                case "EMERGENCYBRAKE": v.state.emergencyBrake = on; break;
                default: throw new Failure(10601, "不支持的指令");
            }
            v.state.lastUpdateTime = new Date();
            state.commands.add(call);
            state.pushState(v);
        } else if (on(route, "POST /v1/vehicle/changedevice")) {
            Vehicle v = managed(f.get("vid"), u), o = state.byCode(String.valueOf(f.get("content")));
            if (o == null) throw new Failure(10400, "设备不存在");
            if (o != v && o.manager != 0) throw new Failure(10401, "该设备已被绑定");
            if (o != v) { v.imei = o.imei; v.deviceType = o.deviceType; v.qrContent = o.qrContent; state.vehicles.remove(o.id); }
        } else if (on(route, "POST /v1/vehicle/binders/remove")) {
            Vehicle v = managed(f.get("vid"), u);
            long uid = Long.parseLong(f.get("uid"));
            if (v.binder(uid) == null || uid == v.manager) throw new Failure(10402, "不能移除该用户");
            v.binder(uid).bindResult = 3;
        } else if (on(route, "POST /v1/vehicle/bind/apply")) {
            Vehicle v = state.byCode(String.valueOf(f.get("content")));
            if (v == null) throw new Failure(10400, "设备不存在");
            if (v.binder(u.id) != null) throw new Failure(10402, "您已绑定该车辆");
            Binder b = state.record(v, u.id, v.manager == 0 ? "扫码绑定" : "申请绑定");
            if (v.manager != 0) { b.bindResult = 2; throw new Failure(10401, "已申请绑定，请等待管理员同意"); }
            v.manager = u.id;
            b.bindResult = 0;
            return ok(map("vid", v.id));
        } else if (on(route, "POST /v1/vehicle/bind/deal")) {
            Binder b = managed(f.get("vid"), u).record(Long.parseLong(f.get("uid")));
            if (b == null) throw new Failure(10400, "申请不存在");
            b.bindResult = Integer.parseInt(f.get("bindResult"));
            b.bindTime = new Date();
        } else if (on(route, "GET /v1/fence/custom/*")) return ok(veh(a[0], u).fences);
        else if (on(route, "POST /v1/fence/addCustomFence")) {
            Vehicle v = veh(f.get("vid"), u);
            Fence x = new Fence();
            x.id = state.nextId();
            x.vid = v.id;
            assign(x, f, "radius", "points", "geoType", "name", "seq");
            if (x.seq == null || x.seq < 1 || x.seq > 3) throw new Failure(10402, "围栏序号错误");
            v.fences.add(x);
            return ok(x);
        } else if (on(route, "DELETE /v1/fence/deleteCustomFence")) veh(f.get("vid"), u).fences.remove(fence(veh(f.get("vid"), u), f.get("cfid")));
        else if (on(route, "PUT /v1/fence/updateCustomFence")) assign(fence(veh(f.get("vid"), u), f.get("id")), f, "radius", "points", "geoType", "name");
        else if (on(route, "POST /v1/fence/addRegionFence")) {
            Vehicle v = veh(f.get("vid"), u);
            if (v.region != null) throw new Failure(10401, "行政围栏已存在");
            v.region = new State.RegionFence();
            v.region.id = state.nextId();
            v.region.vid = v.id;
            assign(v.region, f, "adcode", "name");
            return ok(v.region);
        } else if (on(route, "PUT /v1/fence/updateRegionFence")) {
            Vehicle v = veh(f.get("vid"), u);
            if (v.region == null) throw new Failure(10400, "行政围栏不存在");
            assign(v.region, f, "adcode", "name");
        } else if (on(route, "GET /v1/fence/region/*")) return ok(veh(a[0], u).region);
        else if (on(route, "GET /v1/vehicle/setting/*")) {
            Map<String, Object> m = new LinkedHashMap<>();
            veh(a[0], u).settings.forEach((k, x) -> m.put(k, map("value", x)));
            return ok(m);
        } else if (on(route, "GET /v1/vehicle/alarmPhone/*")) return ok(map("alarmPhone", veh(a[0], u).alarmPhone));
        else if (on(route, "GET /v1/vehicle/qrcode/*")) return ok(map("content", veh(a[0], u).qrContent));
        else if (on(route, "GET /v1/goods/show")) {
            List<Object> list = new ArrayList<>();
            for (Vehicle v : state.vehicles.values()) if (v.binder(u.id) != null) for (State.Goods g : state.goods.values())
                list.add(map("id", g.id, "vid", v.id, "vnickName", v.nickname, "name", g.name, "price", g.price, "days", g.days, "endTime", v.endTime));
            return ok(list);
        } else if (on(route, "GET /v1/order/show")) {
            List<Order> list = new ArrayList<>();
            for (Order o : state.orders) if (o.uid == u.id && o.payTime != null) list.add(0, o);
            return ok(list);
        } else if (on(route, "POST /v1/topay")) {
            Vehicle v = veh(f.get("vid"), u);
            Order o = new Order();
            o.uid = u.id; o.vid = v.id; o.vnickName = v.nickname; o.payType = Integer.valueOf(f.get("payType")); o.orderMoney = 0f; o.orderName = "";
            o.orderNum = "ZJ" + System.currentTimeMillis() + state.nextId();
            if (o.payType != 0 && o.payType != 1) throw new Failure(10402, "不支持的支付方式");
            for (String id : f.get("fids") == null ? new String[0] : f.get("fids").split(",")) {
                State.Goods g = state.goods.get(Long.valueOf(id));
                if (g == null) throw new Failure(10400, "商品不存在");
                o.goods.add(g.id); o.orderMoney += g.price; o.orderName += (o.orderName.isEmpty() ? "" : "+") + g.name;
            }
            if (o.goods.isEmpty()) throw new Failure(10402, "请选择商品");
            state.orders.add(o);
            String money = String.format(Locale.US, "%.2f", o.orderMoney);
            // These payment parameters carry no real signature. The Alipay order string has no
            // sign or sign_type field. The WeChat Pay sign is only the hex of a Java String
            // hashCode over the order number and the amount. Real Alipay and WeChat Pay checks
            // verify a signature made with the merchant key, so these values can't complete a real
            // payment.
            return ok(o.payType == 0 ? map("alipay_sdk", "app_id=zhijia&method=alipay.trade.app.pay&out_trade_no=" + o.orderNum + "&total_amount=" + money + "&subject=" + o.orderName)
                    : map("wxpay_sdk", map("appid", "zhijia", "partnerid", "zhijia", "prepayid", o.orderNum, "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", "" + System.currentTimeMillis() / 1000, "sign", Integer.toHexString((o.orderNum + money).hashCode()))));
        } else return new MockResponse().setResponseCode(404);
        return ok(null);
    }

    private boolean on(String route, String pattern) {
        String[] p = pattern.split("/"), r = route.split("/");
        List<String> args = new ArrayList<>();
        if (p.length != r.length) return false;
        for (int i = 0; i < p.length; i++) if (p[i].equals("*")) args.add(r[i]); else if (!p[i].equals(r[i])) return false;
        a = args.toArray(new String[0]);
        return true;
    }

    private User user(String token) {
        Token t = state.tokens.get(token);
        if (t == null) throw new Failure(10100, "身份已过期，请重新登录");
        if (t.kicked != null) throw new Failure(10103, t.kicked);
        if (t.expired) throw new Failure(10101, "token已过期");
        return state.users.get(t.uid);
    }

    private Vehicle veh(String vid, User u) {
        Vehicle v = state.vehicles.get(Long.valueOf(String.valueOf(vid)));
        if (v == null || v.binder(u.id) == null) throw new Failure(10400, "车辆不存在");
        return v;
    }

    private Vehicle managed(String vid, User u) {
        Vehicle v = veh(vid, u);
        if (v.manager != u.id) throw new Failure(10402, "仅车辆管理员可操作");
        return v;
    }

    private Fence fence(Vehicle v, String id) {
        for (Fence x : v.fences) if (x.id == Long.parseLong(id)) return x;
        throw new Failure(10400, "围栏不存在");
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(state.codes.get(phone))) throw new Failure(10402, "验证码错误");
        state.codes.remove(phone);
    }

    private static void assign(Object o, Map<String, String> f, String... keys) throws ReflectiveOperationException {
        for (String k : keys) if (f.get(k) != null) {
            java.lang.reflect.Field x = o.getClass().getField(k);
            Class<?> t = x.getType();
            x.set(o, t == Integer.class ? Integer.valueOf(f.get(k)) : t == Float.class ? Float.valueOf(f.get(k)) : f.get(k));
        }
    }

    private static void put(Map<String, String> f, String k, String v) { f.merge(k, v, (x, y) -> x + "," + y); }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException e) { throw new IllegalArgumentException(e); }
    }

    private static String iso(Date d) { return d == null ? null : new SimpleDateFormat(State.ISO, Locale.US).format(d); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static MockResponse ok(Object data) { return env(200, true, "ok", data); }

    private static MockResponse env(int code, boolean ok, String message, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(map("code", code, "successed", ok, "message", message, "data", data)));
    }

    static class Failure extends RuntimeException {
        final int code;
        Failure(int code, String message) { super(message); this.code = code; }
    }
}
