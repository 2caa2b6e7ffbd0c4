package app.routes2;

import app.cells.DataSource;

/**
 * Route list data source
 * Used by Adapter to get Content
 */
public interface RouteListView extends DataSource {
}
