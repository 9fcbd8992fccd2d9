package app.channel

/** A channel loaded with its detail and its row of permission flags. */
class ChannelWithPermissions(val channel: ChannelItem, val detail: String?, val permissions: ChannelPermissions)

/** The seven permission flags of a channel, in the order PermissionsResponse takes them. */
class ChannelPermissions(
    val firstPermission: Boolean?,
    val secondPermission: Boolean?,
    val thirdPermission: Boolean?,
    val fourthPermission: Boolean?,
    val fifthPermission: Boolean?,
    val sixthPermission: Boolean?,
    val seventhPermission: Boolean?
)
