/*
 * Stand-in for the app's backend (the HTTP API behind URLConstant), not the real service: the one
 * port the app's API line names. The app opens its chat WebSocket on that same host and port
 * (WsManager: BASE_URL with ws:// + "chatroom"), the JDK HttpServer cannot take a WebSocket
 * upgrade, so this port looks at the first line of each connection and joins the connection to
 * the chat server (GET /api/chatroom...) or to the HTTP server (everything else).
 */
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;

final class SharedPort {

    private final ServerSocket server;

    SharedPort(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts taking connections for these two servers. */
    void start(int httpPort, int chatPort, ExecutorService pool) {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    pool.execute(() -> join(client, httpPort, chatPort, pool));
                } catch (IOException | RuntimeException e) {
                    // closed, or the pool was shut down
                }
            }
        }, "backend-standin-port");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void join(Socket client, int httpPort, int chatPort, ExecutorService pool) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
                head.write(b);
            }
            head.write('\n');
            boolean chat = head.toString().startsWith("GET " + ChatServer.PATH);
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), chat ? chatPort : httpPort)) {
                upstream.getOutputStream().write(head.toByteArray());
                pool.execute(() -> copy(in, upstream, c));
                copy(upstream.getInputStream(), c, upstream);
            }
        } catch (IOException | RuntimeException ignored) {
            // either side went away
        }
    }

    /** Copies until the end of the stream, then closes both sockets. */
    private static void copy(InputStream from, Socket to, Socket other) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = from.read(buffer); n >= 0; n = from.read(buffer)) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side went away
        } finally {
            try {
                to.close();
                other.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
