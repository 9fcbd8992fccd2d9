package model

/**
 * What was liked: the target's id and its type (for example "timeline-item").
 */
data class LikeTarget(val targetId: String, val targetType: String)
