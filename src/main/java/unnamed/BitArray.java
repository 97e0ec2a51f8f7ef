/*
 * A growable sequence of bits packed into int words, where bit i lives in word i/32 at position
 * i%32, counted from the low end. addBit and addBits append at index size and call ensureCapacity
 * first so the word array is big enough. getBit reads back any index. equals, hashCode and clone
 * all work on size together with the whole word array.
 */
package unnamed;

import java.util.Arrays;

public final class BitArray implements Cloneable {
   public int size;
   public int[] bits;

   public BitArray() {
      this.size = 0;
      // An empty array starts with one word, so 32 bits fit before it has to grow.
      this.bits = new int[1];
   }

   public BitArray(int ignored) {
   }

   public final void addBit(boolean bit) {
      this.ensureCapacity(this.size + 1);
      if(bit) {
         int[] words = this.bits;
         int index = this.size;
         // Example: index 37 sets bit 5 of word 1. Only true bits need a write, because new words
         // start at zero.
         words[index / 32] |= 1 << (index & 31);
      }

      ++this.size;
   }

   /**
    * Appends the low count bits of value, highest first. Example: value 5 with count 3 appends 1,
    * 0, 1. A count outside 0..32 throws IllegalArgumentException.
    */
   public final void addBits(int value, int count) {
      if(count >= 0 && count <= 32) {
         this.ensureCapacity(this.size + count);

         while(count > 0) {
            boolean bit;
            if((value >> count - 1 & 1) == 1) {
               bit = true;
            } else {
               bit = false;
            }

            this.addBit(bit);
            --count;
         }
      } else {
         throw new IllegalArgumentException("Num bits must be between 0 and 32");
      }

   }

   /**
    * Grows only when requiredBits exceeds the current word count times 32, and then to exactly
    * enough words. Example: 33 bits with one word gives two words, with the old words copied to
    * the front.
    */
   public final void ensureCapacity(int requiredBits) {
      int wordCount = this.bits.length;
      if(requiredBits > wordCount << 5) {
         wordCount = (requiredBits + 31) / 32;
         int[] grown = new int[wordCount];
         System.arraycopy(this.bits, 0, grown, 0, this.bits.length);
         this.bits = grown;
      }

   }

   @Override
   public final Object clone() {
      // The word array is cloned so the copy and the original can be appended to independently.
      int[] copy = (int[])this.bits.clone();
      int currentSize = this.size;
      BitArray result = new BitArray(0);
      result.bits = copy;
      result.size = currentSize;
      return result;
   }

   public final boolean getBit(int index) {
      return (this.bits[index / 32] & 1 << (index & 31)) != 0;
   }

   public final int getSizeInBytes() {
      // Rounds up to whole bytes, so 9 bits gives 2.
      return (this.size + 7) / 8;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isBitArray = other instanceof BitArray;
      boolean result = false;
      if(isBitArray) {
         BitArray that = (BitArray)other;
         if(this.size == that.size) {
            if(Arrays.equals(this.bits, that.bits)) {
               result = true;
            }
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.size * 31 + Arrays.hashCode(this.bits);
   }

   @Override
   public final String toString() {
      // The output has one character per bit plus a space before each group of eight, which sets
      // the starting capacity.
      StringBuilder builder = new StringBuilder(this.size / 8 + this.size + 1);

      for(int index = 0; index < this.size; ++index) {
         if((index & 7) == 0) {
            builder.append(' ');
         }

         // A set bit prints as X and a clear bit as a dot, so bits 1, 0, 1 print as " X.X".
         builder.append(this.getBit(index)?'X':'.');
      }

      return builder.toString();
   }
}
