package app.component;

/**
 * Implemented by the application; generatedComponent() hands out the one dependency graph of the
 * process.
 */
public interface GeneratedComponentOwner extends dagger.hilt.internal.GeneratedComponentManager<Object>
{
    Object generatedComponent();
}
