package app.di

/*
 * The factories SwitchingProvider hands out for switchId 0 (its cases 0 to 13). Like
 * ProviderHolderN/O, each holds the SwitchingProvider it was made by, fixed at construction.
 */

class BookmarkClickListener(@JvmField val provider: SwitchingProvider)

class LazyInitializer(@JvmField val provider: SwitchingProvider)

class AppLifecycleHandler(@JvmField val provider: SwitchingProvider)

class MarkHeaderReadListener(@JvmField val provider: SwitchingProvider)

class Lazy(@JvmField val provider: SwitchingProvider)

class LazyKt(@JvmField val provider: SwitchingProvider)

class AppKey(@JvmField val provider: SwitchingProvider)

class OnClickSubscription(@JvmField val provider: SwitchingProvider)

class OnClickTimelineItem(@JvmField val provider: SwitchingProvider)

class IndicationKt(@JvmField val provider: SwitchingProvider)

class ImageLoader(@JvmField val provider: SwitchingProvider)

class ItemClickHandler(@JvmField val provider: SwitchingProvider)

class ObserverWrapper(@JvmField val provider: SwitchingProvider)

class MoreOptionsCallback(@JvmField val provider: SwitchingProvider)
