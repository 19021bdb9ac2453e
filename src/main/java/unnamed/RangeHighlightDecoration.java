/*
 * Paints highlight bands behind grid cells, row by row, for each date range taken from the
 * calendar object. It runs only when the RecyclerView uses a CalendarAdapter with a
 * GridLayoutManager. Ranges missing either end are skipped, and each remaining range is mapped to
 * the adapter positions of its start and end years.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Iterator;

public class RangeHighlightDecoration extends RecyclerView.ItemDecoration {
   public final com.google.android.material.datepicker.b materialCalendar;
   /**
    * Overwritten for each range on each draw, so they carry no state between calls.
    */
   public final Calendar startCalendar;
   public final Calendar endCalendar;
   public RangeHighlightDecoration(com.google.android.material.datepicker.b materialCalendar) {
      this.startCalendar = CalendarFactory.create();
      this.endCalendar = CalendarFactory.create();
      this.materialCalendar = materialCalendar;
   }

   @Override
   public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      if (!(parent.getAdapter() instanceof CalendarAdapter)) {
         return;
      } else if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
         return;
      } else {
         CalendarAdapter adapter = (CalendarAdapter)parent.getAdapter();
         GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();

         for(Iterator materialCalendarIterator = this.materialCalendar.i.z().iterator(); materialCalendarIterator.hasNext(); ) {
            DateRange dateRange = (DateRange)materialCalendarIterator.next();
            if (dateRange.start == null || dateRange.end == null) continue;

            this.startCalendar.setTimeInMillis((Long)dateRange.start);
            this.endCalendar.setTimeInMillis((Long)dateRange.end);
            // Field 1 is Calendar.YEAR, so ranges resolve only to year cells; two dates in the
            // same year map to one position.
            int startPosition = adapter.positionForYear(this.startCalendar.get(1));
            int endPosition = adapter.positionForYear(this.endCalendar.get(1));
            View startView = layoutManager.s(startPosition);
            View endView = layoutManager.s(endPosition);
            int spanCount = layoutManager.F;
            // Rows come from integer division by F; e.g. with F 3, positions 4 and 10 give rows 1
            // to 3.
            int startRow = startPosition / spanCount;
            int endRow = endPosition / spanCount;

            for(int row = startRow; row <= endRow; ++row) {
               // Each row's band takes its top and bottom from the view at that row's first
               // position, F * row, inset by the calendar's values. Rows whose first view is null
               // draw nothing.
               View firstView = layoutManager.s(layoutManager.F * row);
               if (firstView != null) {
                  int calendarTop = firstView.getTop() + this.materialCalendar.m.d.a.top;
                  int calendarBottom = firstView.getBottom() - this.materialCalendar.m.d.a.bottom;
                  int left;
                  int startCellStart;
                  // On the first row the band starts at the middle of the start cell, and on later
                  // rows at x 0; e.g. left 200 and width 100 give 250.
                  if (row == startRow) {
                     left = startView.getLeft();
                     startCellStart = startView.getWidth() / 2 + left;
                  } else {
                     startCellStart = 0;
                  }

                  int endCellEnd;
                  // On the last row the band ends at the middle of the end cell, and on earlier
                  // rows at the parent's full width, so a one-row range spans center to center.
                  if (row == endRow) {
                     left = endView.getLeft();
                     endCellEnd = endView.getWidth() / 2 + left;
                  } else {
                     endCellEnd = parent.getWidth();
                  }
                  canvas.drawRect((float)startCellStart, (float)calendarTop, (float)endCellEnd, (float)calendarBottom, this.materialCalendar.m.h);
               }
            }
         }

      }
   }
}
