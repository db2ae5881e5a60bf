/*
 * Validates, encodes and decodes UTF-8 over byte-array ranges. partialIsValidUtf8 returns 0 for a
 * range that ends on complete, well-formed sequences and -1 for malformed input; for a sequence
 * cut off at limit it returns a nonzero state. encode writes a CharSequence into a byte range and
 * returns the position after the last byte written. decode turns a byte range into a String and
 * throws zzft on a truncated sequence. Each method starts with an ASCII fast path before its
 * general per-sequence loop.
 */
package app.codec;

import com.google.android.gms.internal.measurement.zzft;

import app.common.Utf8Base;
import app.text.Utf8Bytes;

public final class Utf8Processor extends Utf8Base {
   public Utf8Processor() {
      super(1);
   }

   @Override
   public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
      // Skips the leading run of ASCII bytes, which are non-negative as signed bytes; a range that
      // is all ASCII is complete and valid.
      while(index < limit && bytes[index] >= 0) {
         ++index;
      }

      if (index >= limit) {
         return 0;
      }

      while(index < limit) {
         int next = index + 1;
         byte first = bytes[index];
         if (first < 0) {
            // Leads below -32 (0xE0) start two-byte sequences, and leads below -62 (0xC2) are
            // overlong forms or stray continuation bytes, so they fail. A lead with no byte after
            // it returns the lead byte itself as the state. For -61, -87 (0xC3 0xA9) the lead
            // passes, and the second byte is a valid continuation because it is at most -65
            // (0xBF).
            if (first < -32) {
               if (next >= limit) {
                  return first;
               }

               if (first >= -62) {
                  index = next + 1;
                  if (bytes[next] <= -65) {
                     continue;
                  }
               }

               return -1;
            }

            // For three-byte sequences, a 0xE0 lead needs a second byte of at least 0xA0 to
            // exclude overlong forms, and a 0xED lead needs one below 0xA0 to exclude surrogate
            // code points. Truncated sequences are handed to Utf8Util.incompleteState.
            if (first < -16) {
               if (next >= limit - 1) {
                  return Utf8Util.incompleteState(bytes, next, limit);
               }

               int thirdIndex = next + 1;
               byte second = bytes[next];
               if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                  index = thirdIndex + 1;
                  if (bytes[thirdIndex] <= -65) {
                     continue;
                  }
               }

               return -1;
            }

            if (next >= limit - 2) {
               return Utf8Util.incompleteState(bytes, next, limit);
            }

            int thirdIndex = next + 1;
            int second = bytes[next];
            if (second > -65) {
               return -1;
            }

            // Puts the lead's low bits above the second byte offset by 112, so one shift rejects
            // both leads past 0xF4 and out-of-range second bytes: 0xF0 0x90 gives 0 and passes,
            // 0xF0 0x80 gives -16 and fails, and 0xF4 0x90 gives 0x40000000, which shifts to 1 and
            // fails.
            second += 112;
            if (second + (first << 28) >> 30 != 0) {
               return -1;
            }

            int fourthIndex = thirdIndex + 1;
            if (bytes[thirdIndex] > -65) {
               return -1;
            }

            next = fourthIndex + 1;
            if (bytes[fourthIndex] > -65) {
               return -1;
            }
         }

