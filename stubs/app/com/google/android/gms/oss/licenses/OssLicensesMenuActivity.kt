/*
 * Stand-in for Play services' OssLicensesMenuActivity (play-services-oss-licenses is served from
 * Google's repository, not to this build): lists the licence entries that the build's
 * third_party_license_metadata raw resource names, one a line ("offset:length name"), as the
 * library's menu does; without that resource the list is empty.
 */
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = resources.getIdentifier("third_party_license_metadata", "raw", packageName)
        val names = if (id == 0) emptyList() else resources.openRawResource(id).bufferedReader()
            .readLines().filter { it.isNotBlank() }.map { it.substringAfter(' ') }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@OssLicensesMenuActivity, android.R.layout.simple_list_item_1, names)
        })
    }
}
