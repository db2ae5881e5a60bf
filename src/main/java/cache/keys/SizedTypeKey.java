/*
 * Describes a key that holds three type codes and two sizes: a minimum pair, an exact pair, and a
 * fallback type used with any size the caller supplies. Each type code is mapped through f_2.c to
 * an ordinal, and ordinals 0, 1 and 2 select k_2, c_2 and d_2. The create methods build a new e_2
 * of the chosen kind and size, while the match methods test whether an existing e_2 has the same
 * capacity and kind. Any other ordinal makes creation throw IllegalStateException and makes
 * matching return false.
 */
package cache.keys;

import l9.c_2;
import l9.d_2;
import com.bumptech.glide.f_2;

public abstract class SizedTypeKey implements i_2 {
   /**
    * Type codes are stored as given and are translated to an ordinal by f_2.c on every create or
    * match call.
    */
   public final int exactSize;
   public final int exactType;
   public final int fallbackType;
   public final int minSize;
   public final int minType;

   public SizedTypeKey(int minType, int minSize, int exactType, int exactSize, int fallbackType) {
      this.minType = minType;
      this.minSize = minSize;
      this.exactType = exactType;
      this.exactSize = exactSize;
      this.fallbackType = fallbackType;
   }

   public final e_2 createExact() {
      int type = this.exactType;
      int ordinal = f_2.c(type);
      if (ordinal == 0) {
         return new k_2(this.exactSize);
      } else if (ordinal == 1) {
         return new c_2(this.exactSize);
      } else if (ordinal == 2) {
         return new d_2(this.exactSize);
      } else {
         throw new IllegalStateException();
      }
   }

   public final e_2 createMin() {
      int type = this.minType;
      int ordinal = f_2.c(type);
      if (ordinal == 0) {
         return new k_2(this.minSize);
      } else if (ordinal == 1) {
         return new c_2(this.minSize);
      } else if (ordinal == 2) {
         return new d_2(this.minSize);
      } else {
         throw new IllegalStateException();
      }
   }

   /**
    * Unlike the other two create methods, the size comes from the caller and only the type is
    * fixed. For example, createSized(64) with a fallback ordinal of 1 yields new c_2(64).
    */
   public final e_2 createSized(int size) {
      int type = this.fallbackType;
      int ordinal = f_2.c(type);
      if (ordinal == 0) {
         return new k_2(size);
      } else if (ordinal == 1) {
         return new c_2(size);
      } else if (ordinal == 2) {
         return new d_2(size);
      } else {
         throw new IllegalStateException();
      }
   }

   // Ordinal 0 accepts k_2 only when it is not also a d_2.
   public final boolean matchesExact(e_2 item) {
      boolean sameSize;
      // A capacity mismatch returns false before the type code is even looked up.
      if (item.capacity() == this.exactSize) {
         sameSize = true;
      } else {
         sameSize = false;
      }

      boolean defaultResult = false;
      boolean result = defaultResult;
      if (sameSize) {
         int type = this.exactType;
         int ordinal = f_2.c(type);
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  result = defaultResult;
                  return result;
               }

               // For ordinals 1 and 2 a plain instanceof test decides the result, so a subclass of
               // c_2 or d_2 also matches.
               result = item instanceof d_2;
               return result;
            }

            result = item instanceof c_2;
            return result;
         }

         result = defaultResult;
         if (item instanceof k_2) {
            result = true;
            if (item instanceof d_2) {
               result = false;
            }
         }
      }

      return result;
   }

   /**
    * Runs the same test as matchesExact, but against minSize and minType. For example, with
    * minSize 16 and a minType of ordinal 2, an item of capacity 16 matches only if it is a d_2.
    */
   public final boolean matchesMin(e_2 item) {
      boolean sameSize;
      if (item.capacity() == this.minSize) {
         sameSize = true;
      } else {
         sameSize = false;
      }

      boolean defaultResult = false;
      boolean result = defaultResult;
      if (sameSize) {
         int type = this.minType;
         int ordinal = f_2.c(type);
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  result = defaultResult;
                  return result;
               }

               result = item instanceof d_2;
               return result;
            }

            result = item instanceof c_2;
            return result;
         }

         result = defaultResult;
         if (item instanceof k_2) {
            result = true;
            if (item instanceof d_2) {
               result = false;
            }
         }
      }

      return result;
   }
}
