/*
 * Base type whose subclasses return a Path for two coordinate pairs, x0,y0 and x1,y1.
 */
package app.overlay;

import android.graphics.Path;

public abstract class PathProvider {

    public abstract Path path(float x0, float y0, float x1, float y1);
}
