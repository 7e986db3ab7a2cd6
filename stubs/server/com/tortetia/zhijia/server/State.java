// Stand-in for the app's backend: the in-memory state that BackendServer serves (users, tokens, vehicles, binders, fences, reports, goods, orders).
package com.tortetia.zhijia.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

/**
 * Keeps users, vehicles, goods, tokens, orders and reports in memory, with users, vehicles and
 * goods all numbered by one synchronized counter. issueToken maps a random UUID to a user id, and
 * sockets maps each open WebSocket to its token string. send picks recipients by filtering
 * sockets: kick targets the one matching token, pushState targets sockets whose token's user has a
 * binder with bindResult 0 on that vehicle, and push targets every socket. markPaid stamps the
 * first unpaid order with that number and extends the vehicle's endTime from the later of now and
 * the current end, adding each listed goods item's days. addDayReport keys reports as
 * "vid/yyyy-MM-dd", after day rebuilds the date from its first three digit runs, so "2024/3/5"
 * becomes "2024-03-05".
 */
public class State {
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    static final long DAY = 24 * 3600 * 1000L;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Vehicle> vehicles = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Object> dayReports = new HashMap<>();
    public final Map<Long, Goods> goods = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final List<Call> commands = new CopyOnWriteArrayList<>();
    public String latestVersion = "1.0.22", versionDescription = "", apkDownloadUrl = "http://update.example:11001/apk/zhijia.apk";
    public int forceUpdate;
    final Map<WebSocket, String> sockets = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long ids = 1;

    synchronized long nextId() { return ids++; }

