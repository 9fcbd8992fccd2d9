package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaranix.JoDi.engage.android.R

/**
 * The privacy policy from the About screen: its web page, as the settings' data protection entry
 * opens it.
 */
class AgreementsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
        finish()
    }
}
