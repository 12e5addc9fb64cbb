package com.privevex.degustoneaa

import android.app.admin.DeviceAdminReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Device admin receiver that logs when the device enters or leaves lock task mode.
 * getComponentName builds the component reference for this receiver, which can be passed to device
 * policy calls.
 */
class MyDeviceAdminReceiver : DeviceAdminReceiver() {

    override fun onLockTaskModeEntering(context: Context, intent: Intent, pkg: String) {
        super.onLockTaskModeEntering(context, intent, pkg)
        Log.d(TAG, "onLockTaskModeEntering")
    }

    override fun onLockTaskModeExiting(context: Context, intent: Intent) {
        super.onLockTaskModeExiting(context, intent)
        Log.d(TAG, "onLockTaskModeExiting")
    }

    companion object {

        private val TAG = MyDeviceAdminReceiver::class.java.simpleName

        /**
         * The package is taken from the application context, so any Context passed in gives the
         * same ComponentName.
         */
        fun getComponentName(context: Context): ComponentName {
            return ComponentName(context.applicationContext, MyDeviceAdminReceiver::class.java)
        }
    }

}
