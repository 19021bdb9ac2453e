/*
 * Describes a permutation of indices 0 to length - 1 with first, last, next and previous lookups,
 * plus operations that return changed copies. DefaultShuffleOrder stores the permutation and its
 * inverse, so next and previous are array lookups. Each copy gets a new Random seeded from this
 * one's, so copies made in the same order from the same seed reproduce.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public interface ShuffleOrder {

    public static class DefaultShuffleOrder implements ShuffleOrder {
        /**
         * inverseIndices[v] is the position of value v in shuffledIndices.
         */
        public final int[] inverseIndices;
        public final Random random;
        public final int[] shuffledIndices;

        public DefaultShuffleOrder(int length, Random random) {
            this(createShuffledIndices(length, random), random);
        }

        /**
         * Inside-out shuffle: each i goes to a random slot among the first i + 1, and that slot's
         * old value moves to position i. With draws 0 and then 1, length 3 gives [0], then [1,0],
         * then [1,2,0].
         */
        private static int[] createShuffledIndices(int length, Random random) {
            int[] shuffled = new int[length];
            for (int i = 0; i < length; i++) {
                int swapIndex = random.nextInt(i + 1);
                shuffled[i] = shuffled[swapIndex];
                shuffled[swapIndex] = i;
            }
            return shuffled;
        }

        /**
         * The array must be a permutation of 0 to n - 1 and is stored as given. For example,
         * [1,2,0] gives inverse [2,0,1].
         */
        public DefaultShuffleOrder(int[] shuffledIndices, Random random) {
            this.shuffledIndices = shuffledIndices;
            this.random = random;
            this.inverseIndices = new int[shuffledIndices.length];
            for (int i = 0; i < shuffledIndices.length; i++) {
                this.inverseIndices[shuffledIndices[i]] = i;
            }
        }

        @Override
        public int getLength() {
            return this.shuffledIndices.length;
        }

        /**
         * -1 means the order is empty.
         */
        @Override
        public int getFirstIndex() {
            int[] iArr = this.shuffledIndices;
            if (iArr.length > 0) {
                return iArr[0];
            }
            return -1;
        }

        @Override
        public int getLastIndex() {
            int[] iArr = this.shuffledIndices;
            if (iArr.length > 0) {
                return iArr[iArr.length - 1];
            }
            return -1;
        }

        /**
         * With order [1,2,0], next(2) is 0 and next(0) is -1. An index outside 0 to length - 1
         * throws ArrayIndexOutOfBoundsException.
         */
        @Override
        public int getNextIndex(int index) {
            int shuffledIndex = this.inverseIndices[index] + 1;
            int[] iArr = this.shuffledIndices;
            if (shuffledIndex < iArr.length) {
                return iArr[shuffledIndex];
            }
            return -1;
        }

        @Override
        public int getPreviousIndex(int index) {
            int shuffledIndex = this.inverseIndices[index] - 1;
            if (shuffledIndex >= 0) {
                return this.shuffledIndices[shuffledIndex];
            }
            return -1;
        }

        /**
         * The new values insertionIndex to insertionIndex + insertionCount - 1 are shuffled among
         * themselves and placed at sorted random positions among the old entries. Old values at or
         * above insertionIndex are raised by insertionCount. For example, old [1,0] with one
         * insertion at 1 and a drawn position of 1 gives [2,1,0].
         */
        @Override
        public ShuffleOrder cloneAndInsert(int insertionIndex, int insertionCount) {
            int[] sortedInsertionIndices = new int[insertionCount];
            int[] insertionValues = new int[insertionCount];
            for (int i = 0; i < insertionCount; i++) {
                sortedInsertionIndices[i] = this.random.nextInt(this.shuffledIndices.length + 1);
                int swapIndex = this.random.nextInt(i + 1);
                insertionValues[i] = insertionValues[swapIndex];
                insertionValues[swapIndex] = i + insertionIndex;
            }
            Arrays.sort(sortedInsertionIndices);
            int[] newShuffledIndices = new int[this.shuffledIndices.length + insertionCount];
            int indexInOldIndices = 0;
            int indexInNewIndices = 0;
            while (true) {
                int[] iArr = this.shuffledIndices;
                // indexInOldIndices walks the new array and indexInNewIndices counts insertions so
                // far, so their difference is the old entry to copy. Equal drawn positions insert
                // consecutively, because the difference doesn't change between them.
                if (indexInOldIndices < iArr.length + insertionCount) {
                    // insertion points are positions among the old indices
                    if (indexInNewIndices < insertionCount && indexInOldIndices - indexInNewIndices == sortedInsertionIndices[indexInNewIndices]) {
                        newShuffledIndices[indexInOldIndices] = insertionValues[indexInNewIndices];
                        indexInNewIndices++;
                    } else {
                        newShuffledIndices[indexInOldIndices] = iArr[indexInOldIndices - indexInNewIndices];
                        if (newShuffledIndices[indexInOldIndices] >= insertionIndex) {
                            newShuffledIndices[indexInOldIndices] = newShuffledIndices[indexInOldIndices] + insertionCount;
                        }
                    }
                    indexInOldIndices++;
                } else {
                    return new DefaultShuffleOrder(newShuffledIndices, new Random(this.random.nextLong()));
                }
            }
        }

        /**
         * Drops values in [fromIndex, toIndex), lowers larger values by the removed count and
         * keeps the remaining order. For example, [2,1,0,3] with range [1,2) gives [1,0,2].
         */
        @Override
        public ShuffleOrder cloneAndRemoveRange(int fromIndex, int toIndex) {
            int removedIndicesLength = toIndex - fromIndex;
            int[] newShuffledIndices = new int[this.shuffledIndices.length - removedIndicesLength];
            int indexInNewIndices = 0;
            for (int i = 0; i < this.shuffledIndices.length; i++) {
                int[] iArr = this.shuffledIndices;
                if (iArr[i] < fromIndex || iArr[i] >= toIndex) {
                    newShuffledIndices[i - indexInNewIndices] = iArr[i] >= fromIndex ? iArr[i] - removedIndicesLength : iArr[i];
                } else {
                    indexInNewIndices++;
                }
            }
            return new DefaultShuffleOrder(newShuffledIndices, new Random(this.random.nextLong()));
        }

        @Override
        public ShuffleOrder cloneAsEmpty() {
            // Length 0, so the first and last lookups return -1.
            return new DefaultShuffleOrder(0, new Random(this.random.nextLong()));
        }
    }

    ShuffleOrder cloneAndInsert(int insertionIndex, int insertionCount);

    ShuffleOrder cloneAndRemoveRange(int fromIndex, int toIndex);

    ShuffleOrder cloneAsEmpty();

    int getFirstIndex();

    int getLastIndex();

    int getLength();

    int getNextIndex(int index);

    int getPreviousIndex(int index);
}
