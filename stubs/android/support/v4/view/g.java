/*
 * Stand-in for the support library's MenuItemCompat under its shrunk name: the same class.
 */
package android.support.v4.view;

public class g extends MenuItemCompat
{
}
