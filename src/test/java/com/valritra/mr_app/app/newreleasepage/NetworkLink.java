package com.valritra.mr_app.app.newreleasepage;

import com.valritra.mr_app.host.AppHost;
import com.valritra.mr_app.mvp.model.api.ApiConfig;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's network between the app and the shop's server: a TCP relay on 127.0.0.1 that passes
 * bytes through both ways, and that can go down (every connection dropped, new ones refused) and
 * come back on the same port.
 */
public final class NetworkLink {
    private final int serverPort;
    private final int port;
    private final List<Socket> open = new ArrayList<>();
    private ServerSocket listener;

    private NetworkLink(String serverBaseUrl) throws IOException {
        serverPort = URI.create(serverBaseUrl).getPort();
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = listener.getLocalPort();
        accept(listener);
    }

    /** A link put between the app and the server stand-in: from now on the app reaches the server through it. */
    public static NetworkLink toServer() throws IOException {
        NetworkLink link = new NetworkLink(AppHost.server().baseUrl());
        ApiConfig.baseUrl = link.baseUrl();
        return link;
    }

    /** Takes the link away for good: it goes down, and the app reaches the server directly again. */
    public void remove() throws IOException {
        down();
        AppHost.server();
    }

    /** The server's address as seen through this link. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void down() throws IOException {
        listener.close();
        for (Socket socket : open) {
            socket.close();
        }
        open.clear();
    }

    public synchronized void up() throws IOException {
        listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        accept(listener);
    }

    /** Comes back up, then returns the errors that RxJava could deliver to no one in the next millis. */
    public List<Throwable> upAndUndelivered(long millis) throws IOException {
        List<Throwable> failures = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(failures::add);
        up();
        AppHost.waitFor(() -> false, millis);
        RxJavaPlugins.setErrorHandler(null);
        return failures;
    }

    private void accept(ServerSocket on) {
        Thread acceptor = new Thread(() -> {
            while (!on.isClosed()) {
                try {
                    Socket phone = on.accept();
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort);
                    synchronized (this) {
                        if (on.isClosed()) { // accepted as the link went down: dropped like the rest
                            phone.close();
                            server.close();
                            return;
                        }
                        open.add(phone);
                        open.add(server);
                    }
                    pipe(phone, server);
                    pipe(server, phone);
                } catch (IOException e) {
                    return;
                }
            }
        }, "network-link");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void pipe(Socket from, Socket to) {
        Thread pipe = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
            } catch (IOException ignored) {
                // the link went down or a side closed
            } finally {
                try {
                    from.close();
                    to.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }, "network-link-pipe");
        pipe.setDaemon(true);
        pipe.start();
    }
}
