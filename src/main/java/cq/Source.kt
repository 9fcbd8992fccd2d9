package cq

/**
 * A source holding one value, as built by un.Sources.wrap.
 */
class Source<T>(val value: T)
