package app.news

import app.databinding.FragmentBlogArticleDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Posted after the keyboard closes on an expanded comments sheet: lowers the sheet back to its
 * peek height, so the article shows again (kind 0).
 */
class ScrollToBottomRunnable(private val binding: FragmentBlogArticleDetailsBinding, val kind: Int) : Runnable {
    override fun run() {
        BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
