/* Stand-in for the remote image host of Main_Utils' lists, which can't be reached: a small HTTP
   server on 127.0.0.1 that answers every path with a small plain PNG in a colour of that path. Tests
   and the start point the lists' entries at it. */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class ImageHost {
    private static HttpServer server;

    /** Starts the host once and returns its address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
                int color = colorOf(exchange.getRequestURI().getPath());
                for (int y = 0; y < 40; y++) {
                    for (int x = 0; x < 40; x++) {
                        image.setRGB(x, y, color);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream body = exchange.getResponseBody()) {
                    png.writeTo(body);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The opaque colour of the image at a path. */
    public static int colorOf(String path) {
        return 0xFF000000 | (path.hashCode() & 0xFFFFFF);
    }
}
