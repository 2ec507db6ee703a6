package com.FenroTix.io.widget.web;

/**
 * The answer to a DApp's signTypedMessage: the signer's address, the typed data and the signature.
 */
public class SignTypeReback {

    private String address;
    private DataBean data;
    private String sig;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    /**
     * The typed data a DApp asks to sign.
     */
    public static class DataBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
