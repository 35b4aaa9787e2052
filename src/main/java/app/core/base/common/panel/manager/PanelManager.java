package app.core.base.common.panel.manager;

/**
 * The gift panel's switcher between its pages (gifts, knapsack, privileges); the panel holds one
 * but switches its pages itself.
 */
public class PanelManager {
}
