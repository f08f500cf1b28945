/*
 * Stand-in for the real backend API (https://apis.service.example), which can't be had. A small
 * HTTP server on the JDK's com.sun.net.httpserver that answers every endpoint TIAService builds,
 * with its state (users, OTPs, orders, pins, click logs) kept in memory while it runs, and its data
 * (service config, wifi products, coupons, placeholder asset images) read from stubs/api-server/data.
 *
 * Run:   java stubs/api-server/java/apiserver/ApiServer.java PORT [DATA_DIR]
 * Tests: ApiServer server = ApiServer.start(0, new File("stubs/api-server/data")); ... server.stop();
 *
 * Every API call is a POST with a form body and answers HTTP 200 with a JSON object holding
 * "status": {"error_no", "error_msg"}; a business error has error_no != 0. OTPs are printed to
 * standard output, as no SMS can be sent. Asset files are served by GET under /assets/.
 * Written for Java 8, as the tests compile it at that level.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    static final long OTP_TTL_MS = 120_000L;
    static final long RESET_TTL_MS = 600_000L;

    // error_no values of business errors
    static final int ERR_PARAM = 100;
    static final int ERR_MAINTENANCE = 200;
    static final int ERR_REGISTERED = 301;
    static final int ERR_UNKNOWN_USER = 302;
    static final int ERR_PASSWORD = 303;
    static final int ERR_OTP_WRONG = 401;
    static final int ERR_OTP_NONE = 402;
    static final int ERR_NOT_VERIFIED = 403;
    static final int ERR_UNKNOWN_ORDER = 501;
    static final int ERR_DATE_RANGE = 502;
    static final int ERR_ORDER_STATE = 503;
    static final int ERR_UNKNOWN_PRODUCT = 601;
    static final int ERR_UNKNOWN_PIN = 602;

    private final File dataDir;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Long> resetAllowedUntil = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String[]> pinsUsed = new HashMap<>();
    private final Map<String, Map<String, Integer>> clickCounts = new HashMap<>();
    private final List<Map<String, Object>> routerLogs = new ArrayList<>();
    private int orderSeq = 10000;

    static class User {
        String id, salt, hash, deviceUUID, country, phoneNumber;
        boolean loggedIn;
    }

    static class Otp {
        String code;
        long expires;
    }

    static class Order {
        String id, owner, title, countryCode, currency, payType, totalFee, itemCount, itemPrice;
        String status = "W", payStatus = "N", tradeNo = "", notifyTime = "", added;
        boolean free;
        Date start, end;
        List<Map<String, Object>> pins;
    }

    /** A business error: answered as HTTP 200 with this error_no and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/api-server/java/apiserver/ApiServer.java PORT [DATA_DIR]");
            System.exit(2);
        }
        ApiServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/api-server/data"));
        System.out.println("API stand-in listening on http://127.0.0.1:" + server.getPort() + " (data: " + server.dataDir + ")");
    }

    /** Starts on the loopback interface; port 0 picks a free port. */
    public static ApiServer start(int port, File dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    private ApiServer(int port, File dataDir) throws IOException {
        if (!new File(dataDir, "coupons.json").isFile()) {
            throw new IOException("no data files in " + dataDir.getAbsolutePath());
        }
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live OTP last issued to signupId (signup or password reset), or null: what stdout shows, for in-process tests. */
    public synchronized String issuedOtp(String signupId) {
        for (String purpose : new String[]{"signup", "forgot"}) {
            Otp otp = otps.get(purpose + "|" + signupId);
            if (otp != null && otp.expires > System.currentTimeMillis()) {
                return otp.code;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            if ("/generate_204".equals(path)) {
                // the connectivity check the app runs before its first request (URLRedirectChecker)
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            }
            if (path.startsWith("/assets/") && ("GET".equals(method) || "HEAD".equals(method))) {
                serveAsset(ex, path.substring("/assets/".length()));
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, statusOnly(405, "Use POST"));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> answer;
            try {
                synchronized (this) {
                    answer = route(path, params, host != null ? host : "127.0.0.1:" + getPort());
                }
                if (answer == null) {
                    System.out.println(method + " " + path + " -> 404");
                    send(ex, 404, statusOnly(404, "No such endpoint"));
                    return;
                }
            } catch (Fail f) {
                answer = statusOnly(f.code, f.getMessage());
            }
            Map<?, ?> status = (Map<?, ?>) answer.get("status");
            System.out.println(method + " " + path + " -> " + status.get("error_no") + " " + status.get("error_msg"));
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, statusOnly(500, "Internal error: " + e));
        }
    }

    private Map<String, Object> route(String path, Map<String, String> p, String host) {
        switch (path) {
            case "/common/ping": return ok();
            case "/common/services": return services();
            case "/common/user/signup/otp/request": return signupOtpRequest(p);
            case "/common/user/signup/otp/expire": return otpExpire("signup", p);
            case "/v3/user/signup": return signup(p);
            case "/common/user/forgot-password/otp/request":
            case "/common/user/intl/forgot-password/otp/request": return forgotOtpRequest(p);
            case "/common/user/forgot-password/otp/expire": return otpExpire("forgot", p);
            case "/common/user/forgot-password/otp/verify":
            case "/common/user/intl/forgot-password/otp/verify": return forgotOtpVerify(p);
            case "/common/user/intl/signup": return intlSignup(p);
            case "/common/user/password/change": return passwordChange(p);
            case "/v3/user/auth": return login(p);
            case "/common/payment/orders": return orderList(p);
            case "/v3/free/order/cancel": return freeOrderCancel(p);
            case "/common/payment/order/prepare": return paidOrderPrepare(p);
            case "/v3/wifi/pin/request": return pinRequest(p, false);
            case "/v3/free/order/prepare": return freeOrderPrepare(p);
            case "/v3/free/pin/request": return pinRequest(p, true);
            case "/common/wifi/status/used": return wifiStatusUsed(p);
            case "/v3/coupon/request":
            case "/v3/coupon/intl/request": return coupons(p, host);
            case "/v3/coupon/log/update": return couponLogUpdate(p);
            case "/v3/wifi/router/update": return routerLogUpdate(p);
            default:
                if (path.startsWith("/common/wifi/product/")) {
                    return product(path.substring("/common/wifi/product/".length()));
                }
                return null;
        }
    }

    // ---------------------------------------------------------------- common

    private Map<String, Object> services() {
        Map<String, Object> data = readData("services.json");
        if (Boolean.TRUE.equals(data.get("maintenance"))) {
            throw new Fail(ERR_MAINTENANCE, str(data.get("maintenance_message")));
        }
        Map<String, Object> r = ok();
        r.put("user_agent", str(data.get("user_agent")));
        r.put("latest_app_versions", strMap(data.get("latest_app_versions")));
        r.put("latest_app_version_name", strMap(data.get("latest_app_version_name")));
        r.put("latest_app_download_url", str(data.get("latest_app_download_url")));
        r.put("intl_latest_app_download_url", str(data.get("intl_latest_app_download_url")));
        return r;
    }

    private Map<String, Object> product(String code) {
        Map<?, ?> products = (Map<?, ?>) readData("products.json").get("products");
        if (code.isEmpty() || !products.containsKey(code)) {
            throw new Fail(ERR_UNKNOWN_PRODUCT, "No wifi product for " + code);
        }
        Map<String, Object> r = ok();
        r.put("tour_product_data", strMap(products.get(code)));
        return r;
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> signupOtpRequest(Map<String, String> p) {
        String id = req(p, "signupId");
        if (users.containsKey(id)) {
            throw new Fail(ERR_REGISTERED, "This number is already registered");
        }
        issueOtp("signup", id);
        return ok();
    }

    private Map<String, Object> forgotOtpRequest(Map<String, String> p) {
        String id = req(p, "signupId");
        user(id);
        issueOtp("forgot", id);
        return ok();
    }

    private Map<String, Object> otpExpire(String purpose, Map<String, String> p) {
        otps.remove(purpose + "|" + req(p, "signupId"));
        return ok();
    }

    private Map<String, Object> forgotOtpVerify(Map<String, String> p) {
        String id = req(p, "signupId");
        user(id);
        useOtp("forgot", id, req(p, "otp"));
        resetAllowedUntil.put(id, System.currentTimeMillis() + RESET_TTL_MS);
        return ok();
    }

    private Map<String, Object> passwordChange(Map<String, String> p) {
        String id = req(p, "signupId");
        User user = user(id);
        Long until = resetAllowedUntil.get(id);
        if (until == null || until < System.currentTimeMillis()) {
            resetAllowedUntil.remove(id);
            throw new Fail(ERR_NOT_VERIFIED, "Please verify your number first");
        }
        setPassword(user, password(p, "newPassword"));
        resetAllowedUntil.remove(id);
        return ok();
    }

    private Map<String, Object> signup(Map<String, String> p) {
        String id = req(p, "signupId");
        if (users.containsKey(id)) {
            throw new Fail(ERR_REGISTERED, "This number is already registered");
        }
        String password = password(p, "signupPassword");
        useOtp("signup", id, req(p, "otp"));
        return userAnswer(addUser(id, password, p.get("deviceUUID"), p.get("country"), id));
    }

    private Map<String, Object> intlSignup(Map<String, String> p) {
        String id = req(p, "signupId");
        if (users.containsKey(id)) {
            throw new Fail(ERR_REGISTERED, "This account is already registered");
        }
        return userAnswer(addUser(id, password(p, "signupPassword"), p.get("deviceUUID"), p.get("country"), p.get("phoneNumber")));
    }

    private Map<String, Object> login(Map<String, String> p) {
        String id = req(p, "loginId");
        String password = req(p, "loginPassword");
        User user = users.get(id);
        if (user == null) {
            throw new Fail(ERR_UNKNOWN_USER, "Unknown account");
        }
        if (!hash(user.salt, password).equals(user.hash)) {
            throw new Fail(ERR_PASSWORD, "Wrong password");
        }
        if (p.get("deviceUUID") != null) {
            user.deviceUUID = p.get("deviceUUID");
        }
        Map<String, Object> r = userAnswer(user);
        r.put("isFirstLogin", user.loggedIn ? "F" : "T");
        user.loggedIn = true;
        return r;
    }

    private User addUser(String id, String password, String deviceUUID, String country, String phoneNumber) {
        User user = new User();
        user.id = id;
        user.deviceUUID = deviceUUID;
        user.country = country;
        user.phoneNumber = phoneNumber;
        setPassword(user, password);
        users.put(id, user);
        return user;
    }

    private Map<String, Object> userAnswer(User user) {
        Map<String, Object> r = ok();
        r.put("userEmail", "");
        r.put("userName", user.id);
        r.put("userId", user.id);
        r.put("userPicture", "");
        return r;
    }

    private User user(String id) {
        User user = users.get(id);
        if (user == null) {
            throw new Fail(ERR_UNKNOWN_USER, "Unknown account");
        }
        return user;
    }

    private String password(Map<String, String> p, String name) {
        String password = req(p, name);
        if (password.length() < 6) {
            throw new Fail(ERR_PASSWORD, "The password must have at least 6 characters");
        }
        return password;
    }

    private void setPassword(User user, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.salt = hex(salt);
        user.hash = hash(user.salt, password);
    }

    private void issueOtp(String purpose, String id) {
        Otp otp = new Otp();
        otp.code = String.format("%06d", random.nextInt(1_000_000));
        otp.expires = System.currentTimeMillis() + OTP_TTL_MS;
        otps.put(purpose + "|" + id, otp);
        System.out.println("OTP " + purpose + " " + id + ": " + otp.code + " (valid " + OTP_TTL_MS / 1000 + " s)");
    }

    private void useOtp(String purpose, String id, String code) {
        Otp otp = otps.get(purpose + "|" + id);
        if (otp == null) {
            throw new Fail(ERR_OTP_NONE, "No verification code was sent, or it was cancelled");
        }
        if (otp.expires < System.currentTimeMillis()) {
            otps.remove(purpose + "|" + id);
            throw new Fail(ERR_OTP_NONE, "The verification code has expired");
        }
        if (!otp.code.equals(code)) {
            throw new Fail(ERR_OTP_WRONG, "Wrong verification code");
        }
        otps.remove(purpose + "|" + id);
    }

    // ---------------------------------------------------------------- orders and pins

    private Map<String, Object> orderList(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.owner.equals(user.id)) {
                list.add(0, orderAnswer(o));
            }
        }
        Map<String, Object> r = ok();
        r.put("order_data", list);
        return r;
    }

    private Map<String, Object> freeOrderPrepare(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        String countryCode = req(p, "countryCode");
        String countryName = p.get("countryName") != null ? p.get("countryName") : countryCode;
        Map<?, ?> comment = jsonObject(req(p, "comment"), "comment");
        Date start = dateTime(comment.get("dtstart"), "dtstart");
        Date end = dateTime(comment.get("dtend"), "dtend");
        if (end.before(start)) {
            throw new Fail(ERR_DATE_RANGE, "The end is before the start");
        }
        if (days(start, end).size() < 2) {
            throw new Fail(ERR_DATE_RANGE, "A free wifi order spans at least 2 days");
        }
        Order o = newOrder(user, countryCode, start, end);
        o.free = true;
        o.title = "[" + countryName + "] " + day(start) + " ~ " + day(end);
        o.payType = "FREE";
        o.currency = "CNY";
        o.totalFee = "0";
        o.itemCount = String.valueOf(days(start, end).size());
        o.itemPrice = "0";
        o.payStatus = "Y";
        return orderIdAnswer(o);
    }

    private Map<String, Object> paidOrderPrepare(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        String countryCode = req(p, "countryCode");
        double totalFee = number(req(p, "totalFee"), "totalFee");
        long itemCount = (long) number(req(p, "itemCount"), "itemCount");
        double itemPrice = number(req(p, "itemPrice"), "itemPrice");
        if (totalFee < 0 || itemPrice < 0 || itemCount < 1) {
            throw new Fail(ERR_PARAM, "Invalid amount");
        }
        Date start;
        Date end;
        Map<?, ?> comment = null;
        try {
            comment = p.get("comment") != null ? jsonObject(p.get("comment"), "comment") : null;
        } catch (Fail notJson) {
            // a free-text comment: the order starts today and runs itemCount days
        }
        if (comment != null && comment.get("dtstart") != null && comment.get("dtend") != null) {
            start = dateTime(comment.get("dtstart"), "dtstart");
            end = dateTime(comment.get("dtend"), "dtend");
            if (end.before(start)) {
                throw new Fail(ERR_DATE_RANGE, "The end is before the start");
            }
        } else {
            Calendar c = Calendar.getInstance();
            start = c.getTime();
            c.add(Calendar.DATE, (int) itemCount - 1);
            end = c.getTime();
        }
        Order o = newOrder(user, countryCode, start, end);
        o.title = req(p, "title");
        o.payType = req(p, "payType");
        o.currency = req(p, "currency");
        o.totalFee = p.get("totalFee");
        o.itemCount = p.get("itemCount");
        o.itemPrice = p.get("itemPrice");
        return orderIdAnswer(o);
    }

    /** Issues one pin per calendar day of the order, once; later calls answer the same pins. */
    private Map<String, Object> pinRequest(Map<String, String> p, boolean free) {
        User user = user(req(p, "loginId"));
        Order o = orders.get(req(p, "orderId"));
        if (o == null || !o.owner.equals(user.id) || o.free != free) {
            throw new Fail(ERR_UNKNOWN_ORDER, "Unknown order");
        }
        if ("C".equals(o.status)) {
            throw new Fail(ERR_ORDER_STATE, "The order was cancelled");
        }
        if (o.pins == null) {
            Map<?, ?> products = (Map<?, ?>) readData("products.json").get("products");
            Map<?, ?> ssidData = (Map<?, ?>) readData("products.json").get("ssids");
            Object ssids = ssidData.containsKey(o.countryCode) ? ssidData.get(o.countryCode) : ssidData.get("default");
            Map<?, ?> product = (Map<?, ?>) products.get(o.countryCode);
            String pinType = product != null && product.get("PinType") != null ? str(product.get("PinType")) : "DAY";
            o.pins = new ArrayList<>();
            for (String day : days(o.start, o.end)) {
                Map<String, Object> pin = new LinkedHashMap<>();
                pin.put("Pin", newPin());
                pin.put("PinType", pinType);
                pin.put("PinStatus", "R");
                pin.put("PinValidDate", day + " 00:00:00");
                pin.put("PayType", o.payType);
                List<Object> list = new ArrayList<>();
                for (Object s : (List<?>) ssids) {
                    Map<String, Object> ssid = new LinkedHashMap<>();
                    ssid.put("SSID", str(((Map<?, ?>) s).get("SSID")));
                    ssid.put("Company", str(((Map<?, ?>) s).get("Company")));
                    ssid.put("Security", str(((Map<?, ?>) s).get("Security")));
                    list.add(ssid);
                }
                pin.put("SSIDs", list);
                o.pins.add(pin);
            }
            o.status = "S";
            if (!free) {
                o.payStatus = "Y";
                o.tradeNo = "T" + o.id + System.currentTimeMillis();
                o.notifyTime = stamp(new Date());
            }
        }
        Map<String, Object> r = ok();
        r.put("wifi_result", o.pins);
        return r;
    }

    private Map<String, Object> freeOrderCancel(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        Order o = orders.get(req(p, "orderId"));
        if (o == null || !o.owner.equals(user.id)) {
            throw new Fail(ERR_UNKNOWN_ORDER, "Unknown order");
        }
        if (!o.free || !("S".equals(o.status) || "W".equals(o.status)) || !o.start.after(new Date())) {
            throw new Fail(ERR_ORDER_STATE, "Only a free order that has not started can be cancelled");
        }
        o.status = "C";
        if (o.pins != null) {
            for (Map<String, Object> pin : o.pins) {
                pin.put("PinStatus", "C");
            }
        }
        return ok();
    }

    private Map<String, Object> wifiStatusUsed(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        String pinNumber = req(p, "pinNumber");
        for (Order o : orders.values()) {
            if (o.owner.equals(user.id) && o.pins != null) {
                for (Map<String, Object> pin : o.pins) {
                    if (pinNumber.equals(pin.get("Pin"))) {
                        pinsUsed.put(pinNumber, new String[]{p.get("pinStartDateTime"), p.get("pinEndDateTime")});
                        return ok();
                    }
                }
            }
        }
        throw new Fail(ERR_UNKNOWN_PIN, "Unknown pin");
    }

    private Order newOrder(User user, String countryCode, Date start, Date end) {
        Order o = new Order();
        o.id = String.valueOf(++orderSeq);
        o.owner = user.id;
        o.countryCode = countryCode;
        o.start = start;
        o.end = end;
        o.added = stamp(new Date());
        orders.put(o.id, o);
        return o;
    }

    private Map<String, Object> orderIdAnswer(Order o) {
        Map<String, Object> r = ok();
        r.put("order_id", o.id);
        return r;
    }

    private Map<String, Object> orderAnswer(Order o) {
        String status = o.status;
        if (("S".equals(status) || "W".equals(status)) && o.end.before(new Date())) {
            status = "E";
        }
        if (!o.free && "N".equals(o.payStatus)) {
            status = "F"; // prepared but never paid: the app shows W and S as paid
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Title", o.title);
        m.put("OrderId", o.id);
        m.put("DtStart", stamp(o.start));
        m.put("DtEnd", stamp(o.end));
        m.put("Currency", o.currency);
        m.put("AddedDate", o.added);
        m.put("ItemCount", o.itemCount);
        m.put("ItemPrice", o.itemPrice);
        m.put("OrderStatus", status);
        m.put("PayStatus", o.payStatus);
        m.put("PaymentType", o.payType);
        m.put("PaymentCurrency", o.currency);
        m.put("PaymentFee", o.totalFee);
        m.put("PaymentTradeNo", o.tradeNo);
        m.put("TotalFee", o.totalFee);
        m.put("NotifyTime", o.notifyTime);
        return m;
    }

    private String newPin() {
        while (true) {
            String pin = String.format("%010d", (random.nextLong() & Long.MAX_VALUE) % 10_000_000_000L);
            boolean taken = false;
            for (Order o : orders.values()) {
                if (o.pins != null) {
                    for (Map<String, Object> other : o.pins) {
                        taken |= pin.equals(other.get("Pin"));
                    }
                }
            }
            if (!taken) {
                return pin;
            }
        }
    }

    // ---------------------------------------------------------------- coupons and logs

    private Map<String, Object> coupons(Map<String, String> p, String host) {
        String from = day(dateOnly(req(p, "startDate"), "startDate"));
        String to = day(dateOnly(req(p, "endDate"), "endDate"));
        if (to.compareTo(from) < 0) {
            throw new Fail(ERR_DATE_RANGE, "The end is before the start");
        }
        Map<String, Object> data = readData("coupons.json");
        Map<String, Object> r = ok();
        r.put("category_current_version", str(data.get("category_current_version")));
        r.put("category_data", strMap(data.get("category_data")));
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("s3_assets_url", "http://" + host + "/assets/");
        urls.put("main_banner", "main_banner/");
        urls.put("advertiser", "advertiser/");
        urls.put("ad_banner", "ad_banner/");
        urls.put("ad_coupon", "ad_coupon/");
        r.put("url_data", urls);
        List<Object> advertisers = new ArrayList<>();
        for (Object a : (List<?>) data.get("advertiser_data")) {
            Map<?, ?> ad = (Map<?, ?>) a;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("LogoImageName", str(ad.get("LogoImageName")));
            m.put("Category", str(ad.get("Category")));
            m.put("LogoImageSize", assetSize("advertiser", ad.get("LogoImageName")));
            m.put("Ordering", integer(ad.get("Ordering")));
            m.put("Title", str(ad.get("Title")));
            m.put("banner_data", banners(ad.get("banner_data"), "ad_banner"));
            List<Object> coupons = new ArrayList<>();
            for (Object c : (List<?>) ad.get("coupon_data")) {
                Map<?, ?> cp = (Map<?, ?>) c;
                if (str(cp.get("StartDate")).compareTo(to) > 0 || str(cp.get("EndDate")).compareTo(from) < 0) {
                    continue;
                }
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("Ordering", integer(cp.get("Ordering")));
                cm.put("StartDate", str(cp.get("StartDate")));
                cm.put("CouponId", str(cp.get("CouponId")));
                cm.put("CouponImageName", str(cp.get("CouponImageName")));
                cm.put("Title", str(cp.get("Title")));
                cm.put("CouponImageSize", assetSize("ad_coupon", cp.get("CouponImageName")));
                cm.put("CouponType", str(cp.get("CouponType")));
                cm.put("EndDate", str(cp.get("EndDate")));
                cm.put("BarCodeImageName", str(cp.get("BarCodeImageName")));
                cm.put("BarCodeImageSize", assetSize("ad_coupon", cp.get("BarCodeImageName")));
                coupons.add(cm);
            }
            m.put("coupon_data", coupons);
            advertisers.add(m);
        }
        r.put("advertiser_data", advertisers);
        r.put("main_banner_data", banners(data.get("main_banner_data"), "main_banner"));
        return r;
    }

    private List<Object> banners(Object list, String kind) {
        List<Object> out = new ArrayList<>();
        for (Object b : (List<?>) list) {
            Map<?, ?> bn = (Map<?, ?>) b;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("BannerAction", str(bn.get("BannerAction")));
            m.put("Ordering", integer(bn.get("Ordering")));
            m.put("BannerImageName", str(bn.get("BannerImageName")));
            m.put("BannerImageSize", assetSize(kind, bn.get("BannerImageName")));
            m.put("BannerType", str(bn.get("BannerType")));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> couponLogUpdate(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        List<?> entries = jsonArray(req(p, "jsonClickCount"), "jsonClickCount");
        Map<String, Integer> counts = clickCounts.get(user.id);
        if (counts == null) {
            counts = new HashMap<>();
            clickCounts.put(user.id, counts);
        }
        for (Object e : entries) {
            Map<?, ?> entry = e instanceof Map ? (Map<?, ?>) e : new HashMap<>();
            Object couponId = entry.get("couponId");
            Object count = entry.get("clickCount");
            if (couponId == null || !(count instanceof Number) || ((Number) count).intValue() < 0) {
                throw new Fail(ERR_PARAM, "Invalid parameter: jsonClickCount");
            }
            counts.put(str(couponId), ((Number) count).intValue());
        }
        return ok();
    }

    private Map<String, Object> routerLogUpdate(Map<String, String> p) {
        User user = user(req(p, "loginId"));
        for (Object e : jsonArray(req(p, "jsonWifiRouterLog"), "jsonWifiRouterLog")) {
            if (!(e instanceof Map)) {
                throw new Fail(ERR_PARAM, "Invalid parameter: jsonWifiRouterLog");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            for (Map.Entry<?, ?> f : ((Map<?, ?>) e).entrySet()) {
                log.put(str(f.getKey()), f.getValue());
            }
            log.put("loginId", user.id);
            log.put("received", stamp(new Date()));
            routerLogs.add(log);
        }
        return ok();
    }

    // ---------------------------------------------------------------- assets

    private void serveAsset(HttpExchange ex, String relative) throws IOException {
        File root = new File(dataDir, "assets").getCanonicalFile();
        File file = new File(root, URLDecoder.decode(relative, "UTF-8")).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            System.out.println(ex.getRequestMethod() + " /assets/" + relative + " -> 404");
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            ex.sendResponseHeaders(404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String name = file.getName().toLowerCase();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private int assetSize(String kind, Object name) {
        File file = new File(new File(new File(dataDir, "assets"), kind), str(name));
        return file.isFile() ? (int) file.length() : 0;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok() {
        return statusOnly(0, "");
    }

    private static Map<String, Object> statusOnly(int errorNo, String message) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("error_no", errorNo);
        status.put("error_msg", message != null ? message : "");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        return r;
    }

    private static String req(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(ERR_PARAM, "Missing parameter: " + name);
        }
        return v.trim();
    }

    private static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
    }

    private static int integer(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(str(o).trim());
    }

    private static Map<String, Object> strMap(Object o) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                m.put(str(e.getKey()), str(e.getValue()));
            }
        }
        return m;
    }

    private static double number(String v, String name) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(ERR_PARAM, "Invalid parameter: " + name);
        }
    }

    private static Date dateTime(Object v, String name) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            f.setLenient(false);
            return f.parse(str(v));
        } catch (ParseException e) {
            throw new Fail(ERR_PARAM, "Invalid parameter: " + name + " (yyyy-MM-dd HH:mm:ss)");
        }
    }

    private static Date dateOnly(String v, String name) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(v);
        } catch (ParseException e) {
            throw new Fail(ERR_PARAM, "Invalid parameter: " + name + " (yyyy-MM-dd)");
        }
    }

    private static String stamp(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** Calendar days from start's date to end's date, both included. */
    private static List<String> days(Date start, Date end) {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        String last = day(end);
        while (day(c.getTime()).compareTo(last) <= 0) {
            out.add(day(c.getTime()));
            c.add(Calendar.DATE, 1);
        }
        return out;
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, Map<String, Object> body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> readData(String name) {
        try {
            return (Map<String, Object>) Json.parse(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static Map<?, ?> jsonObject(String text, String name) {
        Object o = parseParam(text, name);
        if (!(o instanceof Map)) {
            throw new Fail(ERR_PARAM, "Invalid parameter: " + name);
        }
        return (Map<?, ?>) o;
    }

    private static List<?> jsonArray(String text, String name) {
        Object o = parseParam(text, name);
        if (!(o instanceof List)) {
            throw new Fail(ERR_PARAM, "Invalid parameter: " + name);
        }
        return (List<?>) o;
    }

    private static Object parseParam(String text, String name) {
        try {
            return Json.parse(text);
        } catch (IllegalArgumentException e) {
            throw new Fail(ERR_PARAM, "Invalid parameter: " + name);
        }
    }

    /** A minimal JSON reader (objects, arrays, strings, numbers, true/false/null) and writer. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) {
                throw j.error();
            }
            return v;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at " + i);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            ws();
            if (i >= s.length()) {
                throw error();
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (i < s.length() && s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    if (i >= s.length() || s.charAt(i) != '"') {
                        throw error();
                    }
                    String key = string();
                    ws();
                    expect(':');
                    m.put(key, value());
                    ws();
                    if (i < s.length() && s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (i < s.length() && s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (i < s.length() && s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return l;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return "null".equals(word) ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String num = s.substring(start, i);
            try {
                if (num.matches("-?\\d+")) {
                    return Long.valueOf(num);
                }
                return Double.valueOf(num);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw error();
            }
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) {
                    throw error();
                }
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                if (i >= s.length()) {
                    throw error();
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) {
                            throw error();
                        }
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw error();
                        }
                        i += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object v : (List<?>) o) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(v, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                sb.append(o);
            } else {
                String s = o.toString();
                sb.append('"');
                for (int k = 0; k < s.length(); k++) {
                    char c = s.charAt(k);
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
