/*
 * Robolectric tests walk through the whole kiosk flow. Setup saves the address and opens the
 * WebView, which loads it under lock task, and back leads to the password screen. A correct
 * password opens the admin panel, which unlocks the screen and wipes the setup. All tests share
 * the app's "shared" preferences and ActivityManager through the fields below, so each test writes
 * the state it needs before it starts an activity.
 */
package com.privevex.degustoneaa

import android.app.*
import android.app.ActivityManager.*
import android.app.admin.*
import android.app.admin.DeviceAdminReceiver.*
import android.content.*
import com.privevex.degustoneaapay.activity.*
import kotlinx.android.synthetic.main.activity_configuration.*
import kotlinx.android.synthetic.main.activity_web_view.*
import kotlinx.android.synthetic.main.adm_activity.*
import kotlinx.android.synthetic.main.password_activity.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class KioskTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("shared", Context.MODE_PRIVATE)
    private val am = app.getSystemService(ActivityManager::class.java)!!

    // setup() drives the activity through create, start and resume, so onCreate side effects such
    // as loadUrl and startLockTask have already happened when the assertions run.
    private fun <T : Activity> start(type: Class<T>) = Robolectric.buildActivity(type).setup().get()

    // Gives the class name of the next intent this activity started and consumes it, or null when
    // the activity launched nothing.
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun setupStoresAddressAndLaunchOpensWebView() = with(start(ConfigurationActivity::class.java)) {
        // With no saved address, the setup screen launches nothing by itself.
        assertNull(started())
        edtIPServer.setText("localhost")
        btnSave.performClick()
        assertEquals("localhost", prefs.getString("ip", null))
        assertEquals(WebViewActivity::class.java.name, started())
        // A fresh setup screen sees the saved address and forwards straight to the WebView.
        assertEquals(WebViewActivity::class.java.name, start(ConfigurationActivity::class.java).started())
    }

    @Test
    fun webViewLoadsAddressLockedAndBackAsksPassword() {
        prefs.edit().putString("ip", "localhost").commit()
        val dpm = app.getSystemService(DevicePolicyManager::class.java)!!
        val admin = MyDeviceAdminReceiver.getComponentName(app)
        // Making the receiver device owner sends WebViewActivity down its setLockTaskPackages
        // branch, which the allow-list assertion below checks.
        shadowOf(dpm).setDeviceOwner(admin)
        with(start(WebViewActivity::class.java)) {
            assertEquals("http://localhost", shadowOf(webView).lastLoadedUrl)
            assertEquals(LOCK_TASK_MODE_LOCKED, am.lockTaskModeState)
            assertArrayEquals(arrayOf(packageName), dpm.getLockTaskPackages(admin))
            onBackPressed()
            assertEquals(PasswordActivity::class.java.name, started())
        }
    }

    @Test
    fun passwordOpensAdminPanelOnlyWhenRight() = with(start(PasswordActivity::class.java)) {
        // The clicks go in order: empty field, then a wrong password, then the accepted one. Each
        // failure is read back from the latest toast.
        btnEntrar.performClick()
        assertEquals("Insira a senha por favor!", ShadowToast.getTextOfLatestToast())
        edtPassword.setText("123456")
        btnEntrar.performClick()
        assertEquals("Senha inválida, tente novamente!", ShadowToast.getTextOfLatestToast())
        edtPassword.setText("082012")
        btnEntrar.performClick()
        assertEquals(PainelADMActivity::class.java.name, started())
        // The password screen finishes after opening the panel, so it is not left on the back
        // stack.
        assertTrue(isFinishing)
    }

    @Test
    fun adminPanelUnlocksScreenAndClearsSetup() {
        // Clearing writes values rather than removing keys, so the expected results are an empty
        // ip and a terminalid of 0.
        prefs.edit().putString("ip", "localhost").putInt("terminalid", 7).commit()
        // The test starts already locked, so the unlock button's effect shows up as NONE.
        shadowOf(am).setLockTaskModeState(LOCK_TASK_MODE_LOCKED)
        with(start(PainelADMActivity::class.java)) {
            btnUnlockScreen.performClick()
            assertEquals(LOCK_TASK_MODE_NONE, am.lockTaskModeState)
            btnClearCache.performClick()
            assertEquals("", prefs.getString("ip", null))
            assertEquals(0, prefs.getInt("terminalid", -1))
            assertTrue(isFinishing)
        }
    }

    @Test
    fun receiverLogsLockTaskTransitions() {
        // onReceive gets the lock-task broadcasts directly. DeviceAdminReceiver routes them to the
        // entering and exiting callbacks, and the test checks that their log lines under this tag
        // come out in order.
        val receiver = MyDeviceAdminReceiver()
        receiver.onReceive(app, Intent(ACTION_LOCK_TASK_ENTERING)
            .putExtra(EXTRA_LOCK_TASK_PACKAGE, app.packageName))
        receiver.onReceive(app, Intent(ACTION_LOCK_TASK_EXITING))
        assertEquals(listOf("onLockTaskModeEntering", "onLockTaskModeExiting"),
            ShadowLog.getLogsForTag("MyDeviceAdminReceiver").map { it.msg })
    }
}
