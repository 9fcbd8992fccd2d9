/*
 * Joins the shown contact names and appends how many of all contacts were left out; 2 of 5 gives
 * the names followed by ", +3".
 */
package app.channel

import app.di.NameTransform

object ContactNameFormatter {

    fun joinContactNames(subList: List<*>, allContacts: List<*>): String {
        val count = allContacts.size - subList.size
        val more = if (count != 0) ", +$count" else ""
        return subList.joinToString(transform = NameTransform(11)) + more
    }
}
