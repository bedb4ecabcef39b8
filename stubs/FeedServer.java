/*
 * STAND-IN, not YouTube: YouTube's feed server cannot be reached from here, so this small server
 * plays it on loopback for the videos screen (and its tests). It serves
 *   GET /feeds/videos.xml?channel_id=ID   a channel's Atom video feed, in YouTube's format, built from
 *                                         the rows of the data file (videos.tsv) whose channel is ID
 *                                         (404 for a channel with no rows);
 *   GET /vi/VIDEO_ID/hqdefault.png        the plain placeholder thumbnail thumb.png, for every video.
 * Run from the repository root:  java stubs/FeedServer.java [port] [data file]
 * (port 18070 and stubs/videos.tsv by default; the app's feed URL, res/values/youtube.xml, names
 * that port). The data file has one video a line, tab-separated: channel id, video id, title,
 * description, published date (ISO 8601); lines starting with # are skipped.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves a channel's video feed and thumbnails on loopback: each feed request rereads the data
 * file through feed, esc escapes every field, and send writes both kinds of reply.
 */
public class FeedServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18070;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/videos.tsv");
        Path thumb = data.resolveSibling("thumb.png");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feeds/videos.xml", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String channel = query != null && query.startsWith("channel_id=") ? query.substring(11) : "";
            String feed = feed(channel, data, "http://127.0.0.1:" + port);
            send(exchange, feed == null ? 404 : 200, "application/atom+xml; charset=UTF-8",
                    feed == null ? new byte[0] : feed.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/vi/", exchange -> send(exchange, 200, "image/png", Files.readAllBytes(thumb)));
        server.start();
        System.out.println("Stand-in feed server on http://127.0.0.1:" + port + "/feeds/videos.xml?channel_id=...");
    }

    static String feed(String channel, Path data, String base) throws IOException {
        StringBuilder entries = new StringBuilder();
        // Every matching row becomes an entry, kept in file order, unlike YouTube, which lists
        // only a channel's 15 newest videos, newest first.
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5 || !f[0].equals(channel)) continue;
            String id = esc(f[1]);
            // Entries here carry no author or media:community ratings and views, and declare a 120
            // by 90 thumbnail; YouTube's entries include those and give hqdefault as a 480 by 360
            // JPEG.
            entries.append(" <entry>\n  <id>yt:video:").append(id).append("</id>\n  <yt:videoId>").append(id)
                    .append("</yt:videoId>\n  <yt:channelId>").append(esc(channel)).append("</yt:channelId>\n  <title>")
                    .append(esc(f[2])).append("</title>\n  <link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=")
                    .append(id).append("\"/>\n  <published>").append(esc(f[4])).append("</published>\n  <updated>")
                    .append(esc(f[4])).append("</updated>\n  <media:group>\n   <media:title>").append(esc(f[2]))
                    .append("</media:title>\n   <media:thumbnail url=\"").append(base).append("/vi/").append(id)
                    .append("/hqdefault.png\" width=\"120\" height=\"90\"/>\n   <media:description>").append(esc(f[3]))
                    .append("</media:description>\n  </media:group>\n </entry>\n");
        }
        if (entries.length() == 0) return null;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns=\"http://www.w3.org/2005/Atom\">\n <id>yt:channel:" + esc(channel) + "</id>\n <yt:channelId>"
                + esc(channel) + "</yt:channelId>\n <title>" + esc(channel) + "</title>\n" + entries + "</feed>\n";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
