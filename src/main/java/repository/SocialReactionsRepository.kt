package repository

/**
 * The reactions (like and its kinds) on content.
 */
class SocialReactionsRepository
