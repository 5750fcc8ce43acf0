/*
 * Pool that hands out one reusable element per integer position and creates elements lazily
 * through the subclass hooks. When the stored count fits the array, obtain indexes directly by
 * position. Otherwise the array works as a ring of slots addressed by position modulo length, and
 * an occupant recorded for another position is recycled before reuse. ensureCapacity picks the
 * mode on first allocation, grows an existing array, and stores the count that obtain compares
 * against.
 */
package com.mivorio.dev859449.app985816;

import java.util.Arrays;

public abstract class RecyclingArrayPool<E>
{
  /**
   * Direct mode uses the position as the index; ring mode uses position % length.
   */
  private E[] elements;
  private int count;
  private int threshold;
  private int minSize;
  /**
   * Set only for ring mode, where -1 marks a slot with no recorded position.
   */
  private int[] positions;

  protected abstract E createElement();

  protected abstract void recycleElement(E element);

  protected abstract E[] allocateArray(int size);

  public final E obtain(int position)
  {
    // Passing the current length, or minSize before the first allocation, together with the
    // unchanged count only allocates on first use; an existing array is left as is, because its
    // length is never greater than itself.
    ensureCapacity(this.elements != null ? this.elements.length : this.minSize, this.count);

    if (this.elements != null) {
      // Direct mode expects position < elements.length; a larger position goes past the array.
      if (this.elements.length >= this.count) {
        if (this.elements[position] == null)
          this.elements[position] = createElement();
        return this.elements[position];
      }
      else {
        // Example: length 8 and position 19 give slot 3. The occupant is handed to recycleElement
        // and then returned, not replaced.
        int slot = position % this.elements.length;
        if (this.elements[slot] != null)
        {
          if ((this.positions == null) || (this.positions[slot] != position))
            recycleElement(this.elements[slot]);
        }
        else {
          this.elements[slot] = createElement();
        }
        if (this.positions != null) {
          this.positions[slot] = position;
        }
        return this.elements[slot];
      }
    }

    return null;
  }

  public final void ensureCapacity(int baseCapacity, int newCount)
  {
    if ((this.elements != null) && (baseCapacity > this.elements.length)) {
      // Rounds up to the next multiple of minSize above baseCapacity, e.g. minSize 8: base 20
      // gives 8*(2+1)=24, and base 16 also gives 24.
      int newCapacity = this.minSize * (baseCapacity / this.minSize + 1);
      if (this.positions != null)
      {
        if ((this.elements == null) || (this.elements.length < this.positions.length)) {
          throw new IllegalStateException("positions.length > elements.length");
        }
        E[] newElements = allocateArray(newCapacity);
        int[] newPositions = new int[newCapacity];
        Arrays.fill(newPositions, -1);
        for (int i = 0; i < this.positions.length; i++) {
          int pos = this.positions[i];
          if (pos != -1) {
            // Each tracked element moves to its position modulo the new size; slots with no
            // position are recycled and dropped.
            int newSlot = pos % newCapacity;
            newElements[newSlot] = this.elements[i];
            newPositions[newSlot] = pos;
          } else if (this.elements[i] != null) {
            recycleElement(this.elements[i]);
          }
        }
        this.elements = newElements;
        this.positions = newPositions;
      } else if (this.elements != null) {
        E[] newElements = allocateArray(newCapacity);
        System.arraycopy(this.elements, 0, newElements, 0, this.elements.length);
        this.elements = newElements;
      }
    }

    if (this.elements == null)
      if (newCount <= Math.max(baseCapacity, this.threshold)) {
        this.elements = allocateArray(Math.max(newCount, baseCapacity));
        this.positions = null;
      } else {
        int newCapacity = Math.max(baseCapacity, this.minSize);
        this.elements = allocateArray(newCapacity);
        this.positions = new int[newCapacity];
        Arrays.fill(this.positions, -1);
      }

    this.count = newCount;
  }
}
