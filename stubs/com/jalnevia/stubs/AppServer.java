// Stand-in for the app's web server (app-server.example), which can't be had here. It listens on
// loopback and serves a data folder: its kategoriler.txt, one row a line with the fields kategori,
// ust_id, id, resim2, resim3, page_type_id and background_image tab-separated, and the pictures beside it.
// The app reaches it through the JVM's http.proxyHost / http.proxyPort settings.
package com.jalnevia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AppServer {

    static final String[] FIELDS = {"kategori", "ust_id", "id", "resim2", "resim3", "page_type_id", "background_image"};
    static final String UPLOADS = "/nameboard/uploads/en_kategori/";

    /** Starts the server on the port (0 for any free one); its getAddress() tells the port taken. */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/nameboard/index.php/site/kisiler", exchange -> {
            exchange.getRequestBody().readAllBytes();
            JSONArray rows = new JSONArray();
            try {
                for (String line : Files.readAllLines(new File(folder, "kategoriler.txt").toPath())) {
                    String[] values = line.split("\t", -1);
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < FIELDS.length; i++) {
                        row.put(FIELDS[i], values[i]);
                    }
                    rows.put(row);
                }
                answer(exchange, 200, new JSONObject().put("kategoriler", rows).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.createContext(UPLOADS, exchange -> {
            File picture = new File(folder, exchange.getRequestURI().getPath().substring(UPLOADS.length()));
            if (picture.isFile()) {
                answer(exchange, 200, Files.readAllBytes(picture.toPath()));
            } else {
                answer(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
