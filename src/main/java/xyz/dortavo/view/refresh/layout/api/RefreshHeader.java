package xyz.dortavo.view.refresh.layout.api;

/** The component shown above the content while refreshing. */
public interface RefreshHeader extends RefreshComponent {
}
