package hg

/** The reactions stand in package repository; the SSO sign-in names them here. */
typealias SocialReactionsRepository = repository.SocialReactionsRepository
