/*
 * Sign-in screen. On a click it checks that both fields are filled and posts them as a form to the
 * login address. Any Set-Cookie header in the reply counts as a successful session. On success it
 * starts the menu with that header value in the "cookie" extra. Every failure path shows a toast
 * and starts nothing, and the click waits for signIn to return.
 */
package LYC.StudentMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/*登录：用学号和密码登录教务处，把会话cookie传给主窗体*/
public class login extends Activity {
	private String loginUrl = "http://jwc.sut.edu.cn/ACTIONLOGON.APPPROCESS";
	private EditText userName;
	private EditText passWord;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		userName = (EditText) findViewById(R.id.userName);
		passWord = (EditText) findViewById(R.id.passWord);
		Button loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String number = userName.getText().toString();
				String password = passWord.getText().toString();
				// Empty fields never reach the server.
				if (number.length() == 0 || password.length() == 0) {
					Toast.makeText(login.this, "请输入学号和密码", Toast.LENGTH_SHORT).show();
					return;
				}
				String cookie;
				try {
					cookie = signIn(number, password);
				} catch (IOException e) {
					Toast.makeText(login.this, "无法连接教务处服务器", Toast.LENGTH_SHORT).show();
					return;
				}
				// A null cookie means the reply carried no Set-Cookie header, which this screen
				// takes as a rejected sign-in.
				if (cookie == null) {
					Toast.makeText(login.this, "学号或密码错误，登录失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(login.this, first.class);
				intent.putExtra("cookie", cookie);
				startActivity(intent);
			}
		});
	}

	/*提交登录表单，返回服务器给的会话cookie；登录被拒时为null*/
	private String signIn(String number, String password) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(loginUrl).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// Redirects are not followed, so the Set-Cookie read below comes from the login reply
		// itself and not from a page it points to.
		conn.setInstanceFollowRedirects(false);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Both values are URL-encoded as UTF-8, so an '&' or '=' inside a password cannot split
		// the form into extra fields.
		String form = "userName=" + URLEncoder.encode(number, "UTF-8")
				+ "&passWord=" + URLEncoder.encode(password, "UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		// This sends the request and waits for the reply. The status code is read but not used;
		// only the presence of a cookie decides success.
		conn.getResponseCode();
		// A single header value is taken whole, attributes included; for example "JSESSIONID=abc;
		// Path=/" is passed on unchanged.
		String cookie = conn.getHeaderField("Set-Cookie");
		conn.disconnect();
		return cookie;
	}
}
