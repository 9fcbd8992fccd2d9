package app.di;

/**
 * The type BaseCoyoApplication reads the component as before it narrows it to AppComponent.
 */
public interface ApplicationComponent
{
    Object sharedDependency();
}
