// Stand-in for the socket.io chat server that ChatActivity connects to (not the real server): socket.io 1.x/2.x protocol on 127.0.0.1.
package standin;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

/**
 * Answers "add user" with "login" {numUsers} and relays each "new message" text to the other
 * clients as {username, message}, the username being the one the sender gave with "add user".
 */
public final class StandInChatServer {
    private final AtomicInteger numUsers = new AtomicInteger();
    private SocketIOServer server;
    private int port;

    /** Starts listening on 127.0.0.1; port 0 picks a free port. */
    public void start(int port) throws Exception {
        if (port == 0) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addEventListener("add user", String.class, (client, username, ack) -> {
            if (!client.has("username")) {
                client.set("username", username);
                numUsers.incrementAndGet();
            }
            Map<String, Object> login = new HashMap<>();
            login.put("numUsers", numUsers.get());
            client.sendEvent("login", login);
        });
        server.addEventListener("new message", String.class, (client, text, ack) -> {
            Map<String, Object> message = new HashMap<>();
            message.put("username", client.get("username"));
            message.put("message", text);
            server.getBroadcastOperations().sendEvent("new message", client, message);
        });
        server.addDisconnectListener(client -> {
            if (client.has("username")) {
                numUsers.decrementAndGet();
            }
        });
        server.start();
    }

    public int port() {
        return port;
    }

    /** Clients that have joined with "add user" and are still connected. */
    public int numUsers() {
        return numUsers.get();
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.chat.port", 28090);
        StandInChatServer chat = new StandInChatServer();
        chat.start(port);
        System.out.println("chat: http://127.0.0.1:" + chat.port() + "/");
    }
}
