// Stand-in for the app's score server, which is not here. JDK only; it does what the app's two calls
// need and no more:
//   POST helloworld.php  form field "sessionno": the token that SummaryActivity makes with
//                        TestHelloWorld (AES, Base64). It is decrypted, its SHA-1 signature is
//                        checked, and the newest entry of each player id is kept. A token that
//                        fails either check gets HTTP 400.
//   GET  list            a JSON array of PJScore's fields, best total high score first.
// Run on its own: java stubs/scoreserver/ScoreServer.java PORT
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ScoreServer {
    /** The key of TestHelloWorld. */
    private static final byte[] KEY = "KEY_PLACEHOLDER!".getBytes(StandardCharsets.US_ASCII);

    private static class Entry {
        long millis;
        String name;
        int province, sumScore, sumHiScore;
    }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/helloworld.php", this::post);
        server.createContext("/list", this::list);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void post(HttpExchange exchange) throws IOException {
        String token = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            if (field.startsWith("sessionno=")) {
                token = URLDecoder.decode(field.substring("sessionno=".length()), StandardCharsets.UTF_8);
            }
        }
        try {
            // millis|id|name|province|sum score|sum high score|signature|Y, signed up to the sum
            // high score.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(token)), StandardCharsets.UTF_8);
            String[] parts = text.split("\\|", -1);
            int n = parts.length;
            String info = String.join("|", Arrays.copyOf(parts, n - 2));
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.getBytes(StandardCharsets.UTF_8));
            StringBuilder signature = new StringBuilder();
            for (byte b : digest) {
                signature.append(String.format("%02x", b));
            }
            if (n < 8 || !signature.toString().equals(parts[n - 2])) {
                answer(exchange, 400, "bad signature");
                return;
            }
            Entry entry = new Entry();
            entry.millis = Long.parseLong(parts[0]);
            entry.name = String.join("|", Arrays.copyOfRange(parts, 2, n - 5));
            entry.province = Integer.parseInt(parts[n - 5]);
            entry.sumScore = Integer.parseInt(parts[n - 4]);
            entry.sumHiScore = Integer.parseInt(parts[n - 3]);
            entries.merge(parts[1], entry, (old, now) -> now.millis >= old.millis ? now : old);
            answer(exchange, 200, "OK");
        } catch (Exception e) {
            answer(exchange, 400, "bad token");
        }
    }

    private void list(HttpExchange exchange) throws IOException {
        List<Entry> ranking = new ArrayList<>(entries.values());
        ranking.sort((a, b) -> Integer.compare(b.sumHiScore, a.sumHiScore));
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < ranking.size(); i++) {
            Entry entry = ranking.get(i);
            json.append(i == 0 ? "" : ",").append("{\"sc_number\":\"").append(i + 1)
                    .append("\",\"sc_name\":\"").append(escape(entry.name))
                    .append("\",\"sc_province\":").append(entry.province)
                    .append(",\"sc_sum_hi_score\":").append(entry.sumHiScore)
                    .append(",\"sc_sum_score\":").append(entry.sumScore).append('}');
        }
        answer(exchange, 200, json.append(']').toString());
    }

    private static String escape(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                escaped.append('\\').append(c);
            } else if (c < 0x20) {
                escaped.append(String.format("\\u%04x", (int) c));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new ScoreServer(Integer.parseInt(args[0])).start();
        System.out.println("Score server on http://localhost:" + args[0] + "/");
    }
}
