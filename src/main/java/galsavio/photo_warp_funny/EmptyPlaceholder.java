/*
 * Declares an empty class with no fields or methods, so nothing here runs.
 */
package galsavio.photo_warp_funny;

class EmptyPlaceholder {
}
