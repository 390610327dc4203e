/*
 * Menu screen that reads the session cookie from its starting intent and makes each of eight
 * buttons start its matching screen with that same cookie in the "cookie" extra. The buttons and
 * screens arrays pair by index, so both must keep the same length and order.
 */
package LYC.StudentMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/*主窗体：菜单，把登录得到的cookie传给各个页面*/
public class first extends Activity {
	private int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8};
	/*成绩查询, 成绩单, 教务公告, 教学考评, 网络选课, 体育选课, 网络报名, 数字校园*/
	private Class<?>[] screens = {grade.class, graderesult.class, jiaowugonggao.class, jiaoxuekaoping.class,
			wangluoxuanke.class, tiyuxuanke.class, wangluobaoming.class, digit.class};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first);
		final String cookie = getIntent().getExtras().getString("cookie");
		for (int i = 0; i < buttons.length; i++) {
			// A final copy is made on each pass so that each listener captures its own screen
			// class.
			final Class<?> screen = screens[i];
			findViewById(buttons[i]).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(first.this, screen);
					intent.putExtra("cookie", cookie);
					startActivity(intent);
				}
			});
		}
	}
}
