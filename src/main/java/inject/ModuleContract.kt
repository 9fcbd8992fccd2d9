package inject

/**
 * Marks a class whose companion provides the graph's objects.
 */
interface ModuleContract
