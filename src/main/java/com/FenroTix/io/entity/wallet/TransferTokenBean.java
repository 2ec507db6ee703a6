/*
 * Holds a private key string and an address string as private fields.
 */
package com.FenroTix.io.entity.wallet;

public class TransferTokenBean {

    private String privateKey;
    private String address;
}
