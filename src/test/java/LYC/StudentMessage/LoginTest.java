/*
 * Drives the app end to end under Robolectric. Before each test a local sign-in server with one
 * account starts on a free port. The JVM's HTTP proxy properties point plain-HTTP connections at
 * that server, so the login screen's fixed address reaches it. launch and signIn are static so
 * that Start can reuse them. One test follows the success path through every menu button, and the
 * other walks each refusal path.
 */
package LYC.StudentMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.EditText;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import jwc.SignInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app launched from its launcher entry signs in against the stand-in, then opens its screens from the menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
	static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8};

	private HttpServer server;

	@Before
	public void startStandIn() throws IOException
	{
		server = SignInServer.start(0, "20120001:mima");
		// Plain-HTTP HttpURLConnection honours these properties, so the unchanged login address is
		// routed here. They are cleared after each test so they do not carry over into other test
		// classes.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopStandIn()
	{
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Starts the activity that the package's launch intent names, as the home screen does. */
	static Activity launch() throws ClassNotFoundException
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is resolved by reflection, so the test follows whichever activity is the
		// package's launcher entry rather than naming login directly.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so its click listener is
		// attached before the fields are filled.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Types the number and password, presses the login button and returns the intent it started, if any. */
	static Intent signIn(Activity login, String number, String password)
	{
		((EditText) login.findViewById(R.id.userName)).setText(number);
		((EditText) login.findViewById(R.id.passWord)).setText(password);
		login.findViewById(R.id.login).performClick();
		// This consumes the started intent and returns null when the click started nothing, which
		// is how the refusal checks detect a failed sign-in.
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void signsInAndEachMenuButtonOpensItsScreenWithTheCookie() throws Exception
	{
		Intent menu = signIn(launch(), "20120001", "mima");
		assertEquals(first.class.getName(), menu.getComponent().getClassName());
		String cookie = menu.getStringExtra("cookie");
		assertTrue(cookie, cookie.startsWith("JSESSIONID="));

		Activity first = Robolectric.buildActivity(first.class, menu).setup().get();
		for (int i = 0; i < BUTTONS.length; i++)
		{
			// The cookie store is cleared before each screen, so the assertion below sees only
			// what that screen set.
			CookieManager.getInstance().removeAllCookie();
			first.findViewById(BUTTONS[i]).performClick();
			Intent opened = shadowOf(first).getNextStartedActivity();
			// This relies on ScreensTest.SCREENS and PAGES listing screens in the same order as
			// BUTTONS.
			assertEquals(ScreensTest.SCREENS[i].getName(), opened.getComponent().getClassName());
			assertEquals(cookie, opened.getStringExtra("cookie"));
			Robolectric.buildActivity(ScreensTest.SCREENS[i].asSubclass(Activity.class), opened).setup();
			// The screen must store only the name=value part, so everything from the first ';' is
			// cut before comparing; for example "JSESSIONID=x; Path=/" becomes "JSESSIONID=x".
			assertEquals(cookie.substring(0, cookie.indexOf(';')), CookieManager.getInstance().getCookie(ScreensTest.PAGES[i]));
		}
	}

	@Test
	public void emptyFieldsRefusedSignInAndUnreachableServerStartNothing() throws Exception
	{
		Activity login = launch();
		assertNull(signIn(login, "", "mima"));
		assertEquals("请输入学号和密码", ShadowToast.getTextOfLatestToast());
		assertNull(signIn(login, "20120001", ""));
		assertEquals("请输入学号和密码", ShadowToast.getTextOfLatestToast());

		// The server adds no Set-Cookie for a wrong password, so this exercises the null-cookie
		// branch.
		assertNull(signIn(login, "20120001", "wrong"));
		assertEquals("学号或密码错误，登录失败", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the connection through the proxy port fails, which exercises
		// the IOException branch.
		server.stop(0);
		assertNull(signIn(login, "20120001", "mima"));
		assertEquals("无法连接教务处服务器", ShadowToast.getTextOfLatestToast());
	}
}
