/*
 * Stand-in for the school's web site (school.example), which can't be had here. JDK only.
 * It serves on 127.0.0.1, port 80 (HTTP) and port 443 (HTTPS), the two answers the app reads,
 * computed from a data file (stubs/school.data by default; its head says the format):
 *   POST /user/authentication/service, form fields name and passwd, over HTTPS only: the login answer;
 *   GET /<class>/<sector>/<n>: that category's items as an XML list.
 * The app's JVM finds school.example here through stubs/hosts (-Djdk.net.hosts.file). HTTPS uses
 * the key in javax.net.ssl.keyStore (the build makes target/school.p12; pom.xml sets the properties).
 * Alone: java -Djavax.net.ssl.keyStore=target/school.p12 -Djavax.net.ssl.keyStorePassword=changeit
 *   stubs/school/SchoolServer.java [data file]
 */
package school;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class SchoolServer {

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        start(args.length > 0 ? args[0] : "stubs/school.data");
    }

    public static HttpServer start(String dataFile) throws IOException, GeneralSecurityException {
        final List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String answer = exchange.getRequestMethod().equals("POST") && path.equals("user/authentication/service")
                    && exchange instanceof HttpsExchange
                    ? login(rows, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))
                    : items(rows, path);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        https.createContext("/", handler);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", handler);
        https.start();
        server.start();
        return server;
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** The user with that name and password gets result 1, its own fields and its children. */
    static String login(List<String[]> rows, Map<String, String> form) {
        for (String[] user : rows) {
            if (user[0].equals("user") && user[1].equals(form.get("name")) && user[2].equals(form.get("passwd"))) {
                StringBuilder answer = new StringBuilder("<user><result>1</result>");
                for (int i = 3; i < user.length; i++) {
                    String[] kv = user[i].split("=", 2);
                    tag(answer, kv[0], kv[1]);
                }
                for (String[] child : rows) {
                    if (child[0].equals("child") && child[1].equals(user[1])) {
                        answer.append("<child>");
                        tag(answer, "name", child[2]);
                        tag(answer, "class", child[3]);
                        tag(answer, "sector", child[4]);
                        answer.append("</child>");
                    }
                }
                return answer.append("</user>").toString();
            }
        }
        return "<user><result>0</result></user>";
    }

    /** One item element for each item row of that path; none gives an empty list. */
    static String items(List<String[]> rows, String path) {
        StringBuilder answer = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><items>");
        for (String[] item : rows) {
            if (item[0].equals("item") && item[1].equals(path)) {
                answer.append("<item>");
                tag(answer, "id", item[2]);
                tag(answer, "title", item[3]);
                tag(answer, "desc", item[4]);
                tag(answer, "pubDate", item[5]);
                tag(answer, "link", item[6]);
                answer.append("</item>");
            }
        }
        return answer.append("</items>").toString();
    }

    private static void tag(StringBuilder answer, String name, String value) {
        String text = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        answer.append('<').append(name).append('>').append(text).append("</").append(name).append('>');
    }
}
