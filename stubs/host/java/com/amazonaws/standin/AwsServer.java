/*
 * Stand-in for the Amazon Cognito Identity and Amazon SQS servers, on 127.0.0.1: Cognito issues
 * an identity and temporary credentials for any pool, SQS keeps each message sent to a queue and
 * prints it. The AWS Android SDK finds it through its regions override file
 * (com.amazonaws.regions.RegionUtils.fileOverride), XadPush through its queue URL settings.
 */
package com.amazonaws.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AwsServer {
    private static AwsServer instance;
    private final Map<String, List<String>> queues = new HashMap<>();
    private final String endpoint;

    private AwsServer() throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::handle);
        server.start();
        endpoint = "https://127.0.0.1:" + server.getAddress().getPort();
        File regions = File.createTempFile("regions", ".xml");
        regions.deleteOnExit();
        StringBuilder xml = new StringBuilder("<XmlFile><Regions><Region><Name>us-east-1</Name><Domain>amazonaws.com</Domain>");
        for (String service : new String[]{"sqs", "cognito-identity"}) {
            xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>false</Http><Https>true</Https><Hostname>")
                    .append(endpoint).append("</Hostname></Endpoint>");
        }
        Files.write(regions.toPath(), xml.append("</Region></Regions></XmlFile>").toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getPath());
        System.setProperty("xadpush.dev_queue_url", endpoint + "/000000000000/pns_dev");
        System.setProperty("xadpush.prd_queue_url", endpoint + "/000000000000/pns_prd");
    }

    /**
     * AWS clients speak HTTPS only: a certificate for 127.0.0.1, made with the JDK's keytool, that
     * this JVM's default trust store (javax.net.ssl.trustStore) trusts.
     */
    private static SSLContext tls() throws IOException {
        try {
            File dir = Files.createTempDirectory("aws-standin").toFile();
            dir.deleteOnExit();
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            String keys = new File(dir, "keys.p12").getPath();
            String cert = new File(dir, "cert.pem").getPath();
            String trust = new File(dir, "trust.p12").getPath();
            keytool(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-keystore", keys, "-storepass", "standin", "-storetype", "PKCS12");
            keytool(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", keys, "-storepass", "standin", "-file", cert);
            keytool(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert, "-keystore", trust,
                    "-storepass", "standin", "-storetype", "PKCS12");
            System.setProperty("javax.net.ssl.trustStore", trust);
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, "standin".toCharArray());
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(store, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static void keytool(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    /** Starts the server once, and points the settings at it. */
    public static synchronized AwsServer start() {
        if (instance == null) {
            try {
                instance = new AwsServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The messages the queue has received, oldest first. */
    public synchronized List<String> messages(String queue) {
        return new ArrayList<>(queues.getOrDefault(queue, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        if (target != null) {
            cognito(exchange, target);
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String queue = path.substring(path.lastIndexOf('/') + 1);
        String message = params.get("MessageBody");
        if (!"SendMessage".equals(params.get("Action")) || queue.isEmpty() || message == null) {
            reply(exchange, 400, "text/xml", "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidAction</Code>"
                    + "<Message>Unsupported request</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
            return;
        }
        synchronized (this) {
            queues.computeIfAbsent(queue, q -> new ArrayList<>()).add(message);
        }
        System.out.println("queue " + queue + " <- " + message);
        reply(exchange, 200, "text/xml", "<SendMessageResponse><SendMessageResult><MD5OfMessageBody>" + md5(message)
                + "</MD5OfMessageBody><MessageId>" + UUID.randomUUID() + "</MessageId></SendMessageResult>"
                + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata></SendMessageResponse>");
    }

    private void cognito(HttpExchange exchange, String target) throws IOException {
        String identity = "us-east-1:" + UUID.randomUUID();
        if (target.endsWith(".GetId")) {
            reply(exchange, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"" + identity + "\"}");
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            long expiration = System.currentTimeMillis() / 1000 + 3600;
            reply(exchange, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"" + identity + "\",\"Credentials\":{"
                    + "\"AccessKeyId\":\"" + UUID.randomUUID() + "\",\"SecretKey\":\"" + UUID.randomUUID()
                    + "\",\"SessionToken\":\"" + UUID.randomUUID() + "\",\"Expiration\":" + expiration + "}}");
        } else {
            reply(exchange, 400, "application/x-amz-json-1.1", "{\"__type\":\"UnknownOperationException\"}");
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
