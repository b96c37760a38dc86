// Stand-in for the app's config server: for any GET it answers the JSON file named after
// the request's "app" parameter (FOLDER/<app>.json), or "none" when there is none.
// Run: java configserver.ConfigServer PORT FOLDER
package configserver;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String folder) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String app = "";
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				if (pair.startsWith("app=")) {
					app = pair.substring(4);
				}
			}
			Path file = Path.of(folder, app + ".json");
			byte[] body = Files.exists(file) ? Files.readAllBytes(file) : "none".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
