package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaranix.JoDi.engage.android.R

/**
 * The legal information from the About screen: its web page, as the settings' legal note entry
 * opens it.
 */
class LegalInformationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.legal_info_url))))
        finish()
    }
}