         index = next;
      }

      return 0;
   }

   @Override
   public final int encode(CharSequence sequence, byte[] bytes, int offset, int length) {
      // ASCII is first copied straight through while both chars and room remain; if every char
      // fits this way, the result is offset + charCount.
      int charCount = sequence.length();
      int limit = length + offset;

      int charIndex;
      for(charIndex = 0; charIndex < charCount; ++charIndex) {
         int position = charIndex + offset;
         if (position >= limit) {
            break;
         }

         char c = sequence.charAt(charIndex);
         if (c >= 128) {
            break;
         }

         bytes[position] = (byte)c;
      }

      if (charIndex == charCount) {
         return offset + charCount;
      }

      int position = offset + charIndex;

      for(; charIndex < charCount; ++charIndex) {
         char c = sequence.charAt(charIndex);
         int nextPosition;
         if (c < 128 && position < limit) {
            nextPosition = position + 1;
            bytes[position] = (byte)c;
         } else {
            if (c < 2048 && position <= limit - 2) {
               int secondPosition = position + 1;
               // The cast keeps the low eight bits, so OR-ing 960 supplies the two-byte lead
               // prefix; U+00E9 gives c >>> 6 = 3, written as 0xC3, followed by 0xA9.
               bytes[position] = (byte)(c >>> 6 | 960);
               position = secondPosition + 1;
               bytes[secondPosition] = (byte)(c & 63 | 128);
               continue;
            }

            // Reached for surrogates or when fewer than three bytes remain. A valid surrogate pair
            // needs four free bytes and consumes both chars; U+1F600, for example, is written as
            // F0 9F 98 80.
            if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
               if (position <= limit - 4) {
                  int lowIndex = charIndex + 1;
                  if (lowIndex != sequence.length()) {
                     char low = sequence.charAt(lowIndex);
                     if (Character.isSurrogatePair(c, low)) {
                        int codePoint = Character.toCodePoint(c, low);
                        int secondPosition = position + 1;
                        bytes[position] = (byte)(codePoint >>> 18 | 240);
                        int thirdPosition = secondPosition + 1;
                        bytes[secondPosition] = (byte)(codePoint >>> 12 & 63 | 128);
                        int fourthPosition = thirdPosition + 1;
                        bytes[thirdPosition] = (byte)(codePoint >>> 6 & 63 | 128);
                        position = fourthPosition + 1;
                        bytes[fourthPosition] = (byte)(codePoint & 63 | 128);
                        charIndex = lowIndex;
                        continue;
                     }

                     charIndex = lowIndex;
                  }

                  throw new UnpairedSurrogateException(--charIndex, charCount);
               }

               // Even without room, a lone surrogate is reported as UnpairedSurrogateException
               // ahead of the generic out-of-bounds error.
               if ('\ud800' <= c && c <= '\udfff') {
                  int lowIndex = charIndex + 1;
                  if (lowIndex == sequence.length() || !Character.isSurrogatePair(c, sequence.charAt(lowIndex))) {
                     throw new UnpairedSurrogateException(charIndex, charCount);
                  }
               }

               throw new ArrayIndexOutOfBoundsException(new StringBuilder(37).append("Failed writing ").append(c).append(" at index ").append(position).toString());
            }

            int secondPosition = position + 1;
            // The remaining BMP chars take three bytes; U+20AC yields E2 82 AC.
            bytes[position] = (byte)(c >>> 12 | 480);
            int thirdPosition = secondPosition + 1;
            bytes[secondPosition] = (byte)(c >>> 6 & 63 | 128);
            nextPosition = thirdPosition + 1;
            bytes[thirdPosition] = (byte)(c & 63 | 128);
         }

         position = nextPosition;
      }

      return position;
   }

   @Override
   public final String decode(byte[] bytes, int index, int size) throws zzft {
      // OR-ing the three values gives a negative result when any one is negative, so a negative
      // index, a negative size or a range running past the array is caught in one test.
      if ((index | size | bytes.length - index - size) < 0) {
         throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", new Object[]{bytes.length, index, size}));
      }

      int limit = index + size;
      // A one-, two- or three-byte sequence yields one char and a four-byte sequence yields two,
      // so size chars are always enough.
      char[] chars = new char[size];
      int charIndex = 0;

      while(index < limit) {
         byte b = bytes[index];
         if (!Utf8Bytes.isAscii(b)) {
            break;
         }

         ++index;
         chars[charIndex] = (char)b;
         ++charIndex;
      }

      while(index < limit) {
         int next = index + 1;
         byte first = bytes[index];
         // After a multi-byte sequence, any ASCII run that follows is copied in this tight inner
         // loop.
         if (Utf8Bytes.isAscii(first)) {
            int nextCharIndex = charIndex + 1;
            chars[charIndex] = (char)first;
            index = next;

            while(true) {
               charIndex = nextCharIndex;
               if (index >= limit) {
                  break;
               }

               byte following = bytes[index];
               if (!Utf8Bytes.isAscii(following)) {
                  break;
               }

               ++index;
               nextCharIndex = charIndex + 1;
               chars[charIndex] = (char)following;
            }
         } else if (first < -32) {
            // A sequence cut off by limit throws zzft; otherwise the decodeN helpers take the
            // bytes and write the result at charIndex.
            if (next >= limit) {
               throw zzft.e();
            }

            Utf8Bytes.decode2(first, bytes[next], chars, charIndex);
            index = next + 1;
            ++charIndex;
         } else if (first < -16) {
            if (next >= limit - 1) {
               throw zzft.e();
            }

            int thirdIndex = next + 1;
            Utf8Bytes.decode3(first, bytes[next], bytes[thirdIndex], chars, charIndex);
            index = thirdIndex + 1;
            ++charIndex;
         } else {
            if (next >= limit - 2) {
               throw zzft.e();
            }

            int thirdIndex = next + 1;
            byte second = bytes[next];
            int fourthIndex = thirdIndex + 1;
            Utf8Bytes.decode4(first, second, bytes[thirdIndex], bytes[fourthIndex], chars, charIndex);
            // A supplementary code point takes two chars
            charIndex = charIndex + 1 + 1;
            index = fourthIndex + 1;
         }
      }

      // Only the chars actually produced are used, because multi-byte sequences leave the end of
      // the array unused.
      return new String(chars, 0, charIndex);
   }
}
