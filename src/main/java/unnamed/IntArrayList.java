/*
 * Exposes an int array as a read-only random-access list of boxed Integers; the array is stored by
 * reference, so later writes to it show through the list.
 */
package unnamed;

import java.util.RandomAccess;

public final class IntArrayList extends PrimitiveList implements RandomAccess{

	public IntArrayList(int[] array) {
		super();
		this.array = array;
	}

	@Override
	public int getSize() {
		return array.length;
	}

	@Override
	public final boolean contains(Object element) {
		// Only Integer matches: a Long or other Number with the same value gives false here, just
		// as indexOf gives -1.
		if (element instanceof Integer) {
			return ArrayExtensions.contains(array, ((Number) element).intValue());
		} else {
			return false;
		}
	}
	
	@Override
	public final int indexOf(Object element) {
		if (element instanceof Integer) {
			return ArrayExtensions.indexOf(array, ((Number) element).intValue());
		} else {
			return -1;
		}
	}
	@Override
	public final int lastIndexOf(Object element) {
		if (element instanceof Integer) {
			int i2 = ((Number) element).intValue();
			int[] iArr = array;
			Intrinsics.checkNotNullParameter(iArr, "$this$lastIndexOf");
			// Scans from the end so the first hit is the last occurrence; in {3, 5, 3},
			// lastIndexOf(3) returns 2.
			for (int i3 = iArr.length - 1; -1 < i3; i3--) {
				if (i2 == iArr[i3]) {
					return i3;
				}
			}
			
			return -1;
		} else {
			return -1;
		}
	}
	
	@Override
	public Object get(int index) {
		// Boxes the element; an index outside the array throws ArrayIndexOutOfBoundsException.
		return array[index];
	}
	
	@Override
	public boolean isEmpty() {
		return array.length == 0;
	}
	
	public final int[] array;
}
