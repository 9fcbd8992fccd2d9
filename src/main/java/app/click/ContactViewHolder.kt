/*
 * Holds one new-colleague row's binding, image loader and click listener, plus the contact last
 * bound to it, which stays null until a bind supplies a loaded item.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import contacts.ContactClickListener
import databinding.ItemNewColleagueBinding
import app.image.ImageLoader
import model.NewColleague

class ContactViewHolder(
    val binding: ItemNewColleagueBinding,
    val imageLoader: ImageLoader,
    val onClickContact: ContactClickListener
) : RecyclerView.ViewHolder(binding.root) {

    var contact: NewColleague? = null
}
