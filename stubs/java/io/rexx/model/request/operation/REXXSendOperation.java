// Stand-in for the io.rexx SDK's REXXSendOperation (send REXX in base units), written from the app's callers.
package io.rexx.model.request.operation;

public class REXXSendOperation extends BaseOperation {

    public REXXSendOperation() {
        super("rexx_send");
    }
}
