/*
 * A growable list of primitive booleans that exposes them as boxed Boolean values through the
 * ProtoList contract. Elements live in the first size slots of values, and slots beyond size are
 * spare capacity. appendBoolean and add(int, Object) fill that spare room before growing the array
 * through GrowthPolicy. Every mutator calls ensureMutable first, structural changes bump modCount,
 * and index errors carry the text built by outOfBoundsMessage. When addAll or equals is given a
 * BooleanArrayList, it works on the arrays directly instead of taking the generic inherited path.
 */
package app.codec;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

import app.common.GrowthPolicy;
import app.dispatch.MessageFormatter;

public final class BooleanArrayList extends AbstractProtoList implements ProtoCollection, RandomAccess {
   /**
    * Backing storage in which only indexes below size hold elements, so values.length is the
    * capacity, not the length.
    */
   public boolean[] values;
   public int size;

   static {
      new BooleanArrayList(new boolean[0], 0).isMutable = false;
   }

   public BooleanArrayList() {
      // Starts empty with room for ten elements before the first growth.
      this(new boolean[10], 0);
   }

   /**
    * Adopts the given array as is, and size must not exceed values.length because every other
    * method indexes into it up to size.
    */
   public BooleanArrayList(boolean[] values, int size) {
      this.values = values;
      this.size = size;
   }

