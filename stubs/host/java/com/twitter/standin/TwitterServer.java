/*
 * Stand-in for Twitter's OAuth 1.0a and REST servers (a sign-in service), on 127.0.0.1. It issues
 * request tokens for a non-empty consumer key, an authorize page that sends the browser back to
 * the app's callback with a verifier it issued (or with denied=<token> when the person refuses:
 * add &deny=1 to the page's URL), access tokens for issued verifiers, and keeps each status posted
 * with the consumer key and access token it was signed with, and the attached image's name and
 * size; it prints each one.
 * twitter4j finds it through its twitter4j.* system properties.
 */
package com.twitter.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers twitter4j's OAuth 1.0a sign-in and status calls on a loopback port chosen at start, with
 * all state held in memory under one lock. A request token maps to its callback and then to a
 * verifier, a single access_token call consumes that verifier, and the access token it returns
 * then allows posts.
 */
public final class TwitterServer {
    private static TwitterServer instance;
    private final Map<String, String> callbacks = new HashMap<>();
    private final Map<String, String> verifiers = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final List<String> statuses = new ArrayList<>();

    private TwitterServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
        System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
        System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
    }

    /** Starts the server once, and points twitter4j's settings at it. */
    public static synchronized TwitterServer start() {
        if (instance == null) {
            try {
                instance = new TwitterServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The statuses posted so far, oldest first, as printed. */
    public synchronized List<String> statuses() {
        return new ArrayList<>(statuses);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> oauth = oauthParameters(exchange.getRequestHeaders().getFirst("Authorization"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = contentType != null && contentType.startsWith("multipart/form-data");
        Map<String, String> form = multipart ? new HashMap<>() : form(new String(body, StandardCharsets.UTF_8));
        for (Map.Entry<String, String> param : form.entrySet()) {
            if (param.getKey().startsWith("oauth_")) oauth.putIfAbsent(param.getKey(), param.getValue());
        }
        String token = oauth.get("oauth_token");
        if (path.equals("/oauth/request_token")) {
            String callback = oauth.get("oauth_callback");
            // Any non-empty consumer key is accepted and oauth_signature is never checked, unlike
            // Twitter, which rejects unknown keys and bad signatures.
            if (oauth.get("oauth_consumer_key") == null || oauth.get("oauth_consumer_key").isEmpty() || callback == null) {
                reply(exchange, 401, "text/plain", "Unauthorized");
                return;
            }
            String requestToken = UUID.randomUUID().toString();
            callbacks.put(requestToken, callback);
            reply(exchange, 200, "text/plain", "oauth_token=" + requestToken + "&oauth_token_secret=" + UUID.randomUUID()
                    + "&oauth_callback_confirmed=true");
        } else if (path.equals("/oauth/authorize")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String requestToken = query.get("oauth_token");
            String callback = callbacks.get(requestToken);
            if (callback == null) {
                reply(exchange, 404, "text/plain", "Unknown request token");
                return;
            }
            String location;
            if (query.containsKey("deny")) {
                location = callback + "?denied=" + requestToken;
            } else {
                String verifier = UUID.randomUUID().toString();
                verifiers.put(requestToken, verifier);
                location = callback + "?oauth_token=" + requestToken + "&oauth_verifier=" + verifier;
            }
            exchange.getResponseHeaders().set("Location", location);
            reply(exchange, 302, "text/plain", "");
        } else if (path.equals("/oauth/access_token")) {
            String verifier = oauth.get("oauth_verifier");
            if (token == null || verifier == null || !verifier.equals(verifiers.remove(token))) {
                reply(exchange, 401, "text/plain", "Invalid verifier");
                return;
            }
            String accessToken = "1-" + UUID.randomUUID();
            accessTokens.put(accessToken, oauth.get("oauth_consumer_key"));
            // Every access token is issued for the same user, id 1 named player, whoever signs in.
            reply(exchange, 200, "text/plain", "oauth_token=" + accessToken + "&oauth_token_secret=" + UUID.randomUUID()
                    + "&user_id=1&screen_name=player");
        } else if (path.startsWith("/1.1/statuses/update")) {
            // Text is neither length-checked nor compared with earlier posts, so a repeated or
            // overlong status is stored, where Twitter rejects both.
            if (token == null || !accessTokens.containsKey(token)) {
                reply(exchange, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
                return;
            }
            String text;
            String media = "";
            if (multipart) {
                Map<String, String[]> parts = multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
                text = parts.containsKey("status") ? parts.get("status")[1] : "";
                for (Map.Entry<String, String[]> part : parts.entrySet()) {
                    if (part.getValue()[0] != null) {
                        media = " image=" + part.getValue()[0] + " (" + part.getValue()[2] + " bytes)";
                    }
                }
            } else {
                text = form.getOrDefault("status", "");
            }
            String status = "status \"" + text + "\" consumer=" + oauth.get("oauth_consumer_key") + " token=" + token + media;
            statuses.add(status);
            System.out.println(status);
            // The id is the post's position in this run's list, starting at 1, and created_at is a
            // fixed value, unlike Twitter's ids and times.
            reply(exchange, 200, "application/json", "{\"created_at\":\"Wed Dec 16 10:00:00 +0000 2026\",\"id\":" + statuses.size()
                    + ",\"id_str\":\"" + statuses.size() + "\",\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"user\":{\"id\":1,\"id_str\":\"1\",\"name\":\"player\",\"screen_name\":\"player\","
                    + "\"created_at\":\"Wed Dec 16 10:00:00 +0000 2026\"}}");
        } else {
            reply(exchange, 404, "application/json", "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
        }
    }

    private static Map<String, String> oauthParameters(String header) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (header == null || !header.startsWith("OAuth ")) return params;
        Matcher matcher = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
        while (matcher.find()) {
            params.put(matcher.group(1), URLDecoder.decode(matcher.group(2), "UTF-8"));
        }
        return params;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (text == null) return params;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Each part by name: {file name or null, text, size}. */
    private static Map<String, String[]> multipart(byte[] body, String boundary) {
        Map<String, String[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            parts.put(name.group(1), new String[]{file.find() ? file.group(1) : null,
                    new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    String.valueOf(content.length())});
        }
        return parts;
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
