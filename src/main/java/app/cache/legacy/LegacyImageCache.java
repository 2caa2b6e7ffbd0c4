/*
 * Deprecated subclass of BaseCache that declares no members of its own.
 */
package app.cache.legacy;

import app.cache.BaseCache;

@Deprecated
public class LegacyImageCache extends BaseCache
{

}
