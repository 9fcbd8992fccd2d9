/*
 * Abstract base for the timeline detail screens that wires their dependencies by hand, with
 * variantId choosing which concrete fragment type receives fields. On attach,
 * ensureComponentManager builds a context wrapper once. Then injectFields casts this to the
 * subclass picked by variantId and copies activity-scoped and app-wide objects out of the
 * component. That component comes from componentForVariant, which creates one
 * FragmentComponentManager lazily under a lock. getContext and onGetLayoutInflater hand out
 * wrapped contexts so callers and inflated views see this fragment's component, and the view model
 * factory passes the application graph along.
 */
package app.timeline2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityController
import app.di.ActivityCoordinator
import app.di.ActivityHandler
import app.di.FragmentComponentImpl
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import repository.TranslationsRepository
import app.error.ErrorHandler
import app.image.ImageLoader
import image.CoilImageLoader
import markdown.MarkdownRenderer
import app.analytics.ImageUrlFormatter
import local.TimelineRepository
import xf.StoryRepository
import zi.ViewBindingFactory

// variantId selects which concrete fragment is injected in injectFields().
abstract class HiltFragmentBase(@LayoutRes layoutId: Int, val variantId: Int) :
    TimelineDetailsBaseFragment(layoutId),
    GeneratedComponentManager<Any> {
    /**
     * Wrapper around the host context that getContext returns; assigned once by
     * ensureComponentManager and never replaced for this instance, even on a later attach.
     */
    lateinit var componentManager: ContextWrapper
    /**
     * True when Hilt's getContext fix is disabled for this context; then getContext keeps
     * returning the wrapper even after super.getContext() has become null, for example after
     * detach.
     */
    var contextChecked = false
    @Volatile
    var component: FragmentComponentManager? = null
    /**
     * Monitor used only to guard creation of component.
     */
    val componentLock = Any()
    /**
     * Set before any field is assigned, so injectFields runs its body at most once per instance
     * even though Fragment's onAttach(Context) also dispatches to onAttach(Activity) and both call
     * it; if a provider throws partway, later calls do not retry.
     */
    var injected = false

    /**
     * Double-checked lazy init: an existing manager is returned without locking, and the second
     * null check inside synchronized stops two threads that both saw null from each creating a
     * manager, so one instance serves the fragment.
     */
    val componentForVariant: FragmentComponentManager
        get() = when (variantId) {
            0 -> component ?: synchronized(componentLock) {
                component ?: createComponent().also { component = it }
            }
            1 -> component ?: synchronized(componentLock) {
                component ?: createComponent().also { component = it }
            }
            else -> component ?: synchronized(componentLock) {
                component ?: createComponent().also { component = it }
            }
        }

    /**
     * Binds a new manager to this fragment; reached at most once per instance through
     * componentForVariant.
     */
    fun createComponent(): FragmentComponentManager {
        return FragmentComponentManager(this)
    }

    /**
     * Returns null only while there is no host context and contextChecked is false; otherwise it
     * returns the wrapper, creating it on first use. Example: before attach super.getContext() is
     * null and contextChecked false, so the result is null; after attach it is componentManager.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !contextChecked) {
            return null
        }
        when (variantId) {
            0 -> ensureComponentManager()
            1 -> ensureComponentManager()
            2 -> ensureComponentManager()
            3 -> ensureComponentManager()
            4 -> ensureComponentManager()
            else -> ensureComponentManager()
        }
        return componentManager
    }

    /**
     * Creates the manager on the first call; injectFields casts the result to
     * FragmentComponentImpl to reach its providers.
     */
    final override fun generatedComponent(): Any {
        return componentForVariant.generatedComponent()
    }

    /**
     * Read on each access: requireActivity throws IllegalStateException when the fragment is not
     * attached, and the casts throw ClassCastException unless the application is a
     * BaseCoyoApplication whose component is an AppComponent.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        // Hilt's factory hands view models that are not @HiltViewModel to the default one; here
        // that is the app's graph, as for the other screens.
        get() = app.viewmodel.factory.GraphViewModelFactory(
            super.defaultViewModelProviderFactory,
            (requireActivity().application as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent,
        )

    /**
     * Each branch casts this to the class that passes that variantId, so a mismatch throws
     * ClassCastException. Activity-scoped objects come from activityComponent and app-wide ones
     * from singletonComponent; every variant gets the same three activity objects plus renderer,
     * both image loaders, URL formatter and error handler, and some branches add screen-specific
     * fields.
     */
    fun injectFields() {
        when (variantId) {
            // TimelineDetailsFragment2 additionally receives translationsRepository.
            0 -> {
                if (!injected) {
                    injected = true
                    val fragment = this as TimelineDetailsFragment2
                    val realComponent = generatedComponent() as FragmentComponentImpl
                    val d = realComponent.activityComponent
                    fragment.activityHandler = d.activityHandlerProvider.get() as ActivityHandler
                    fragment.activityController = d.activityControllerProvider.get() as ActivityController
                    fragment.activityCoordinator = d.activityCoordinatorProvider.get() as ActivityCoordinator
                    val component2 = realComponent.singletonComponent
                    fragment.markdownRenderer = component2.markdownRendererProvider.get() as MarkdownRenderer
                    fragment.imageLoader = component2.imageLoaderProvider.get() as ImageLoader
                    fragment.imageUrlFormatter = component2.imageUrlFormatterProvider.get() as ImageUrlFormatter
                    fragment.coilImageLoader = component2.coilImageLoaderProvider.get() as CoilImageLoader
                    fragment.errorHandler = component2.errorHandlerProvider.get() as ErrorHandler
                    fragment.translationsRepository = component2.translationsRepositoryProvider.get() as TranslationsRepository
                }
            }
            // EventDetailsFragment receives only the common set.
            1 -> {
                if (!injected) {
                    injected = true
                    val fragment = this as EventDetailsFragment
                    val realComponent2 = generatedComponent() as FragmentComponentImpl
                    val d = realComponent2.activityComponent
                    fragment.activityHandler = d.activityHandlerProvider.get() as ActivityHandler
                    fragment.activityController = d.activityControllerProvider.get() as ActivityController
                    fragment.activityCoordinator = d.activityCoordinatorProvider.get() as ActivityCoordinator
                    val component3 = realComponent2.singletonComponent
                    fragment.markdownRenderer = component3.markdownRendererProvider.get() as MarkdownRenderer
                    fragment.imageLoader = component3.imageLoaderProvider.get() as ImageLoader
                    fragment.imageUrlFormatter = component3.imageUrlFormatterProvider.get() as ImageUrlFormatter
                    fragment.coilImageLoader = component3.coilImageLoaderProvider.get() as CoilImageLoader
                    fragment.errorHandler = component3.errorHandlerProvider.get() as ErrorHandler
                }
            }
            // TimelineSharedPageFragment passes 2 to this constructor and lands here.
            2 -> {
                if (!injected) {
                    injected = true
                    val fragment = this as TimelineSharedPageFragment
                    val realComponent3 = generatedComponent() as FragmentComponentImpl
                    val d = realComponent3.activityComponent
                    fragment.activityHandler = d.activityHandlerProvider.get() as ActivityHandler
                    fragment.activityController = d.activityControllerProvider.get() as ActivityController
                    fragment.activityCoordinator = d.activityCoordinatorProvider.get() as ActivityCoordinator
                    val component4 = realComponent3.singletonComponent
                    fragment.markdownRenderer = component4.markdownRendererProvider.get() as MarkdownRenderer
                    fragment.imageLoader = component4.imageLoaderProvider.get() as ImageLoader
                    fragment.imageUrlFormatter = component4.imageUrlFormatterProvider.get() as ImageUrlFormatter
                    fragment.coilImageLoader = component4.coilImageLoaderProvider.get() as CoilImageLoader
                    fragment.errorHandler = component4.errorHandlerProvider.get() as ErrorHandler
                }
            }
            // SharedPostFragment, like variant 0, additionally receives translationsRepository.
            3 -> {
                if (!injected) {
                    injected = true
                    val fragment = this as SharedPostFragment
                    val realComponent4 = generatedComponent() as FragmentComponentImpl
                    val d = realComponent4.activityComponent
                    fragment.activityHandler = d.activityHandlerProvider.get() as ActivityHandler
                    fragment.activityController = d.activityControllerProvider.get() as ActivityController
                    fragment.activityCoordinator = d.activityCoordinatorProvider.get() as ActivityCoordinator
                    val component5 = realComponent4.singletonComponent
                    fragment.markdownRenderer = component5.markdownRendererProvider.get() as MarkdownRenderer
                    fragment.imageLoader = component5.imageLoaderProvider.get() as ImageLoader
                    fragment.imageUrlFormatter = component5.imageUrlFormatterProvider.get() as ImageUrlFormatter
                    fragment.coilImageLoader = component5.coilImageLoaderProvider.get() as CoilImageLoader
                    fragment.errorHandler = component5.errorHandlerProvider.get() as ErrorHandler
                    fragment.translationsRepository = component5.translationsRepositoryProvider.get() as TranslationsRepository
                }
            }
            4 -> {
                if (!injected) {
                    injected = true
                    val fragment = this as SharedWikiFragment
                    val realComponent5 = generatedComponent() as FragmentComponentImpl
                    val d = realComponent5.activityComponent
                    fragment.activityHandler = d.activityHandlerProvider.get() as ActivityHandler
                    fragment.activityController = d.activityControllerProvider.get() as ActivityController
                    fragment.activityCoordinator = d.activityCoordinatorProvider.get() as ActivityCoordinator
                    val component6 = realComponent5.singletonComponent
                    fragment.markdownRenderer = component6.markdownRendererProvider.get() as MarkdownRenderer
                    fragment.imageLoader = component6.imageLoaderProvider.get() as ImageLoader
                    fragment.imageUrlFormatter = component6.imageUrlFormatterProvider.get() as ImageUrlFormatter
                    fragment.coilImageLoader = component6.coilImageLoaderProvider.get() as CoilImageLoader
                    fragment.errorHandler = component6.errorHandlerProvider.get() as ErrorHandler
                }
            }
            else -> {
                // Every variantId not matched above lands here and must be a
                // TimelineDetailsFragment; besides the common set it gets timelineRepository,
                // mimeTypeGuesser and a StoryRepository.
                if (!injected) {
                    injected = true
                    val fragment = this as TimelineDetailsFragment
                    val realComponent6 = generatedComponent() as FragmentComponentImpl
                    val d = realComponent6.activityComponent
                    fragment.activityHandler = d.activityHandlerProvider.get() as ActivityHandler
                    fragment.activityController = d.activityControllerProvider.get() as ActivityController
                    fragment.activityCoordinator = d.activityCoordinatorProvider.get() as ActivityCoordinator
                    val component7 = realComponent6.singletonComponent
                    fragment.markdownRenderer = component7.markdownRendererProvider.get() as MarkdownRenderer
                    fragment.imageLoader = component7.imageLoaderProvider.get() as ImageLoader
                    fragment.imageUrlFormatter = component7.imageUrlFormatterProvider.get() as ImageUrlFormatter
                    fragment.coilImageLoader = component7.coilImageLoaderProvider.get() as CoilImageLoader
                    fragment.errorHandler = component7.errorHandlerProvider.get() as ErrorHandler
                    fragment.timelineRepository = component7.timelineRepositoryProvider.get() as TimelineRepository
                    // The story screen's download reads mimeTypeGuesser; the graph provides it.
                    fragment.mimeTypeGuesser = component7.mimeTypeGuesserProvider.get() as mimetype.MimeTypeGuesser
                    // Constructed here from four provider results, so each fragment instance gets
                    // its own StoryRepository.
                    fragment.storyRepository = StoryRepository(
                        component7.imageUrlFormatterProvider.get() as ImageUrlFormatter,
                        component7.coroutineContextProvider.get() as util.CoroutineContextProvider,
                        component7.storyServiceProvider.get() as ku.StoryService,
                        component7.coyoApiInterfaceProvider.get() as CoyoApiInterface
                    )
                    // Resolves the Application behind the component's context;
                    // checkNotNullFromProvides throws if it is null, before the remaining two
                    // calls run.
                    val application = Contexts.getApplication(component7.application)
                    dagger.internal.Preconditions.checkNotNullFromProvides(application)
                    y6.ApplicationProvision(application).get()
                    component7.createTimelineDependency()
                }
            }
        }
    }

    /**
     * The check rejects attaching to a different activity once componentManager exists, since the
     * wrapper stays bound to the first host and is never rebuilt.
     */
    @CallSuper
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            !::componentManager.isInitialized || FragmentComponentManager.findActivity(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // Wrapper first, then injection, so getContext already returns the wrapper while fields
        // are filled.
        ensureComponentManager()
        injectFields()
    }

    /**
     * Left open for subclasses, unlike the other overrides; TimelineSharedPageFragment overrides
     * it and calls super first, so its fields are injected before it checks the host for its
     * listener.
     */
    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentManager()
        injectFields()
    }

    @CallSuper
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this))
    }

    /**
     * Reads super.getContext() rather than getContext(), because the override calls back into this
     * method and would recurse. Only the first call does anything; later calls keep the first
     * wrapper and flag.
     */
    fun ensureComponentManager() {
        if (!::componentManager.isInitialized) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}
