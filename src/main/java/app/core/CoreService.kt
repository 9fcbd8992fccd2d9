package app.core

/**
 * The shared module's core service, a Koin single (ConfigLambda 27) made by
 * WikiModuleDefinitions 11.
 */
interface CoreService
