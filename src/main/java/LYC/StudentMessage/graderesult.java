/*
 * Shows a school report page in a WebView, first storing the session cookie passed from the
 * launching screen for that page's address and then posting to it.
 */
package LYC.StudentMessage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public class graderesult extends Activity
{
	private WebView m_WebView;
	private String searchUrl = "http://jwc.sut.edu.cn/ACTIONQUERYSTUDENTSCHOOLREPORT.APPPROCESS?mode=1";

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Requested before setContentView so the custom title layout applied afterwards takes
		// effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.graderesult);

		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.graderesult_title);
		

		m_WebView = (WebView)findViewById(R.id.webView1);   

		m_WebView.getSettings().setBuiltInZoomControls(true);
		
		//得到主窗体传参           
        Intent intentCookie = this.getIntent();
        String cookie = intentCookie.getExtras().getString("cookie");

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // With no cookie the post still goes out, only without a session; the sync makes the
        // cookie visible to the request.
        if (cookie != null)
        {
        	cookieManager.setCookie(searchUrl, cookie);
        	CookieSyncManager.getInstance().sync();
        }
        
		m_WebView.postUrl(searchUrl, null);
	}

	public void onResume()
	{
		super.onResume();		
	}

	public void onPause()
	{
		super.onPause();	
	}
}
