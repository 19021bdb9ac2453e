/*
 * Runs a one-shot expiry for a chat item on the main thread and reports how many whole seconds
 * remain. schedule stores the item, looks up its threshold through ChatItemUtils and posts a
 * ScheduledExpiry after the delay. cancel removes the pending callbacks and resets the state that
 * getRemainingSeconds reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CountdownTimer {
	
	ChatItem getRequest();
	
	void schedule(ChatItem request, Integer maxSeconds);
	
	void setRequest(ChatItem request);
	
	void cancel();
	
	int getRemainingSeconds();
	
	final class CountdownTimerImpl implements CountdownTimer {
		
		public final Handler handler = new Handler(Looper.getMainLooper());
		
		public ChatItem request;
		public long startTimeMillis;
		public long durationMillis;
		public Function1<? super String, Unit> onError;
		
		@Override
		public ChatItem getRequest() {
			return request;
		}
		
		@Override
		public void schedule(ChatItem request, Integer maxSeconds) {
			// A null argument keeps the previously stored request, and nothing is scheduled when
			// there is no request or it has no threshold.
			this.request = request == null ? this.request : request;
			TextBubble.Progress.Threshold progress = this.request == null ? null : ChatItemUtils.groupOf(this.request);
			if (progress == null) return;
			startTimeMillis = System.currentTimeMillis();
			
			long delayMs = maxSeconds == null ? progress.interval*1000L : maxSeconds*1000L;
			durationMillis = delayMs;
			handler.postDelayed(new ScheduledExpiry(this, progress), delayMs);
		}
		
		@Override
		public void setRequest(ChatItem request) {
			this.request = request;

		}
		
		@Override
		public void cancel() {
			handler.removeCallbacksAndMessages(null);
			request = null;
			startTimeMillis = 0;
			durationMillis = 0;
		}
		
		@Override
		public int getRemainingSeconds() {
			long elapsedTime = System.currentTimeMillis() - startTimeMillis;
			long remainingTime = durationMillis - elapsedTime;
			if (remainingTime < 0) return 0;
			// Partial seconds are truncated: a 30000 ms duration with 12500 ms elapsed leaves
			// 17500 ms, reported as 17. After cancel the duration is 0, so the result is 0.
			return (int) (remainingTime/1000);
		}
	}
	
	final class CountdownTimerDefaults {
		
		public static void schedule(CountdownTimer countdownTimer, ChatItem request, Integer maxSeconds, int i, Object ignored) {
			// Bit 0 of the mask marks the request as defaulted, and schedule then keeps the stored
			// request.
			if ((i & 1) != 0) request = null;
			// A defaulted maxSeconds is passed as null, so the threshold interval decides the delay.
			if ((i & 2) != 0) maxSeconds = null;
			countdownTimer.schedule(request, maxSeconds);
		}
	}
}
