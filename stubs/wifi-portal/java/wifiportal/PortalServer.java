package wifiportal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the captive portal of the wifi networks a pin is for (an outside server that can't
 * be had). It catches the phone until a pin it knows is sent: the connectivity check
 * (/generate_204) is redirected to its login page, which sets the session cookies; the pin check
 * (/includes/pin_check/pincardChk.php) answers "200" for a known pin and "0" otherwise; the pin
 * forms (/m/pinAct_ch.php, /includes/pin_check/4day_process.php) let the phone through when their
 * "pin_code" is known (and the activation form carries back the session cookies as "firstflag" and
 * "branchflag"). Listens on 127.0.0.1 only; one phone at a time. Keeps the paths it was asked for.
 *
 *     java stubs/wifi-portal/java/wifiportal/PortalServer.java 8081 1234567890 ...
 */
public final class PortalServer {

    private static final Pattern PIN_CODE = Pattern.compile("\"pin_code\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer http;
    private final Set<String> pins = Collections.synchronizedSet(new HashSet<String>());
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean online;

    private PortalServer(HttpServer http) {
        this.http = http;
    }

    public static PortalServer start(int port) throws IOException {
        final PortalServer portal = new PortalServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        portal.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                portal.handle(exchange);
            }
        });
        portal.http.start();
        return portal;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** A pin the portal lets through (as issued by the backend). */
    public void acceptPin(String pin) {
        pins.add(pin);
    }

    /** True once a known pin was sent; the phone is through. */
    public boolean isOnline() {
        return online;
    }

    /** The paths asked for so far, in order. */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(path);
        if ("/generate_204".equals(path)) {
            if (online) {
                reply(exchange, 204, null);
            } else {
                exchange.getResponseHeaders().add("Location", "/login?ip=10.0.0.9&mac=02:00:00:00:00:01&url=http://example.com/");
                reply(exchange, 302, null);
            }
        } else if ("/login".equals(path)) {
            exchange.getResponseHeaders().add("Set-Cookie", "firstflag=Y; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "branchflag=CH; Path=/");
            reply(exchange, 200, "<html><body><form action=\"/m/pinAct_ch.php\">PIN</form></body></html>");
        } else if ("/includes/pin_check/pincardChk.php".equals(path)) {
            String pin = query != null && query.startsWith("pin_code=") ? query.substring(9) : "";
            reply(exchange, 200, pins.contains(pin) ? "200" : "0");
        } else if ("/m/pinAct_ch.php".equals(path) || "/includes/pin_check/4day_process.php".equals(path)) {
            String form = read(exchange.getRequestBody());
            Matcher m = PIN_CODE.matcher(form);
            boolean known = m.find() && pins.contains(m.group(1)) && hasSession(path, form);
            if (known) {
                online = true;
            }
            reply(exchange, 200, known ? "ok" : "fail");
        } else {
            reply(exchange, 404, null);
        }
    }

    /** The pin activation form carries back both session cookies of the login page. */
    private static boolean hasSession(String path, String form) {
        return !"/m/pinAct_ch.php".equals(path)
                || (form.contains("\"firstflag\":\"Y\"") && form.contains("\"branchflag\":\"CH\""));
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        for (int i = 1; i < args.length; i++) {
            portal.acceptPin(args[i]);
        }
        System.out.println("portal stand-in on http://127.0.0.1:" + portal.getPort());
    }
}
