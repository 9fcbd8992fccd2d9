package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The terms of use from the About screen: the terms screen in its read-only mode.
 */
class TermsOfServiceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent().setClassName(this, ACCEPT_TERMS_ACTIVITY).putExtra("show_only_terms", true))
        finish()
    }

    companion object {
        private const val ACCEPT_TERMS_ACTIVITY = "com.quaranix.messenger.android.feature.terms.AcceptTermsActivity"
    }
}
