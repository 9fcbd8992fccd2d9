package com.quaranix.messenger.android.feature.home.menunavigations.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaranix.JoDi.engage.android.R

/**
 * The legal information from the About screen; shows its title until the text's source is known.
 */
class LegalInformationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.about_legal_information)
    }
}
