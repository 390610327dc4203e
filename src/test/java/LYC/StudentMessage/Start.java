/*
 * Prints rather than asserts. It prints either the text of the toast that stopped sign-in, or the
 * session cookie followed by one line per menu button with its label, the screen class started and
 * the cookie that screen received. Number and password default to empty strings when their
 * properties are absent, and the login screen refuses those before sending anything.
 */
package LYC.StudentMessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app here, on Robolectric: launches it from its launcher entry, signs in with -Dnumber and -Dpassword
 * against whatever http.proxyHost/http.proxyPort point the sign-in address at, and presses each menu button.
 * Not one of the tests (surefire's default names leave it out): run it with -Dtest=Start, as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run() throws Exception
	{
		Activity login = LoginTest.launch();
		Intent menu = LoginTest.signIn(login, System.getProperty("number", ""), System.getProperty("password", ""));
		// A null intent means login started nothing; its latest toast tells which branch refused:
		// empty fields, a rejected account or no connection.
		if (menu == null)
		{
			System.out.println("login: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		System.out.println("login: signed in, cookie " + menu.getStringExtra("cookie"));
		Activity first = Robolectric.buildActivity(first.class, menu).setup().get();
		for (int id : LoginTest.BUTTONS)
		{
			Button button = (Button) first.findViewById(id);
			button.performClick();
			Intent opened = shadowOf(first).getNextStartedActivity();
			// The screen is built from the class named in the started intent, so each line
			// reflects what the menu actually launched.
			Activity screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
					.asSubclass(Activity.class), opened).setup().get();
			System.out.println(button.getText() + ": " + screen.getLocalClassName() + ", cookie " + opened.getStringExtra("cookie"));
		}
	}
}
