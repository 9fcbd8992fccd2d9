/*
 * Exposes one static int array, filled once when the class is loaded.
 */
package app.di;

public abstract class AppResourceIds
{
    // Styleable attribute resource ids.
    public static final int[] resourceIds;
    
    static {
        resourceIds = new int[] { 2130969417, 2130969642 };
    }
}
