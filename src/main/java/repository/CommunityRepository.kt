package repository

/**
 * The communities the user belongs to.
 */
class CommunityRepository
