package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A running chat script (FlowController): the screen attaches as its View, the screen's view model
 * listens as its EventListener.
 */
public interface ChatSession {

    void setView(View view);

    ChatState getState();

    void restoreState(Serializable state);

    Serializable saveState();

    void onResume();

    void onPause();

    void toggleSound();

    void pressTimerButton();

    void handleEvent(EventMessage event);

    void selectOption(int index);

    void submitFreeText(String text);

    /** The information of a ranged result was toggled. */
    void onCommandShown(ChatHighlightItem item);

    /** A replayable video is replayed. */
    void onItemShown(ChatMessageItem2 item);

    /** The chat screen (ChatFragment). */
    interface View {
        /** Called before the session reacts to the user's input. */
        void stopSound();

        /** True while the screen is still presenting an item. */
        boolean isSoundPlaying();

        void playSound(ChatItem item, boolean soundOn);

        void refreshChat();
    }

    /** Receives the script's triggers and sound changes. */
    interface EventListener {
        void onTrigger(String name, Object value);

        void onReport();
    }

    /** What the screen shows: the items so far and the flags of the last change. */
    final class ChatState {
        public boolean isSoundOn;
        public List<ChatItem> items = Collections.emptyList();
        public long timerStartedAt;
        /** The shown items were replaced by a jump, not just extended. */
        public boolean isJumping;
        /** The state follows the user's choice; the screen scrolls to the end. */
        public boolean isTransitioning;
    }

    /** An event sent into the chat; pendingEvent and headless buttons wait for it by name. */
    final class EventMessage {
        public final String name;
        public final Object value;

        public EventMessage(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
