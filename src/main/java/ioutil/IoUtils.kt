package ioutil

/**
 * File helpers for the storage classes.
 */
class IoUtils
