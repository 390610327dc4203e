/*
 * A plain stand-in for the academic-affairs server's sign-in (jwc.sut.edu.cn), which can't be had here.
 * It knows the accounts given on its command line as NUMBER:PASSWORD and answers the form that the app's
 * login screen posts: a matching number and password get a fresh session cookie in Set-Cookie, any other
 * sign-in gets none. The app keeps its real address and reaches this server through the JVM's
 * http.proxyHost/http.proxyPort settings.
 *
 *     java stubs/jwc/SignInServer.java PORT NUMBER:PASSWORD...
 */
package jwc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SignInServer
{
	/** Starts the stand-in on 127.0.0.1 (port 0 takes a free one). */
	public static HttpServer start(int port, String... accounts) throws IOException
	{
		final Map<String, String> passwords = new HashMap<>();
		for (String account : accounts)
		{
			int colon = account.indexOf(':');
			passwords.put(account.substring(0, colon), account.substring(colon + 1));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ACTIONLOGON.APPPROCESS", new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws IOException
			{
				Map<String, String> form = new HashMap<>();
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String pair : body.split("&"))
				{
					int equals = pair.indexOf('=');
					if (equals > 0)
					{
						form.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
					}
				}
				String password = passwords.get(form.get("userName"));
				if (password != null && password.equals(form.get("passWord")))
				{
					exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID() + "; Path=/");
				}
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static String decode(String text)
	{
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("sign-in stand-in listening on 127.0.0.1:" + args[0]);
	}
}
