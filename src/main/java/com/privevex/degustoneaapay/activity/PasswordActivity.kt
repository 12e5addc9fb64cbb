/*
 * Guards access to PainelADMActivity. The button compares the typed text with PASSWORD. On a match
 * it opens the panel and finishes itself. Empty input or a mismatch shows a long toast and keeps
 * this screen.
 */
package com.privevex.degustoneaapay.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast

import com.privevex.degustoneaa.R
import kotlinx.android.synthetic.main.password_activity.*

class PasswordActivity : AppCompatActivity() {

    // Matched by exact string equality with no trimming. Because it is a var, it can be reassigned
    // before the button is pressed.
    var PASSWORD = "082012"

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.password_activity)


        btnEntrar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // Empty input is checked first and gets its own message, before any comparison
                // with PASSWORD.
                if (!edtPassword.text.toString().equals("") ) {

                    if (edtPassword.text.toString() == PASSWORD){


                        startActivity(Intent(this@PasswordActivity, PainelADMActivity::class.java))

                        // Finishing takes this screen off the back stack, so leaving the panel
                        // does not return to the password prompt.
                        finish()



                    }else{
                        Toast.makeText(baseContext, "Senha inválida, tente novamente!", Toast.LENGTH_LONG).show()

                    }

                } else{

                    Toast.makeText(baseContext, "Insira a senha por favor!", Toast.LENGTH_LONG).show()
                }





            }

        })



    }





}
