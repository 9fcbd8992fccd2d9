package datasource

/**
 * The pages (workspaces) a blog article may belong to.
 */
class PageRepository
