package app.di

/**
 * What the graph hands a fragment on injection.
 */
interface FragmentDependency
