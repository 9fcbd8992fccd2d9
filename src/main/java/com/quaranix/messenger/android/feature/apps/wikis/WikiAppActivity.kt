/*
 * Hosts the wiki screens. On first start it shows the article list, or that article's details when
 * the launch intent names an article. Each article picked later is pushed as a details fragment
 * with a slide animation. Every fragment gets the intent's extras plus the chosen id and comment
 * flags as arguments. Back goes first to a WikiFragment on top and falls through to normal
 * handling only when it declines.
 */
package com.quaranix.messenger.android.feature.apps.wikis

import android.os.Bundle
import androidx.fragment.app.commit
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import ui.BaseActivity
import wiki.WikiArticleSelectListener
import wiki.WikiFragment

class WikiAppActivity :
    BaseActivity(R.layout.activity_wiki_app, 2),
    WikiArticleSelectListener {

    override fun onWikiArticleSelected(wikiArticle: WikiArticle) {
        showWiki(wikiArticle.id, true, animate = true)
    }

    private fun showWiki(wikiId: String, addToBackStack: Boolean, animate: Boolean) {
        supportFragmentManager.commit {
            // A blank id, such as the empty string onCreate uses when the intent has none, picks
            // the list; any other id picks the details screen.
            val fragment = if (wikiId.isBlank()) WikiFragment() else app.wiki.ui.WikiDetailsFragment()
            val bundle = intent.extras
            // When the intent carries no extras, bundle is null and the fragment is given no
            // arguments.
            bundle?.let {
                // This is the key WikiArticleViewModel reads its article id from.
                it.putString("wikiAppClickedWikiId", wikiId)
                it.putBoolean("openSubComment", intent.getBooleanExtra("openSubComment", false))
                it.putString("mainCommentId", intent.getStringExtra("mainCommentId"))
            }
            fragment.arguments = bundle
            if (animate) {
                setCustomAnimations(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
            }
            add(R.id.wikiFragmentContainer, fragment)
            // The back stack entry is named after the article id.
            if (addToBackStack) addToBackStack(wikiId)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.lastOrNull()
        if (fragment !is WikiFragment || !fragment.consumeBackPress()) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showWiki(intent.getStringExtra("wikiAppClickedWikiId") ?: "", addToBackStack = false, animate = false)
        }
    }
}
