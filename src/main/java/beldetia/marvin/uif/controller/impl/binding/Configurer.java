package beldetia.marvin.uif.controller.impl.binding;

import beldetia.marvin.uif.action.ActionProperties;

import javax.swing.JComponent;

/**
 * Applies action properties to a component of one kind.
 */
interface Configurer {
    void configure(JComponent item, ActionProperties properties, ConfigurationContext context);
}
