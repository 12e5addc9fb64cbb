/*
 * Admin panel with two actions. One resets the stored server address and terminal id in the
 * "shared" preferences and closes the task's activities. The other leaves lock task mode.
 */
package com.privevex.degustoneaapay.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.privevex.degustoneaa.R
import kotlinx.android.synthetic.main.adm_activity.*

class PainelADMActivity : AppCompatActivity() {

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adm_activity)


        val prefs = getSharedPreferences("shared", MODE_PRIVATE)



        btnClearCache.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val editor = prefs.edit()
                // Storing "" makes ConfigurationActivity's non-empty check fail, so its setup
                // screen stays up next time instead of jumping to WebViewActivity.
                editor.putString("ip","")
                editor.putInt("terminalid",0)
                editor.commit()

                // Runs after commit has written the reset values. It finishes this activity and
                // those below it with the same affinity.
                finishAffinity()

            }

        })

        btnUnlockScreen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                stopLockTask()

            }

        })


    }






}
