/*
 * Carries an operation name fixed at construction; OperationOrderDialogUtils posts one after a
 * successful order call.
 */
package com.example.administrator.myonetext.mine.event;

public class RefreshEvent {
    private String operation;

    public RefreshEvent(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }
}
