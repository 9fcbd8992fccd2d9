package mapper

import entity.LikesEntity
import model.ChannelSummary

/**
 * Turns a stored row into what a list shows; kind names the mapping (9: a like, shown as the
 * colleague who gave it).
 */
class EntityMapper(private val kind: Int) : (LikesEntity) -> ChannelSummary {
    override fun invoke(like: LikesEntity): ChannelSummary = ChannelSummary(like.userId, like.userName.orEmpty())
}
