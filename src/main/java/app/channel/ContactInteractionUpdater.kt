package app.channel

import com.quaranix.messenger.android.feature.channel.ChannelViewModel

class ContactInteractionUpdater(
    private val viewModel: ChannelViewModel,
    private val contactIds: List<String>) {

    fun update() {
        val database = viewModel.contactRepository.contactDao.database
        database.b()
        val builder = StringBuilder()
        // Each matching row is incremented once, even if its id appears twice in contactIds,
        // because IN matches a row only once.
        builder.append("UPDATE contact set interactions = interactions + 1 WHERE id IN (")
        pi.a_2.g(contactIds.size, builder)
        val statement = database.e(builder.append(")").toString())
        // statement arguments are 1-based
        var index = 1
        for (contactId in contactIds) {
            if (contactId == null) {
                statement.a0(index)
            } else {
                statement.o(index, contactId)
            }
            index++
        }
        database.c()
        try {
            statement.r()
            database.r()
        } finally {
            database.m()
        }
    }
}
