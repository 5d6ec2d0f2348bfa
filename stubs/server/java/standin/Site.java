// Stand-in for the game's web site (not the real site): the root page with its video list, the news/view article pages, and plain placeholder images.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app reads the root page's #devVod element (each .video entry: a link ending in an
 * 11-character video id, and an h3 title) and the article elements of news/view?idx=N.
 */
final class Site {
    static final class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();

    Site(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.add(e.getAsJsonObject());
        }
        news.sort(Comparator.comparing((JsonObject n) -> n.get("createDate").getAsString()).reversed());
    }

    /** path is what follows /web ("", "/", "/news/view", "/img/name.png"). */
    Page page(String path, Map<String, String> q, String webBase) throws IOException {
        if (path.isEmpty() || path.equals("/")) {
            return html(200, root());
        }
        if (path.equals("/news/view")) {
            JsonObject article = null;
            for (JsonObject n : news) {
                if (n.get("idx").getAsString().equals(q.get("idx"))) {
                    article = n;
                }
            }
            return article == null ? html(404, document("Not found", "<p>No such article.</p>")) : html(200, article(article));
        }
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            return new Page(200, "image/png", placeholder(path));
        }
        return html(404, document("Not found", "<p>No such page.</p>"));
    }

    private String root() {
        StringBuilder body = new StringBuilder("<section id=\"devVod\">\n<h2>Videos</h2>\n");
        for (JsonObject v : videos) {
            body.append("<div class=\"video\"><a href=\"https://www.youtube.com/watch?v=")
                    .append(escape(v.get("id").getAsString())).append("\">")
                    .append("<img src=\"img/video-").append(v.get("idx").getAsInt()).append(".png\" alt=\"\"></a>")
                    .append("<h3>").append(escape(v.get("title").getAsString())).append("</h3></div>\n");
        }
        body.append("</section>\n<section id=\"news\">\n<h2>News</h2>\n<ul>\n");
        for (JsonObject n : news) {
            body.append("<li><a href=\"news/view?idx=").append(n.get("idx").getAsInt()).append("\">")
                    .append(escape(n.get("title").getAsString())).append("</a> ")
                    .append(escape(n.get("createDate").getAsString())).append("</li>\n");
        }
        body.append("</ul>\n</section>");
        return document("Stand-in game site", body.toString());
    }

    /** The title and date sit outside the article: the app shows those from cappboardview. */
    private static String article(JsonObject n) {
        return document(n.get("title").getAsString(),
                "<header><h2>" + escape(n.get("title").getAsString()) + "</h2><p>"
                        + escape(n.get("createDate").getAsString()) + "</p></header>\n"
                        + "<article class=\"news-view\">\n" + n.get("contents").getAsString() + "\n</article>");
    }

    private static String document(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head>\n<body>\n" + body + "\n</body></html>\n";
    }

    private static Page html(int status, String text) {
        return new Page(status, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A solid 640x360 PNG whose colour follows the name, dark enough for white text. */
    private static byte[] placeholder(String name) throws IOException {
        int hash = name.hashCode();
        Color color = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.45f);
        BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
