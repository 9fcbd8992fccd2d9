package app.di

/**
 * A node of the dependency graph that app.util.Strings.flowOf wraps in a GraphEntry.
 */
interface Graph
