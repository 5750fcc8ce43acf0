/*
 * Stand-in for the support library's ContextCompat under its shrunk name: the same class.
 */
package android.support.v4.content;

public class a extends ContextCompat
{
}
