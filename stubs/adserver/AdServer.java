// Stand-in for the welrenex ad server (an ad service): a plain HTTP server on 127.0.0.1 that
// answers the SDK's config query (POST .../config, the file config/<key>.json) and event log
// (POST .../log, the file log.json) from the files in its folder, tells a caller its address
// (GET /ip), records tracking beacons (GET /track/...), and serves any other file in the folder as
// it is (schemas, creatives). In JSON and XML files "{server}" stands for its own address. It keeps
// the bodies it was sent, by the last path segment, for whoever runs it to look at.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class AdServer {

	public final HttpServer server;
	public final File folder;
	public final Map<String, List<String>> received = new ConcurrentHashMap<>();

	/**
	 * Starts serving folder on 127.0.0.1:port (0 picks a free port).
	 */
	public AdServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/**
	 * The address to give the SDK (its debug.welrenex.server setting).
	 */
	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * The bodies posted so far to paths ending in name ("config" or "log"), or the beacons ("track").
	 */
	public List<String> received(String name) {
		return new ArrayList<>(received.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()));
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] answer = null;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				String body = read(exchange.getRequestBody());
				received.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(body);
				if (name.equals("config")) {
					answer = file("config/" + new JSONObject(body).getString("key") + ".json");
				} else if (name.equals("log")) {
					answer = file("log.json");
				}
			} else if (path.startsWith("/track/")) {
				// A tracking beacon: kept under "track" as "<path?query> <User-Agent>", answered empty.
				received.computeIfAbsent("track", k -> new CopyOnWriteArrayList<>())
						.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
				answer = new byte[0];
			} else if (path.equals("/ip")) {
				answer = exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
			} else {
				answer = file(path);
				if (answer != null) {
					exchange.getResponseHeaders().set("Last-Modified", new Date(new File(folder, path).lastModified()).toGMTString());
				}
			}
		} catch (Exception e) {
			answer = null;
		}
		boolean head = "HEAD".equals(exchange.getRequestMethod());
		exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null || head ? -1 : answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (answer != null && !head) {
				out.write(answer);
			}
		}
	}

	byte[] file(String path) throws IOException {
		File file = new File(folder, path);
		boolean inside = file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
		if (!inside || !file.isFile()) {
			return null;
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		// In JSON and XML files "{server}" stands for this server's own address.
		return path.endsWith(".json") || path.endsWith(".xml") ? new String(bytes, StandardCharsets.UTF_8).replace("{server}", getAddress())
				.getBytes(StandardCharsets.UTF_8) : bytes;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString("UTF-8");
	}

	/**
	 * java ... adserver.AdServer [port [folder]]: serves stubs/adserver/files on 8080 by default.
	 */
	public static void main(String[] args) throws IOException {
		AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				new File(args.length > 1 ? args[1] : "stubs/adserver/files"));
		System.out.println("ad server at " + server.getAddress() + " serving " + server.folder);
	}
}
