package local

/**
 * Local access to the stored comments.
 */
class CommentDaoWrapper
