/*
 * Lets the user enter a server address and opens WebViewActivity. The address is stored under "ip"
 * in the private "shared" preferences. When a non-empty address is already stored, onCreate opens
 * WebViewActivity at once, but it still wires the save button.
 */
package com.privevex.degustoneaa

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import kotlinx.android.synthetic.main.activity_configuration.*

class ConfigurationActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configuration)

        // The "shared" file and "ip" key are also cleared by PainelADMActivity.
        val prefs = getSharedPreferences("shared", MODE_PRIVATE)


        // A missing key gives back the "" default, so only a non-empty stored value skips ahead.
        // This activity is not finished, so pressing back returns here.
        if (!prefs.getString("ip", "").equals("") ) {


                startActivity(Intent(this, WebViewActivity::class.java))

        }

        btnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val editor = prefs.edit()
                editor.putString("ip", edtIPServer.text.toString())
                // commit writes synchronously, so the address is stored before the next activity
                // starts. Any text is saved, including an empty one.
                editor.commit()


                startActivity(Intent(this@ConfigurationActivity, WebViewActivity::class.java))

              }

        })

    }






}
