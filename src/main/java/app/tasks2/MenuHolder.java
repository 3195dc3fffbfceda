/*
 * Immutable holder that ties a menu config to its menu builder and an index; case 0 of
 * TaskRunnable closes the held menu.
 */
package app.tasks2;

import app.popup.MenuConfig;

public final class MenuHolder {

    public final MenuConfig config;
    public final MenuBuilder menu;
    public final int index;

    public MenuHolder (final MenuConfig config, final MenuBuilder menu, final int index) {
        this.config = config;
        this.menu = menu;
        this.index = index;
    }

}
