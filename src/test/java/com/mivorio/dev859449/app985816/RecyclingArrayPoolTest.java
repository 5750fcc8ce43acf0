/*
 * Unit tests of RecyclingArrayPool through Pool, a subclass that creates StringBuilders and
 * records every element passed to recycleElement. The tests call ensureCapacity(4, 4) for direct
 * mode and ensureCapacity(4, 10) for wrapped mode. They then check which element obtain hands back
 * for a position.
 */
package com.mivorio.dev859449.app985816;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class RecyclingArrayPoolTest
{
	static final class Pool extends RecyclingArrayPool<StringBuilder>
	{
		final List<StringBuilder> recycled = new ArrayList<>();
		
		@Override
		protected StringBuilder createElement()
		{
			return new StringBuilder();
		}
		
		@Override
		protected void recycleElement(StringBuilder element)
		{
			recycled.add(element);
		}
		
		@Override
		protected StringBuilder[] allocateArray(int size)
		{
			return new StringBuilder[size];
		}
	}
	
	@Test
	public void directModeHandsBackTheElementOfEachPosition()
	{
		Pool pool = new Pool();
		// Four slots for four positions: a second obtain(2) must give the very same element.
		pool.ensureCapacity(4, 4);
		StringBuilder first = pool.obtain(2);
		assertNotNull(first);
		assertSame(first, pool.obtain(2));
	}
	
	@Test
	public void wrappedModeReusesTheSlotOfAnotherPosition()
	{
		Pool pool = new Pool();
		pool.ensureCapacity(4, 10);
		StringBuilder first = pool.obtain(1);
		assertNotNull(first);
		assertSame(first, pool.obtain(1));
		// Obtaining the same position again recycles nothing.
		assertEquals(0, pool.recycled.size());
		// Position 5 falls on slot 1 as well: the element there is recycled and handed out again.
		assertSame(first, pool.obtain(5));
		assertEquals(1, pool.recycled.size());
	}
}
