/*
 * Plain mutable holder of an instruction's type, its chat session request and an approval flag.
 */
package io.healthy.dip.instruction;

import unnamed.ChatSession;

public final class Instruction {
    public InstructionType type;
    public ChatSession request;
    public boolean approved;

    public enum InstructionType {
        REQUEST_UPDATE, CHANGE_SETTINGS, APPROVED
    }
}
