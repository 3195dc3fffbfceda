/*
 * Supplies CategoryManager's cached data on demand: mode 0 returns loadCachedChannels(), and every
 * other mode returns loadCachedCategories().
 */
package app.live.ui2;

import java.util.function.Supplier;

import category.CategoryManager;

public final class SettingsSupplier implements Supplier
{
    public final int mode;

    public SettingsSupplier(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final Object get()
    {
        switch (this.mode)
        {
            case 0:
                return CategoryManager.getInstance().loadCachedChannels();
            default:
                return CategoryManager.getInstance().loadCachedCategories();
        }
    }
}
