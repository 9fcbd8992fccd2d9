/*
 * Creates ChannelViewModel instances for a given channel item, taking the image loader, messaging
 * manager and message store from the AppComponent reached through the held SwitchingProvider.
 */
package app.di;

import androidx.lifecycle.f0_2;

import app.channel.ChannelItem;
import app.channel.ChannelViewModel;
import app.image.ImageLoader;
import app.messaging.MessageStore;
import app.messaging.MessagingManager;

public final class ViewModelFactoryHolder
{
    public final SwitchingProvider provider;
    
    public ViewModelFactoryHolder(final SwitchingProvider provider) {
        super();
        this.provider = provider;
    }
    
    /**
     * Each call builds a new view model; channelItem goes in the second position and
     * lifecycleParam in the last, with no other changes.
     */
    public final ChannelViewModel createViewModel(final ChannelItem channelItem, final f0_2 lifecycleParam) {
        final SwitchingProvider provider = this.provider;
        final AppComponent component = provider.component;
        return new ChannelViewModel((ImageLoader)component.imageLoaderProvider.get(), channelItem, (MessagingManager)component.messagingManagerProvider.get(), (MessageStore)component.messageStoreProvider.get(), lifecycleParam);
    }
}
