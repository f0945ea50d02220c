/*
 * Checks that the font client takes its base address from shared preferences and parses the font
 * list response. A loopback HttpServer on a free port serves fixed JSON and records the path it
 * was asked for. The test writes the server's address under APIClient_new.KEY_BASE_URL, builds the
 * client with getClient(context) and runs getFonts synchronously. It then checks the request path
 * and the parsed category and font fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ixvimex.photo.image.resize.cut.tools.onlinefont.DataItem_new;
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse_new;
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.ImagesItem_new;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class APIClientNewTest {
    private HttpServer server;

    @After
    public void stop() {
        // The server stays null if the test fails before creating it. stop(0) closes it without
        // waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    @Test
    public void fetchesTheFontListFromTheConfiguredServer() throws Exception {
        final String json = "{\"data\":[{\"id\":248,\"name\":\"Fonts\",\"images\":[{\"name\":\"Roboto\","
                + "\"zip\":\"roboto.zip\",\"thumb_image\":\"t.png\",\"is_premium\":1,\"coins\":2}]}]}";
        // A one-element array, so the handler lambda can record the path for the test thread to
        // read.
        final String[] path = new String[1];
        // Port 0 lets the system pick a free port, which is read back with getAddress() when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestURI().getPath();
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The Content-Length is the body's exact byte count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so getClient sees the address when it reads it.
        context.getSharedPreferences(APIClient_new.PREFS, Context.MODE_PRIVATE).edit()
                .putString(APIClient_new.KEY_BASE_URL,
                        "http://127.0.0.1:" + server.getAddress().getPort() + "/api/fonts").commit();

        Response<FontResponse_new> response = new APIClient_new().getClient(context)
                .create(APIInterface_new.class).getFonts().execute();

        // The stored address ends in /api/fonts, yet the request arrives at /api/fonts/.
        assertEquals("/api/fonts/", path[0]);
        DataItem_new category = response.body().getData().get(0);
        // JSON numbers come back as Integer objects, so expected values are boxed to compare.
        assertEquals(Integer.valueOf(248), category.getId());
        ImagesItem_new font = category.getImages().get(0);
        assertEquals("roboto.zip", font.getZip());
        assertEquals("t.png", font.getThumbImage());
        assertEquals(Integer.valueOf(1), font.isPremium());
        assertEquals(Integer.valueOf(2), font.getCoins());
    }
}
