/*
 * Immutable holder for the one SwitchingProvider given at construction.
 */
package app.di;

public final class ProviderHolderN
{
  public final SwitchingProvider provider;
  
  public ProviderHolderN(final SwitchingProvider provider) {
    super();
    this.provider = provider;
  }
}
