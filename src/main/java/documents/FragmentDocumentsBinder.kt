/*
 * Exposes FragmentDocumentsAppBinding's bind function for the fragment's viewBinding delegate.
 */
package documents

import com.quaranix.messenger.android.databinding.FragmentDocumentsAppBinding

val FragmentDocumentsBinder = FragmentDocumentsAppBinding::bind
