/*
 * Stand-in for the Android support library's Fragment: a framework fragment.
 */
package android.support.v4.app;

/**
 * Extends the framework Fragment, unlike the support one.
 */
public class Fragment extends android.app.Fragment
{
}
