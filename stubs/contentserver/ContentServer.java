// Stand-in for the app's content server: a small HTTP file server over the files in stubs/content.
//
// Setting: the string resource server_base_url (src/main/res/values/stubs.xml, "http://127.0.0.1:8765")
// is the program's one server address; ApiLoader.baseUrl and the list loaders read it. Tests and the
// start call ContentServer.start(8765) (or start(0) for any free port) before the screen loads, and
// ContentServer.stop() after; baseUrl() gives "http://127.0.0.1:PORT".
// Routes (GET or POST; any path is a file under stubs/content, 404 when missing):
//   /FightPhotoEditor/SplashConfig.json  splash configuration {"flag":"1","data":{policy_link, ad_intertitial,
//                                        ad_banner, ad_native, fb_intertitial, fb_banner, fb_native, version,
//                                        show_ads: "<JSON text of the ad delays, types and list switches>"}}
//   /FightPhotoEditor/policy.html        the privacy policy page that policy_link names
//   /FightPhotoEditor/MainApi.json       {"flag":"1","data":[{"name","link","version"}...]}: 0 filters,
//                                        1 light effects, 2 sticker packs, 3 backgrounds
//   /FightPhotoEditor/Filters.json       {"flag":"1","data":{group:{key:{name,filterlink,thumblink,id}...,"version":..}}}
//   /FightPhotoEditor/LightEffects.json  same, items {name,effectlink,thumblink,blendertype,id}
//   /FightPhotoEditor/Backgrounds.json   same, items {name,bglink,bgthumblink,id}
//   /FightPhotoEditor/Stickers.json      {"flag":"1","data":{"main":{key:{name,foldername,icon,ziplink}}}}; each
//                                        zip holds info.json (a JSON array of its image names) and the images
//   /FightPhotoEditor/Fonts.zip          the font pack (font files at the zip's top level)
// The last key of each group is not an item (the parsers skip it). In .json files "{BASE}" is replaced
// by baseUrl(), so the links they hold point back at this server.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ContentServer {
    /** The folder served; the tests and the start run with the project folder as working directory. */
    public static File root = new File("stubs/content");
    private static HttpServer server;

    private ContentServer() {
    }

    /** Starts serving on 127.0.0.1 at port (0: any free port) and returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        File file = new File(root, path);
        byte[] body;
        int status = 200;
        if (path.contains("..") || !file.isFile()) {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            if (name.endsWith(".json")) {
                String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort();
                body = new String(body, StandardCharsets.UTF_8).replace("{BASE}", base).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else if (name.endsWith(".png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else if (name.endsWith(".html")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            } else if (name.endsWith(".zip")) {
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