    public synchronized User addUser(String phone, String password, String nickname) {
        User u = new User();
        u.id = nextId(); u.phone = phone; u.username = phone; u.password = password; u.nickname = nickname;
        users.put(u.id, u);
        return u;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized String issueToken(long uid) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, new Token(uid));
        return t;
    }

    public synchronized void expire(String token) { tokens.get(token).expired = true; }

    public synchronized void kick(String token, String message) {
        tokens.get(token).kicked = message;
        send(BackendServer.GSON.toJson(BackendServer.map("type", "KICKOUT", "data", message)), token, 0);
    }

    public synchronized String sendCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, c);
        return c;
    }

    public synchronized Vehicle addVehicle(String imei, String nickname, User manager) {
        Vehicle v = new Vehicle();
        v.id = nextId(); v.imei = imei; v.qrContent = "ZJ" + imei; v.nickname = nickname;
        vehicles.put(v.id, v);
        if (manager != null) { v.manager = manager.id; record(v, manager.id, "扫码绑定").bindResult = 0; }
        return v;
    }

    public synchronized Binder bind(Vehicle v, User u) {
        Binder b = record(v, u.id, "申请绑定");
        b.bindResult = 0;
        return b;
    }

    synchronized Binder record(Vehicle v, long uid, String type) {
        Binder b = v.record(uid);
        if (b == null) { b = new Binder(); b.uid = uid; v.binders.add(b); }
        b.bindType = type; b.bindTime = new Date();
        return b;
    }

    synchronized Vehicle byCode(String code) {
        for (Vehicle v : vehicles.values()) if (code.equals(v.imei) || code.equals(v.qrContent)) return v;
        return null;
    }

    public synchronized Goods addGoods(String name, float price, int days) {
        Goods g = new Goods();
        g.id = nextId(); g.name = name; g.price = price; g.days = days;
        goods.put(g.id, g);
        return g;
    }

    public synchronized Order markPaid(String orderNum) {
        for (Order o : orders) if (o.orderNum.equals(orderNum) && o.payTime == null) {
            o.payTime = new Date();
            Vehicle v = vehicles.get(o.vid);
            for (long g : o.goods) v.endTime = new Date(Math.max(v.endTime.getTime(), System.currentTimeMillis()) + goods.get(g).days * DAY);
            return o;
        }
        return null;
    }

    public synchronized void addDayReport(long vid, String date, double distance, int alarms, int duration, List<?> segments) {
        dayReports.put(vid + "/" + day(date), BackendServer.map("vid", vid, "imei", vehicles.get(vid).imei, "totalDistance", distance,
                "totalAlarms", alarms, "totalDuration", duration, "segments", segments));
    }

    static String day(String date) {
        String[] d = date.split("\\D+");
        return String.format("%04d-%02d-%02d", Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
    }

    public void pushState(Vehicle v) {
        send(BackendServer.GSON.toJson(BackendServer.map("type", "VEHICLESTATE", "data", BackendServer.map("id", v.id, "state", v.state))), null, v.id);
    }

    public void push(String text) { send(text, null, 0); }

    public int openSockets() { return sockets.size(); }

    private void send(String text, String token, long vid) {
        for (Map.Entry<WebSocket, String> e : sockets.entrySet()) {
            Token t = tokens.get(e.getValue());
            if ((token == null || token.equals(e.getValue())) && (vid == 0 || t != null && vehicles.get(vid).binder(t.uid) != null)) e.getKey().send(text);
        }
    }

    public static class User {
        public long id;
        public String username, phone, nickname, sex, birthday, avatar;
        public transient String password;
        public final Map<String, Object> attributes = new LinkedHashMap<>();
        { attributes.put("receive_alarm", true); }
    }

    public static class Token {
        public final long uid;
        public boolean expired;
        public String kicked;
        Token(long uid) { this.uid = uid; }
    }

    public static class Vehicle {
        public long id, manager;
        public String nickname, brand, vehicleType, vehicleNum, batteryType, engineNum, frameNum, image, imei, deviceType = "D3", alarmPhone, qrContent;
        public Integer batteryVoltage, callRemainNum = 10;
        public Float serviceFee = 0f;
        public Boolean autoAcc = false, bleConnectable = true;
        public Date startTime = new Date(), endTime = new Date(System.currentTimeMillis() + 365 * DAY);
        public Object latestAlarm;
        public Dealer dealer;
        public final VState state = new VState();
        public final Map<String, Boolean> settings = new LinkedHashMap<>();
        public final List<Binder> binders = new ArrayList<>();
        public final List<Fence> fences = new ArrayList<>();
        public RegionFence region;
        { for (String k : "msg_lowPower msg_vibration msg_outFence msg_inFence phone_illegalMoving phone_powerCut phone_removing phone_vibration".split(" ")) settings.put(k, true); }

        public Binder binder(long uid) {
            for (Binder b : binders) if (b.uid == uid && b.bindResult == 0) return b;
            return null;
        }

        public Binder record(long uid) {
            for (Binder b : binders) if (b.uid == uid) return b;
            return null;
        }
    }

    public static class VState {
        public String motionStatus = "stop";
        public Integer remainElectricity = 80, remoteStarted = 0, serviceStatus = 1, rssi = 25, satelite = 8;
        public Boolean acc = false, locked = true, autoAcc = false, autoLock = false, emergencyBrake = false;
        public Date lastUpdateTime = new Date(), motionStatusTime = new Date();
        public Position position = new Position();
    }

    public static class Position {
        public Date serverTime = new Date(), deviceTime = serverTime, fixTime = serverTime;
        public Double latitude = 39.9087, longitude = 116.3975, speed = 0d, course = 0d;
        public Integer type = 1;
    }

    public static class Dealer {
        public String name, phone, address;
        public Dealer(String name, String phone, String address) { this.name = name; this.phone = phone; this.address = address; }
    }

    public static class Binder {
        public long uid;
        public String bindType;
        public Date bindTime;
        public int bindResult;
        public boolean onMainpage = true;
    }

    public static class Fence {
        public Long id, vid;
        public String name, points;
        public Integer geoType, seq;
        public Float radius;
    }

    public static class RegionFence {
        public long id, vid;
        public String adcode, name, area, center;
    }

    public static class Goods {
        public long id;
        public String name;
        public float price;
        public int days;
    }

    public static class Order {
        public String orderNum, orderName, vnickName;
        public Float orderMoney;
        public Integer payType;
        public Date payTime;
        public transient long uid, vid;
        public transient List<Long> goods = new ArrayList<>();
    }

    public static class Call {
        public final String method, path, token;
        public final Map<String, String> fields;
        Call(String method, String path, Map<String, String> fields, String token) { this.method = method; this.path = path; this.fields = fields; this.token = token; }
        @Override public String toString() { return method + " " + path + " " + fields; }
    }
}
