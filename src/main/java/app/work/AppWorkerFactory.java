package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the app's workers for WorkManager. The map goes from a worker's class name to a provider
 * of its Creator; an unknown name gives null, so WorkManager falls back to its default factory.
 */
public final class AppWorkerFactory extends WorkerFactory
{
    public final Map<Object, Object> workerProviders;
    
    public AppWorkerFactory(final Map<Object, Object> workerProviders) {
        super();
        this.workerProviders = workerProviders;
    }
    
    @Override
    public final ListenableWorker createWorker(final Context appContext, final String workerClassName, final WorkerParameters workerParameters) {
        final Provider<?> provider = (Provider<?>)this.workerProviders.get(workerClassName);
        if (provider == null) {
            return null;
        }
        return ((Creator)provider.get()).create(appContext, workerParameters);
    }
    
    /**
     * Builds one worker with its run's parameters; the other arguments come from the component.
     */
    public interface Creator
    {
        ListenableWorker create(Context context, WorkerParameters workerParameters);
    }
}
