/*
 * Stand-in for the game's server (not rebuilt here): an HTTP server on loopback. A POST, such as
 * ChannelService's channel request, is answered "<type>#" for the channel type it was started
 * with; a GET is answered with a line naming its path. Each request is printed.
 * Start: java -cp target/classes gameserver.GameServer [port, default 18080] [type, default 0]
 */
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {

    private final HttpServer server;

    public GameServer(int port, final int type) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("game server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + request);
            String answer = "POST".equals(exchange.getRequestMethod())
                    ? type + "#" : "game server page " + exchange.getRequestURI().getPath();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int type = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        new GameServer(port, type);
        System.out.println("game server on 127.0.0.1:" + port + ", channel type " + type);
    }
}
