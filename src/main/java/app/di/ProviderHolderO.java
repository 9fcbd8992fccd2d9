/*
 * Immutable wrapper that keeps a single SwitchingProvider passed in.
 */
package app.di;

public final class ProviderHolderO
{
  public final SwitchingProvider provider;
  
  public ProviderHolderO(final SwitchingProvider provider) {
    super();
    this.provider = provider;
  }
}
