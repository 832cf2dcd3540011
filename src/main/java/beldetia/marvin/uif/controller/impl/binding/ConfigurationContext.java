/*
 * An immutable set of five look flags for menus and toolbars. The constructor is private and
 * DEFAULT is the only instance created, so every context handed out carries the same values.
 */
package beldetia.marvin.uif.controller.impl.binding;

/**
 * Global look options of menus and toolbars.
 */
public class ConfigurationContext {
    /**
     * Arguments in constructor order: menu mnemonics on, menu icons on, toolbar text off, toolbar
     * icons on, large toolbar icons off.
     */
    private static final ConfigurationContext DEFAULT = new ConfigurationContext(true, true, false, true, false);
    private final boolean menuMnemonicEnabled;
    private final boolean menuIconsEnabled;
    private final boolean toolbarTextEnabled;
    private final boolean toolbarIconsEnabled;
    private final boolean useLargeToolBarIcons;

    private ConfigurationContext(final boolean menuMnemonicEnabled, final boolean menuIconsEnabled, final boolean toolbarTextEnabled, final boolean toolbarIconsEnabled, final boolean useLargeToolBarIcons) {
        this.menuMnemonicEnabled = menuMnemonicEnabled;
        this.menuIconsEnabled = menuIconsEnabled;
        this.toolbarTextEnabled = toolbarTextEnabled;
        this.toolbarIconsEnabled = toolbarIconsEnabled;
        this.useLargeToolBarIcons = useLargeToolBarIcons;
    }

    /**
     * Mnemonics and icons in menus, icons without text in toolbars, small toolbar icons.
     */
    public static ConfigurationContext getDefault() {
        return DEFAULT;
    }

    public boolean isMenuMnemonicEnabled() {
        return this.menuMnemonicEnabled;
    }

    public boolean isMenuIconsEnabled() {
        return this.menuIconsEnabled;
    }

    public boolean isToolbarTextEnabled() {
        return this.toolbarTextEnabled;
    }

    public boolean isToolbarIconsEnabled() {
        return this.toolbarIconsEnabled;
    }

    public boolean getUseLargeToolBarIcons() {
        return this.useLargeToolBarIcons;
    }
}
