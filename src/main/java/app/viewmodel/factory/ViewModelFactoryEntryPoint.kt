package app.viewmodel.factory

/**
 * The entry point through which the view-model factory reaches a view-model component's
 * providers; ViewModelComponentImpl implements it.
 */
interface ViewModelFactoryEntryPoint
