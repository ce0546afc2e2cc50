/*
 * Stand-in for the vendor's web site (https://www.vendor.example): the version file
 * (/UPGRADE/easyftpclient.txt) and the installers (/DOWNLOADS/...) that "Last version" fetches.
 *
 * A static HTTPS server that the JDK runs as it is, serving stubs/vendor-site/www/ with the
 * certificate of stubs/vendor-site/vendor.p12 (made with keytool, for www.vendor.example).
 * The program's addresses are fixed (https://www.vendor.example/...), so it must listen on 443
 * (root, or a user allowed to bind low ports). Run from the project's root:
 *
 *   java stubs/vendor-site/VendorSite.java 443 [www folder]
 *
 * and start the program with
 *   -Djdk.net.hosts.file=stubs/vendor-site/hosts
 *   -Djavax.net.ssl.trustStore=stubs/vendor-site/vendor.p12 -Djavax.net.ssl.trustStorePassword=changeit
 */

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorSite {

	public static void main(String[] args) throws Exception {

		int port = Integer.parseInt(args[0]);
		Path www = Paths.get(args.length > 1 ? args[1] : "stubs/vendor-site/www").toAbsolutePath().normalize();
		char[] password = "changeit".toCharArray();

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/vendor-site/vendor.p12")) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			Path file = www.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			if (file.startsWith(www) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("vendor site stand-in: https://127.0.0.1:" + port + "/ serving " + www);
	}
}
