/*
 * Mutable state for one eligibility flow: which of two channels it uses, the current step
 * (starting at CHAT), and the chat and questionnaire objects those steps work with.
 */
package io.healthy.dip.eligibility;

import unnamed.ChatSession;
import unnamed.QuestionnaireContent;
import unnamed.QuestionnaireState;

public final class EligibilityState {
    public ChatSession chatSession;
    public QuestionnaireContent questionnaireState;
    public QuestionnaireState bootsSession;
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

    public EligibilityState() {
        this.step = EligibilityStep.CHAT;
    }
}
