package app.component.manager;

import javax.inject.Provider;

/**
 * Holds the application's component. The supplier runs once, on the first generatedComponent()
 * call; every later call returns that same object.
 */
public final class ComponentManager
{
    public final Provider<Object> componentCreator;
    public volatile Object component;
    public final Object lock = new Object();
    
    public ComponentManager(final Provider<Object> componentCreator) {
        super();
        this.componentCreator = componentCreator;
    }
    
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.componentCreator.get();
                }
            }
        }
        return this.component;
    }
}
