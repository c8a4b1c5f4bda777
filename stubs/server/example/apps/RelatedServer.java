package example.apps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the related-apps server, which can't be had here: an HTTP server on loopback that
 * answers the app's list path with the given JSON file, and /icons/NAME with the file NAME from
 * the icons folder beside it. Requests sent to it as to a proxy name a whole URL; they are routed
 * by its path alone.
 */
public class RelatedServer {

	public static final String LIST_PATH = "/app/1related/newwork/rus";

	public static HttpServer start(final File list) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File file = path.equals(LIST_PATH) ? list
						: path.startsWith("/icons/") ? new File(new File(list.getParentFile(), "icons"), new File(path).getName())
						: null;
				if (file == null || !file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.getResponseHeaders().set("Content-Type", file == list ? "application/json" : "image/png");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
