package app.di

/** Names a colleague in a joined list of names; kind tells the call sites apart. */
class NameTransform(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(contact: Any?): CharSequence = (contact as model.ChannelSummary).name
}
