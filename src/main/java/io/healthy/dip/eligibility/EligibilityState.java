package io.healthy.dip.eligibility;

import unnamed.ChatSession;
import unnamed.QuestionnaireContent;
import unnamed.QuestionnaireState;

public final class EligibilityState {
    public ChatSession answers;
    public QuestionnaireContent chatSession;
    public QuestionnaireState questionnaireState;
    public EligibilityChannel channel;
    public EligibilityStep step;

    public enum EligibilityChannel {
        BOOTS_IR,
        ONLINE
        ;

        EligibilityChannel() {
        }
    }

    public enum EligibilityStep {
        CHAT,
        QUESTIONNAIRE
        ;

        EligibilityStep() {
        }
    }

    /**
     * Only step is set, to CHAT; channel, answers, chatSession and questionnaireState stay null
     * until assigned.
     */
    public EligibilityState() {
        this.step = EligibilityStep.CHAT;
    }
}
