package org.litepal.crud;

/**
 * Stand-in for LitePal's LitePalSupport (not served here): the base class of DataModel. The app
 * calls none of LitePal's members, so it has none.
 */
public class LitePalSupport {
}
