/*
 * Stand-in for the rain data server (http://rain-data.example/rain/), which can't be had here.
 * It serves the radar sets of a folder on this machine: GET /rain/index.txt lists one
 * "<set folder>.zip" a line, oldest first, and GET /rain/<set folder>.zip zips that folder's files
 * as flat entries on the fly. Anything else is a 404. It computes nothing else: the sets are its
 * input. Run: java stubs/raindata/RainDataServer.java <sets folder> [port, default 80]
 */
package raindata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RainDataServer {
	public static HttpServer start(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/rain/", exchange -> serve(folder, exchange));
		server.start();
		return server;
	}

	private static void serve(File folder, HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/rain/".length());
		byte[] body = null;
		if (name.equals("index.txt")) {
			StringBuilder index = new StringBuilder();
			for (String set : sets(folder)) {
				index.append(set).append(".zip\n");
			}
			body = index.toString().getBytes(StandardCharsets.UTF_8);
		} else if (name.endsWith(".zip") && Arrays.asList(sets(folder)).contains(name.substring(0, name.length() - 4))) {
			body = zip(new File(folder, name.substring(0, name.length() - 4)));
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null) {
				out.write(body);
			}
		}
	}

	private static String[] sets(File folder) {
		String[] names = folder.list((dir, name) -> new File(dir, name).isDirectory());
		names = names == null ? new String[0] : names;
		Arrays.sort(names);
		return names;
	}

	private static byte[] zip(File set) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			File[] files = set.listFiles(File::isFile);
			for (File file : files == null ? new File[0] : files) {
				zip.putNextEntry(new ZipEntry(file.getName()));
				zip.write(Files.readAllBytes(file.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		start(new File(args[0]), port);
		System.out.println("Rain data stand-in serving " + args[0] + " on 127.0.0.1:" + port);
	}
}
