package app.di;

import android.app.Application;

import javax.inject.Provider;

/**
 * Creates the application's component for ComponentManager. Kind 0 is the only kind: it builds
 * AppComponent on the given application.
 */
public final class LiveDataObserver0 implements Provider<Object>
{
    public final Application application;
    public final int kind;
    
    public LiveDataObserver0(final Application application, final int kind) {
        super();
        this.application = application;
        this.kind = kind;
    }
    
    @Override
    public final Object get() {
        if (this.kind == 0) {
            return new AppComponent(this.application);
        }
        throw new AssertionError(this.kind);
    }
}
