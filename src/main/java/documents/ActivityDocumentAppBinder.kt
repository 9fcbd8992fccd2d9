/*
 * Exposes ActivityDocumentAppBinding's bind function as a value for binding an existing view.
 */
package documents

import com.quaranix.messenger.android.databinding.ActivityDocumentAppBinding

val ActivityDocumentAppBinder = ActivityDocumentAppBinding::bind
