/*
 * Stand-in for the Amazon Cognito Identity server, on 127.0.0.1: it issues an identity and
 * temporary credentials for any pool. The push queues (pns_dev, pns_prd) are an embedded ElasticMQ
 * server, an SQS-compatible server, whose messages are read after each script line as the push
 * server would and printed. The AWS Android SDK finds Cognito through its regions override file
 * (com.amazonaws.regions.RegionUtils.fileOverride), XadPush the queues through its queue URL
 * settings.
 */
package com.amazonaws.standin;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.amazonaws.services.sqs.model.Message;
import com.amazonaws.services.sqs.model.ReceiveMessageRequest;
import com.google.gson.JsonParser;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.elasticmq.rest.sqs.SQSRestServerBuilder;

public final class AwsServer {
    private static AwsServer instance;
    private final Map<String, List<String>> received = new HashMap<>();
    private final Map<String, String> queueUrls = new LinkedHashMap<>();
    private final AmazonSQSClient pushServer;

    private AwsServer() throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", this::cognito);
        server.start();
        String endpoint = "https://127.0.0.1:" + server.getAddress().getPort();
        File regions = File.createTempFile("regions", ".xml");
        regions.deleteOnExit();
        StringBuilder xml = new StringBuilder("<XmlFile><Regions><Region><Name>us-east-1</Name><Domain>amazonaws.com</Domain>");
        xml.append("<Endpoint><ServiceName>cognito-identity</ServiceName><Http>false</Http><Https>true</Https><Hostname>")
                .append(endpoint).append("</Hostname></Endpoint>");
        Files.write(regions.toPath(), xml.append("</Region></Regions></XmlFile>").toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.getPath());
        // The SDK sends each queue request to its queue URL's host, so the queues speak plain http.
        int port = SQSRestServerBuilder.withInterface("127.0.0.1").withDynamicPort().start().waitUntilStarted().localAddress().getPort();
        pushServer = new AmazonSQSClient(new BasicAWSCredentials("push", "server"));
        pushServer.setEndpoint("http://127.0.0.1:" + port);
        for (String queue : new String[]{"dev", "prd"}) {
            queueUrls.put("pns_" + queue, pushServer.createQueue("pns_" + queue).getQueueUrl());
            System.setProperty("xadpush." + queue + "_queue_url", queueUrls.get("pns_" + queue));
        }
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

    /** Reads and prints what each queue has received since, as the push server would. */
    public synchronized void receive() {
        for (Map.Entry<String, String> queue : queueUrls.entrySet()) {
            List<Message> messages;
            while (!(messages = pushServer.receiveMessage(new ReceiveMessageRequest(queue.getValue()).withMaxNumberOfMessages(10)).getMessages()).isEmpty()) {
                for (Message message : messages) {
                    received.computeIfAbsent(queue.getKey(), q -> new ArrayList<>()).add(message.getBody());
                    System.out.println("queue " + queue.getKey() + " <- " + message.getBody());
                    pushServer.deleteMessage(queue.getValue(), message.getReceiptHandle());
                }
            }
        }
    }

    /** The messages read from the queue, oldest first. */
    public synchronized List<String> messages(String queue) {
        return new ArrayList<>(received.getOrDefault(queue, new ArrayList<>()));
    }

    private void cognito(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        if (target.endsWith(".GetId")) {
            // Any request gets a new random identity here, with no check of the identity pool,
            // unlike Cognito, which rejects a pool that does not exist.
            reply(exchange, 200, "application/x-amz-json-1.1", "{\"IdentityId\":\"us-east-1:" + UUID.randomUUID() + "\"}");
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            // The credentials are for the identity asked about.
            String identity = JsonParser.parseString(body).getAsJsonObject().get("IdentityId").getAsString();
            // The identity is echoed back without checking that it was ever issued, and the keys
            // are random UUIDs that expire in an hour and that nothing checks; Cognito rejects an
            // identity it does not know.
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
}
