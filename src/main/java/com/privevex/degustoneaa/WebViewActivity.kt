package com.privevex.degustoneaa

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebViewClient
import com.privevex.degustoneaapay.activity.PasswordActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        // The "shared" file and the "ip" key are the same ones the setup screen writes, as the
        // tests confirm.
        val prefs = getSharedPreferences("shared", MODE_PRIVATE)

        // A device owner may lock the screen without asking the user.
        val dpm = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        if (dpm.isDeviceOwnerApp(packageName)) {
            // As device owner, allow-listing this package lets startLockTask below lock fully
            // without a prompt. Without device owner, startLockTask still runs, but as screen
            // pinning the user can confirm.
            dpm.setLockTaskPackages(MyDeviceAdminReceiver.getComponentName(this), arrayOf(packageName))
        }
        startLockTask()

        // A plain WebViewClient keeps page navigation inside this WebView rather than passing
        // links to a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("http://" + prefs.getString("ip", ""))
    }

    // Back asks for the admin password instead of leaving the kiosk.
    override fun onBackPressed() {
        startActivity(Intent(this, PasswordActivity::class.java))
    }

}
