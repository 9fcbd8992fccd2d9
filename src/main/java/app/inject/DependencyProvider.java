package app.inject;

import javax.inject.Provider;

import app.di.AppComponent;

/**
 * One entry of AppComponent. get() asks the component to build entry id; a scoped entry is built
 * once and the same object is returned after that.
 */
public final class DependencyProvider implements Provider<Object>
{
    public final AppComponent component;
    public final int id;
    public final boolean scoped;
    public volatile Object instance;
    
    public DependencyProvider(final AppComponent component, final int id, final boolean scoped) {
        super();
        this.component = component;
        this.id = id;
        this.scoped = scoped;
    }
    
    @Override
    public final Object get() {
        if (!this.scoped) {
            return this.component.create(this.id);
        }
        Object result = this.instance;
        if (result == null) {
            synchronized (this) {
                result = this.instance;
                if (result == null) {
                    result = this.component.create(this.id);
                    this.instance = result;
                }
            }
        }
        return result;
    }
}
