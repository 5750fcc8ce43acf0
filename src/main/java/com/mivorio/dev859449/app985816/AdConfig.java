/*
 * Names the slots an ad loader can be asked to fill; this build has only CONTENT.
 */
package com.mivorio.dev859449.app985816;

/**
 * Where an ad would stand on a screen.
 */
public final class AdConfig
{
	public enum Placement
	{
		CONTENT
	}
}
