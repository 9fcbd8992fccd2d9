package repository

/**
 * The dashboard's repository as the feeds container and the dashboard hold it; the screens read
 * nothing from it yet.
 */
class TokenRepository
