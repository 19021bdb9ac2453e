/*
 * Bundles six orderings into one Comparator, with the mode given to the constructor choosing the
 * ordering and each static constant a shared instance for one mode. Each branch casts both
 * arguments to the type its mode expects, so using an instance on elements of another type throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.util.Comparator;

public final class OrderedComparator implements Comparator {
	public static final OrderedComparator TRACK_SCORE_DESC = new OrderedComparator(0);
	public static final OrderedComparator PERIOD_INDEX = new OrderedComparator(1);
	public static final OrderedComparator TRACK_INDEX = new OrderedComparator(2);
	public static final OrderedComparator ITEM_ORDER = new OrderedComparator(3);
	public static final OrderedComparator ITEM_POSITION = new OrderedComparator(4);
	public static final OrderedComparator FILE_NAME_DESC = new OrderedComparator(5);
	public final int mode;

	@Override
	public final int compare(Object lhs, Object rhs) {
		switch (this.mode) {
			case 0:
				TrackRanking.TrackEntry lTrack = (TrackRanking.TrackEntry) lhs;
				TrackRanking.TrackEntry rTrack = (TrackRanking.TrackEntry) rhs;
				// The arguments are swapped, so higher scores sort first.
				return Integer.compare(rTrack.score, lTrack.score);

			case 1:
				PeriodTracker.PeriodEntry lPeriod = (PeriodTracker.PeriodEntry) lhs;
				PeriodTracker.PeriodEntry rPeriod = (PeriodTracker.PeriodEntry) rhs;
				return Integer.compare(lPeriod.period.index, rPeriod.period.index);

			case 2:
				Integer lIndex = (Integer) lhs;
				Integer rIndex = (Integer) rhs;
				int[] selectorIndices = DefaultTrackSelector.f;

				// -1 sorts before any other index
				int value;
				if (lIndex.intValue() == -1) {
					if (rIndex.intValue() == -1) {
						value = 0;
					} else {
						value = -1;
					}
				} else if (rIndex.intValue() == -1) {
					value = 1;
				} else {
					// Other indices compare by their difference, so 7 against 3 yields 4 and the
					// larger index sorts later.
					value = lIndex.intValue() - rIndex.intValue();
				}
				return value;

			case 3:
				com.google.android.exoplayer2.ui.a.c lItem = (com.google.android.exoplayer2.ui.a.c) lhs;
				com.google.android.exoplayer2.ui.a.c rItem = (com.google.android.exoplayer2.ui.a.c) rhs;
				// Sorts descending on b, then breaks ties ascending on c and then on d.
				int res = Integer.compare(rItem.b, lItem.b);
				if (res == 0) {
					res = lItem.c.compareTo(rItem.c);
					if (res == 0)
						res = lItem.d.compareTo(rItem.d);
				}
				return res;

			case 4:
				ItemRanking.ItemEntry lEnt = (ItemRanking.ItemEntry) lhs;
				ItemRanking.ItemEntry rEnt = (ItemRanking.ItemEntry) rhs;
				Comparator<ItemRanking.ItemEntry> positionOrder = ItemRanking.POSITION_ORDER;
				// Ascending by position, taken from the sign of the difference.
				return lEnt.position - rEnt.position;

			default:
				File lFile = (File) lhs;
				File rFile = (File) rhs;
				Comparator<? super File> fileOrder = FileSorter.COMPARATOR;
				// Mode 5 and any unlisted mode land here, ordering files by name in descending
				// order.
				return rFile.getName().compareTo(lFile.getName());
		}
	}

	public OrderedComparator(int mode) {
		this.mode = mode;
	}

}