   @Override
   public final ProtoList copyWithCapacity(int capacity) {
      // The new list gets its own array of exactly capacity slots, padded with false; asking for
      // fewer slots than the element count throws IllegalArgumentException.
      if (capacity >= this.size) {
         return new BooleanArrayList(Arrays.copyOf(this.values, capacity), this.size);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public final void add(int index, Object element) {
      // Unboxing runs before the mutability check, so a non-Boolean element fails with
      // ClassCastException first.
      boolean value = ((Boolean)element).booleanValue();
      this.ensureMutable();
      if (index >= 0 && index <= this.size) {
         boolean[] current = this.values;
         int count = this.size;
         // With spare room the tail shifts right in place; for size 3 and index 1, the elements at
         // 1 and 2 move to slots 2 and 3.
         if (count < current.length) {
            System.arraycopy(current, index, current, index + 1, count - index);
         } else {
            // When the array is full, the prefix and the tail are copied into a larger array
            // around a one-slot gap at index, so each element moves only once.
            boolean[] grown = new boolean[GrowthPolicy.newCapacity(count, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, index);
            System.arraycopy(this.values, index, grown, index + 1, this.size - index);
            this.values = grown;
         }

         this.values[index] = value;
         ++this.size;
         ++this.modCount;
      } else {
         throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
      }
   }

   @Override
   public final boolean add(Object element) {
      this.appendBoolean(((Boolean)element).booleanValue());
      return true;
   }

   @Override
   public final boolean addAll(Collection collection) {
      this.ensureMutable();
      Charset charset = ValueUtils.charset;
      Objects.requireNonNull(collection);
      if (!(collection instanceof BooleanArrayList)) {
         return super.addAll(collection);
      } else {
         BooleanArrayList other = (BooleanArrayList)collection;
         int otherSize = other.size;
         if (otherSize == 0) {
            return false;
         } else {
            int newSize = this.size;
            // Written as a subtraction so the sum cannot overflow int; a combined length past
            // Integer.MAX_VALUE is reported as OutOfMemoryError.
            if (Integer.MAX_VALUE - newSize >= otherSize) {
               newSize += otherSize;
               boolean[] current = this.values;
               // Grows to exactly the combined size rather than through GrowthPolicy; size 10 in
               // capacity 10 plus 5 incoming elements gives capacity 15.
               if (newSize > current.length) {
                  this.values = Arrays.copyOf(current, newSize);
               }

               System.arraycopy(other.values, 0, this.values, this.size, other.size);
               this.size = newSize;
               ++this.modCount;
               return true;
            } else {
               throw new OutOfMemoryError();
            }
         }
      }
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      if (this.indexOf(element) != -1) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BooleanArrayList)) {
         return super.equals(other);
      } else {
         BooleanArrayList list = (BooleanArrayList)other;
         int count = this.size;
         if (count != list.size) {
            return false;
         } else {
            boolean[] otherValues = list.values;

            // Only the first size slots are compared, so two lists with different spare capacity
            // can still be equal.
            for(int i = 0; i < this.size; ++i) {
               if (this.values[i] != otherValues[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public final void appendBoolean(boolean value) {
      this.ensureMutable();
      int count = this.size;
      boolean[] current = this.values;
      // Grows only when every slot is taken; otherwise the value lands in the first spare slot.
      if (count == current.length) {
         boolean[] grown = new boolean[GrowthPolicy.newCapacity(count, 3, 2, 1)];
         System.arraycopy(current, 0, grown, 0, count);
         this.values = grown;
      }

      this.values[this.size++] = value;
   }

   @Override
   public final Object get(int index) {
      this.checkIndex(index);
      return this.values[index];
   }

   public final void checkIndex(int index) {
      if (index < 0 || index >= this.size) {
         throw new IndexOutOfBoundsException(this.outOfBoundsMessage(index));
      }
   }

   @Override
   public final int hashCode() {
      int result = 1;

      // Folds each element with the multiplier 31, the same shape as List.hashCode, and like
      // equals it looks only at the first size slots.
      for(int i = 0; i < this.size; ++i) {
         result = result * 31 + ValueUtils.hashBoolean(this.values[i]);
      }

      return result;
   }

   public final String outOfBoundsMessage(int index) {
      return MessageFormatter.format(35, "Index:", index, ", Size:", this.size);
   }

   @Override
   public final int indexOf(Object element) {
      // Any argument that is not a Boolean, null included, gives -1; otherwise the scan returns
      // the first matching index from the front.
      if (!(element instanceof Boolean)) {
         return -1;
      } else {
         boolean value = ((Boolean)element).booleanValue();
         int count = this.size;

         for(int i = 0; i < count; ++i) {
            if (this.values[i] == value) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final Object remove(int index) {
      this.ensureMutable();
      this.checkIndex(index);
      boolean[] current = this.values;
      boolean removed = current[index];
      int count = this.size;
      // Removing the last element needs no shift; for size 4 and index 1, the elements at 2 and 3
      // move down to 1 and 2, and the old last slot keeps its value outside size.
      if (index < count - 1) {
         System.arraycopy(current, index + 1, current, index, count - index - 1);
      }

      --this.size;
      ++this.modCount;
      return removed;
   }

   @Override
   public final boolean remove(Object element) {
      this.ensureMutable();

      for(int i = 0; i < this.size; ++i) {
         // Each stored value is boxed for equals, so only a Boolean argument can match, and only
         // the first match is removed.
         if (element.equals(this.values[i])) {
            boolean[] current = this.values;
            System.arraycopy(current, i + 1, current, i, this.size - i - 1);
            --this.size;
            ++this.modCount;
            return true;
         }
      }

      return false;
   }

   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      this.ensureMutable();
      // Callers must keep 0 <= fromIndex <= toIndex <= size; for size 5, fromIndex 1 and toIndex
      // 3, the elements at 3 and 4 move to 1 and 2 and size becomes 3.
      if (toIndex >= fromIndex) {
         boolean[] current = this.values;
         System.arraycopy(current, toIndex, current, fromIndex, this.size - toIndex);
         this.size -= toIndex - fromIndex;
         ++this.modCount;
      } else {
         throw new IndexOutOfBoundsException("toIndex < fromIndex");
      }
   }

   @Override
   public final Object set(int index, Object element) {
      boolean value = ((Boolean)element).booleanValue();
      this.ensureMutable();
      this.checkIndex(index);
      boolean[] current = this.values;
      boolean previous = current[index];
      // Replacing a value leaves the structure unchanged, so modCount is not bumped.
      current[index] = value;
      return previous;
   }

   @Override
   public final int size() {
      return this.size;
   }
}
