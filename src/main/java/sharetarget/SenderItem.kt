/*
 * Pairs a contact with its checked and comitted flags to form one row of the picker.
 */
package sharetarget

import model.Contact

data class SenderItem(val checked: Boolean, var comitted : Boolean, val sender : Contact)
